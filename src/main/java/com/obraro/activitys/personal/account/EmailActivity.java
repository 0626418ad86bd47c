/*
 * Lets the user type an email address and submit it with UpdateEmailRequest. The save button is
 * enabled only while the field has text, and the clear icon empties the field, which disables save
 * again through the same watcher. On success the keyboard is hidden, the server's message is shown
 * and the screen closes. On failure the message is shown and the entered text stays for another
 * try.
 */
package com.obraro.activitys.personal.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.WithInputMethodActivity;
import com.obraro.data.account.identity.UpdateEmailRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.StatusBarUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

public class EmailActivity extends WithInputMethodActivity {
    @BindView(R.id.emailEdi)
    EditText emailEdi;

    @BindView(R.id.clearImg)
    ImageView clearImg;

    @BindView(R.id.saveTv)
    TextView saveTv;

    private UpdateEmailRequest changeEmailController;

    @Override
    protected int getContentView() {
        return R.layout.layout_account_email;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftTv(getResources().getString(R.string.go_back));
        setLeftIcon(R.drawable.icon_back);
        setTitle("设置邮箱");
        // Only afterTextChanged acts: after each edit, empty text disables save and any text
        // enables it. The starting enabled state comes from the layout, not from this code.
        emailEdi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(emailEdi.getText().toString())) {
                    saveTv.setEnabled(false);
                } else {
                    saveTv.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected View getNeedFocus() {
        return emailEdi;
    }

    @OnClick({R.id.clearImg,R.id.saveTv})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.clearImg:
                // Setting empty text runs the watcher, which disables save.
                emailEdi.setText("");
                break;
            case R.id.saveTv:
                changeEmail();
                break;
        }
    }

    /**
     * The controller is created on the first save and reused afterwards. Leading and trailing
     * spaces are trimmed from the value before it is sent.
     */
    private void changeEmail(){
        if (changeEmailController == null) {
            changeEmailController = new UpdateEmailRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String message) {
                    disProDialog();
                    StatusBarUtils.hideSoftInput(EmailActivity.this, emailEdi);
                    ToastUtils.showAt(EmailActivity.this,message, 220);
                    finish();
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    disProDialog();
                    ToastUtils.showAt(EmailActivity.this, message, 220);
                }
            });
        }
        changeEmailController.updateEmail(emailEdi.getText().toString().trim());
    }
}
