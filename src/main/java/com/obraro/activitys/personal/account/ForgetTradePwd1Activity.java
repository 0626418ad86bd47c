/*
 * First of three trade-password recovery screens. The user enters a phone number, asks for an SMS
 * code and submits the code; on success the screen opens ForgetTradePwd2Activity and finishes
 * itself. A code request goes through a ChangeTradePasswordController built on first use. Its
 * success callback disables the request button and starts a countdown: mHandler posts
 * MSG_COUNT_DOWN to itself once a second. Submitting goes through a ForgetTradePwdStep2Controller,
 * also built on first use. One TextWatcher on both fields keeps the commit button enabled only
 * while both hold text.
 */
package com.obraro.activitys.personal.account;

import android.os.Handler;
import android.os.Message;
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
import com.obraro.data.account.ChangeTradePasswordController;
import com.obraro.data.account.ForgetTradePwdStep2Controller;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.StringUtils2;

public class ForgetTradePwd1Activity extends WithInputMethodActivity {
    @BindView(R.id.icon01)
    ImageView icon01;
    @BindView(R.id.phoneNumberTv)
    TextView phoneNumberTv;
    @BindView(R.id.phoneNumberEdi)
    EditText phoneNumberEdi;
    @BindView(R.id.icon11)
    ImageView icon11;
    @BindView(R.id.verifyNumTv)
    TextView verifyNumTv;
    @BindView(R.id.verifyNumEdt)
    EditText verifyNumEdt;
    @BindView(R.id.getVerifyNumBtn)
    TextView getVerifyNumBtn;
    @BindView(R.id.commitTv)
    TextView commitTv;

    /**
     * Each controller is built on first use and then reused, so its callback is attached only once
     * per activity instance.
     */
    private ChangeTradePasswordController msgVerCodeController;
    private ForgetTradePwdStep2Controller phoneVerifyController;


    /**
     * Seconds left before another code can be requested. Each tick decrements before it displays,
     * so from 60 the button shows 59 down to 1, and the tick that reaches 0 restores the button.
     */
    private int countdownTime = 60;
    public static final int MSG_COUNT_DOWN = 11;
    /**
     * The Handler is built without a Looper, so it runs on the thread that created the activity,
     * the main thread. This lets handleMessage change views directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COUNT_DOWN:
                    countdownTime--;
                    if (countdownTime > 0) {
                        // The tick re-posts itself one second later, so a single MSG_COUNT_DOWN
                        // drives the whole countdown until the count reaches zero.
                        this.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                        getVerifyNumBtn.setText(countdownTime + "");
                    } else {
                        resetVerifyNum();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.layout_account_forget_tradepwd_1;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("忘记交易密码");

        // The same watcher serves both fields, so an edit in either one re-checks the commit
        // button.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                resetCommitBtn();
            }
        };
        phoneNumberEdi.addTextChangedListener(watcher);
        verifyNumEdt.addTextChangedListener(watcher);
    }

    /**
     * The check uses the raw, untrimmed text, so a field holding only spaces counts as filled
     * here, while getPhoneNumber trims.
     */
    private void resetCommitBtn() {
        String num = phoneNumberEdi.getText().toString();
        String code = verifyNumEdt.getText().toString();
        if (StringUtils.isEmpty(num) || StringUtils.isEmpty(code)) {
            commitTv.setEnabled(false);
        } else {
            commitTv.setEnabled(true);
        }
    }

    @Override
    protected View getNeedFocus() {
        return phoneNumberEdi;
    }

    @OnClick({R.id.getVerifyNumBtn, R.id.commitTv})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.getVerifyNumBtn:
                // Only the request button checks the phone number; the commit path sends just the
                // code.
                if (StringUtils2.isEmpty(getPhoneNumber())) {
                    ToastUtils.showShort(ForgetTradePwd1Activity.this, "请输入手机号码");
                } else {
                    getVerifyCode();
                }
                break;
            case R.id.commitTv:
                doVerifyPhone();
                break;
        }
    }

    public void getVerifyCode() {
        // The progress dialog opens before the request, and each callback branch below dismisses
        // it.
        showProDialogCancel();
        if (msgVerCodeController == null) {
            msgVerCodeController = new ChangeTradePasswordController(ForgetTradePwd1Activity.this,
                    new DataCallback() {
                        @Override
                        public void onGetDataSuccess(String result) {
                            disProDialog();
                            phoneNumberEdi.requestFocus();
                            // This stops further code requests during the countdown;
                            // resetVerifyNum makes the button clickable again.
                            getVerifyNumBtn.setClickable(false);
                            // The message is sent with no delay, so the first tick runs at once
                            // and shows 59.
                            mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
                        }

                        @Override
                        public void onGetDataFailed(int errcode, String errdetail) {
                            disProDialog();
                            ToastUtils.showShort(ForgetTradePwd1Activity.this, "" + errdetail);
                        }
                    });
        }
        msgVerCodeController.getChangeTradePasswordCode(getPhoneNumber(), 0);
    }

    private void doVerifyPhone() {
        showProDialogCancel();
        if (phoneVerifyController == null) {
            phoneVerifyController = new ForgetTradePwdStep2Controller(ForgetTradePwd1Activity.this,
                    new DataCallback() {
                        @Override
                        public void onGetDataSuccess(String result) {
                            disProDialog();
                            // Finishing after starting the next step keeps this screen out of the
                            // back stack.
                            IntentUtils.startActivity(ForgetTradePwd1Activity.this, ForgetTradePwd2Activity.class);
                            finish();
                        }

                        @Override
                        public void onGetDataFailed(int errcode, String errdetail) {
                            disProDialog();
                            ToastUtils.showShort(ForgetTradePwd1Activity.this, "" + errdetail);
                        }
                    });
        }
        // Only the trimmed code is passed; this call gives the controller no phone number.
        phoneVerifyController.verifyTradePwdPhoneStep2(verifyNumEdt.getText().toString().trim());
    }

    /**
     * Resets the count to 60 and the button to its idle label and clickable state. It also drops
     * any queued tick, so no stray message decrements the fresh count.
     */
    private void resetVerifyNum() {
        countdownTime = 60;
        getVerifyNumBtn.setText("点击获取");
        getVerifyNumBtn.setClickable(true);
        mHandler.removeMessages(MSG_COUNT_DOWN);
    }

    private String getPhoneNumber() {
        return phoneNumberEdi.getText().toString().trim();
    }
}
