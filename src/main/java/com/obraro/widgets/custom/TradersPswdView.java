/*
 * Provides an inline trade-password panel inflated from layout_traders_pswd. The close area hides
 * the whole view, and the forget-password link starts ForgetTradePwd1Activity. The confirm button
 * is enabled only while the trimmed input is non-empty. The caller sets what confirm does through
 * setOnDialogConfirmListener, and getPsw returns the trimmed input for that handler.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.activitys.personal.account.ForgetTradePwd1Activity;
import com.obraro.utils.IntentUtils;

public class TradersPswdView extends InterceptEventRel {
    private RelativeLayout closeDialog;
    private EditText tradPswEdi;
    private TextView forgetPswTv;
    private Button dialogConfirm;

    public TradersPswdView(Context context) {
        super(context);
        init(context, null);
    }

    public TradersPswdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public TradersPswdView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(final Context context,AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_traders_pswd, this);
        closeDialog = (RelativeLayout) view.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                TradersPswdView.this.setVisibility(GONE);
            }
        });
        tradPswEdi = (EditText) view.findViewById(R.id.tradPswEdi);
        tradPswEdi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input made only of whitespace counts as empty, so the button stays disabled
                // until a non-blank character is typed. Its state before any typing comes from the
                // layout.
                if(TextUtils.isEmpty(tradPswEdi.getText().toString().trim())){
                    dialogConfirm.setEnabled(false);
                }else{
                    dialogConfirm.setEnabled(true);
                }
            }
        });
        forgetPswTv = (TextView) view.findViewById(R.id.forgetPswTv);
        forgetPswTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, ForgetTradePwd1Activity.class);
            }
        });
        // This field is assigned after the watcher is registered, but the watcher only reads it
        // when the text changes later.
        dialogConfirm = (Button) view.findViewById(R.id.dialogConfirm);
    }

    /**
     * 设置确定按钮的点击监听
     * @param onClickListener
     */
    public void setOnDialogConfirmListener(OnClickListener onClickListener){
        // Each call replaces any earlier listener, and the enabled state set by the watcher still
        // decides whether clicks arrive.
        dialogConfirm.setOnClickListener(onClickListener);
    }

    public String getPsw(){
        // Trims the same way as the watcher, so while confirm is enabled this returns a non-empty
        // string.
        return tradPswEdi.getText().toString().trim();
    }
}
