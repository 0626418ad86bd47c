/*
 * Shows a full-width, bottom-anchored dialog where the user types a redemption code, sends it
 * through RedeemCodeRequest and reports the outcome to the caller's WeakHandler as a Message. The
 * constructor does all the setup and shows the dialog at once. While a request is out, the
 * exchange button stays disabled. The class extends Dialog but shows its own AlertDialog, so
 * dismissDialog, not dismiss, closes what the user sees.
 */
package com.obraro.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.data.account.sms.RedeemCodeRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.SoftInputUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.WeakHandler;

/**
 * 兑换码兑换
 */
public class RedemptionCodeDialog extends Dialog {

    private WeakHandler callback;
    private TextView exchangeButton;
    private AlertDialog alertDialog;
    private EditText codeInput;
    private RedeemCodeRequest exchangeRequest;
    /**
     * Static, so these hold the size measured by the most recently constructed dialog, shared by
     * all instances.
     */
    private static int screenWidth;
    private static int screenHeight;
    private Context context;
    private String code;

    public RedemptionCodeDialog(@NonNull Context context, WeakHandler callback, String code) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.code = code;
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(LayoutInflater.from(context).inflate(R.layout.layout_dialog_redemption_code, null));
        alertDialog.show();
        // show() comes first because the AlertDialog installs its own layout when first shown,
        // which would replace content set earlier.
        alertDialog.getWindow().setContentView(R.layout.layout_dialog_redemption_code);
        alertDialog.getWindow().setWindowAnimations(R.style.popuStyle2);
        //获取屏幕宽高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Only the width is used, to stretch the dialog from edge to edge.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
        // Dims the content behind to 40 percent; the FLAG_DIM_BEHIND added below turns the dimming
        // on.
        attributes.dimAmount = 0.4f;
        attributes.width = screenWidth;
        alertDialog.getWindow().setAttributes(attributes);
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        // Views are looked up on the AlertDialog, which now holds the layout set above.
        exchangeButton = (TextView) alertDialog.findViewById(R.id.tv_exchange);
        codeInput = (EditText) alertDialog.findViewById(R.id.et_redemptioncode);
        ImageView clear = (ImageView) alertDialog.findViewById(R.id.iv_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeInput.setText("");
            }
        });
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast and sends nothing.
                if (StringUtils.isEmpty(codeInput.getText().toString())) {
                    ToastUtils.showShort(context, "请输入兑换码");
                } else {
                    exchange(context, codeInput.getText().toString(), RedemptionCodeDialog.this.code);
                }
            }
        });
        // Opens the soft keyboard on the input so typing can start at once.
        SoftInputUtils.showKeyboard(codeInput, context);
    }

    /**
     * Does nothing without a callback; success sends what=100001, failure what=100002, and obj
     * carries the text to display.
     */
    private void notifyResult(boolean success, String msg) {
        if (callback != null) {
            Message message = new Message();
            message.obj = msg;
            if (success) {
                message.what = 100001;
            } else {
                message.what = 100002;
            }
            callback.sendMessage(message);
        }

    }

    /**
     * 兑换码兑换
     */
    public void exchange(Context context, String code, String type) {
        // Stays unclickable until one of the callbacks below re-enables it; if neither runs, the
        // button stays disabled.
        exchangeButton.setClickable(false);
        // The request and its callback are created once and reused for every later code.
        if (exchangeRequest == null) {
            exchangeRequest = new RedeemCodeRequest(context, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    if (StringUtils.isEmpty(data)) {
                        // Empty success data falls back to a default congratulation message.
                        notifyResult(true, "恭喜您兑换成功");
                    } else {
                        notifyResult(true, data);
                    }
                    exchangeButton.setClickable(true);
                }

                @Override
                public void onGetDataFailed(int statusCode, String data) {
                    notifyResult(false, data);
                    exchangeButton.setClickable(true);
                }
            });
        }
        exchangeRequest.redeemCode(code);
    }

    public void dismissDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

}
