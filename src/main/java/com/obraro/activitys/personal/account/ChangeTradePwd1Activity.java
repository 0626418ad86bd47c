/*
 * First step of changing the trade password: the user enters a phone number, an optional picture
 * code and an SMS code, and a successful check opens ChangeTradePwd2Activity and closes this
 * screen. Each onResume loads the picture code image and asks the server whether the picture code
 * row must be shown. Requesting an SMS code runs in a chain: getVerifyNum validates the input,
 * veriMobile checks the number, and getVerifyNumDe sends the SMS request and starts a 60 second
 * countdown on mHandler. The phone and picture code stored in fields by getVerifyNum are the ones
 * later sent by getVerifyNumDe and verifyTradePwdCode.
 */
package com.obraro.activitys.personal.account;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.WithInputMethodActivity;
import com.obraro.data.account.PictureVerifyCodeController;
import com.obraro.data.account.EnterMobileController;
import com.obraro.data.account.sms.ChangeTradePwdPhoneCodeRequest;
import com.obraro.data.account.sms.UrlRequest;
import com.obraro.data.account.sms.ChangeTradePwdStep1Request;
import com.obraro.data.net.GetDataCallback;
import com.obraro.response.ShowPicCode;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.SoftInputUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.StringUtils2;

public class ChangeTradePwd1Activity extends WithInputMethodActivity {

    @BindView(R.id.phoneNumberEdi)
    EditText phoneNumberEdi;
    @BindView(R.id.verifyNumEdt)
    EditText verifyNumEdt;
    @BindView(R.id.getVerifyNumBtn)
    Button getVerifyNumBtn;
    @BindView(R.id.commitTv)
    TextView commitTv;

    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    @BindView(R.id.iv_clear2)
    ImageView iv_clear2;

    @BindView(R.id.codeEdi)
    EditText codeEdi;

    @BindView(R.id.iv_clear1)
    ImageView iv_clear1;

    @BindView(R.id.imgCode)
    ImageView imgCode;

    @BindView(R.id.codeRe)
    RelativeLayout codeRe;
    @BindView(R.id.codeDev)
    View codeDev;
    /**
     * Rebuilt on every getPictureVerifyCode call rather than reused.
     */
    private PictureVerifyCodeController getPictureVerifyCodeController;

    /**
     * Created lazily on first use and reused on later resumes.
     */
    private UrlRequest getIfShowPicCodeController;

    private ChangeTradePwdStep1Request verifyTradePwdCodeController;
    private ChangeTradePwdPhoneCodeRequest getVerifyNumController;
    /**
     * Seconds left before the SMS button is enabled again; mHandler counts it down and
     * resetVerifyNum puts it back to 60.
     */
    private int countdownTime = 60;
    /**
     * Trimmed phone stored by getVerifyNum; verifyTradePwdCode submits this value, not the current
     * text, so it stays an empty string until an SMS code has been requested.
     */
    private String phone = "";
    /**
     * Trimmed picture code stored by getVerifyNum and sent with the SMS request.
     */
    private String code = "";

    @Override
    protected int getContentView() {
        return R.layout.layout_account_change_tradepwd_1;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("修改交易密码");

        // Each of the three watchers shows its own clear icon while its field has text and
        // rechecks the commit button after every edit.
        TextWatcher phoneMonitor = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 1) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                resetCommitBtn();
            }
        };

        TextWatcher verifyNumMonitor = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 1) {
                    iv_clear2.setVisibility(View.VISIBLE);
                } else {
                    iv_clear2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                resetCommitBtn();
            }
        };


        TextWatcher codeMonitor = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 1) {
                    iv_clear1.setVisibility(View.VISIBLE);
                } else {
                    iv_clear1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                resetCommitBtn();
            }
        };
        phoneNumberEdi.addTextChangedListener(phoneMonitor);
        verifyNumEdt.addTextChangedListener(verifyNumMonitor);
        codeEdi.addTextChangedListener(codeMonitor);
    }

    /**
     * Enables commit only when both the phone and the SMS code fields are non-empty; the picture
     * code field is not checked, although its watcher also calls this.
     */
    private void resetCommitBtn() {
        String phoneNum = phoneNumberEdi.getText().toString();
        String verifyNum = verifyNumEdt.getText().toString();
        if (com.obraro.utils.StringUtils.isEmpty(phoneNum) || com.obraro.utils.StringUtils.isEmpty(verifyNum)) {
            commitTv.setEnabled(false);
        } else {
            commitTv.setEnabled(true);
        }
    }

    @Override
    protected View getNeedFocus() {
        return phoneNumberEdi;
    }

    /**
     * One handler for all six clickable views; each clear icon empties its field and moves focus
     * back to it.
     */
    @OnClick({R.id.getVerifyNumBtn, R.id.commitTv,R.id.iv_clear,R.id.iv_clear2,R.id.iv_clear1,R.id.imgCode})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.getVerifyNumBtn:
                getVerifyNum();
                break;
            case R.id.commitTv:
                verifyTradePwdCode();
                break;
            case R.id.iv_clear:
                phoneNumberEdi.setText("");
                phoneNumberEdi.requestFocus();
                break;
            case R.id.iv_clear2:
                verifyNumEdt.setText("");
                verifyNumEdt.requestFocus();
                break;
            case R.id.iv_clear1:
                codeEdi.setText("");
                codeEdi.requestFocus();
                break;
            case R.id.imgCode:
                getPictureVerifyCode();
                break;
        }
    }
    /**
     * Loads a new picture code into imgCode; a failure shows the server message, where "" + msg
     * turns a null message into the text "null".
     */
    private void getPictureVerifyCode() {
        getPictureVerifyCodeController = new PictureVerifyCodeController(this, new GetDataCallback() {
            @Override
            public void onGetDataSuccess(String data) {

            }
            @Override
            public void onGetDataFailed(int code, String msg) {
                ToastUtils.show(ChangeTradePwd1Activity.this, "" + msg);
            }
        });
        getPictureVerifyCodeController.loadPictureVerifyCode(imgCode);
    }
    /**
     * Shows a cancellable progress dialog, then asks the server whether a picture code is needed.
     * A parsed isShowPicCode of 1 shows the picture code row and its divider, and any other value
     * hides both. Empty data or JSON that does not parse leaves visibility unchanged. A failed
     * request closes the screen.
     */
    private void getIfShowPicCode() {
        showProDialogCancel();
        if (getIfShowPicCodeController == null) {
            getIfShowPicCodeController = new UrlRequest(this, new GetDataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    if (!com.obraro.utils.StringUtils.isEmpty(data)) {
                        ShowPicCode showPicCode = com.obraro.utils.JsonUtils.fromJson(data, ShowPicCode.class);
                        if (showPicCode != null) {
                            if (showPicCode.getIsShowPicCode() == 1) {
                                codeRe.setVisibility(View.VISIBLE);
                                codeDev.setVisibility(View.VISIBLE);
                            } else {
                                codeRe.setVisibility(View.GONE);
                                codeDev.setVisibility(View.GONE);
                            }

                        }
                    }
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    disProDialog();
                    ToastUtils.show(ChangeTradePwd1Activity.this, "数据异常，请稍后重试");
                    // Hides the keyboard and finishes the activity 300 ms after the error toast.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SoftInputUtils.hideKeyboard(phoneNumberEdi, ChangeTradePwd1Activity.this);
                            finish();
                        }
                    }, 300);
                }
            });
        }
        getIfShowPicCodeController.loadUrl("/picCode/android/changeTPwd");
    }
    /**
     * Submits the trimmed SMS code together with the stored phone. A blank or whitespace-only
     * entry is cleared and refocused and sends nothing. On success the next step opens and this
     * activity finishes.
     */
    private void verifyTradePwdCode() {
        // This local code is the SMS code and hides the field of the same name, which holds the
        // picture code.
        String code = verifyNumEdt.getText().toString().trim();
        if (com.obraro.utils.StringUtils.isEmpty(code)) {
            ToastUtils.show(this, "请输入验证码");
            verifyNumEdt.setText("");
            verifyNumEdt.requestFocus();
            return;
        }
        showProDialogCancel();
        if (verifyTradePwdCodeController == null) {
            verifyTradePwdCodeController = new ChangeTradePwdStep1Request(this, new GetDataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    IntentUtils.startActivity(ChangeTradePwd1Activity.this, ChangeTradePwd2Activity.class);
                    finish();
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    disProDialog();
                    ToastUtils.show(ChangeTradePwd1Activity.this, msg);
                }
            });
        }
        verifyTradePwdCodeController.submitChangeTradePwdStep1(phone, code);
    }

    /**
     * Checks run in order: the phone must be non-empty, it must pass StringUtils2.isMobile, and
     * the picture code is required only while its row is visible. The progress dialog shown here
     * stays up through veriMobile and getVerifyNumDe, and their callbacks dismiss it.
     */
    private void getVerifyNum() {
        phone = phoneNumberEdi.getText().toString().trim();
        code = codeEdi.getText().toString().trim();
        if (com.obraro.utils.StringUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号码");
            phoneNumberEdi.setText("");
            phoneNumberEdi.requestFocus();
            return;
        }
        if (!StringUtils2.isMobile(phone)) {
            ToastUtils.show(this, "请输入正确的手机号码");
            phoneNumberEdi.requestFocus();
            return;
        }
        if(codeRe.getVisibility()==View.VISIBLE){
            if(code.equals("")){
                ToastUtils.show(this, "请输入图形验证码");
                codeEdi.setText("");
                codeEdi.requestFocus();
                return;
            }
        }
        showProDialogCancel();
        veriMobile(phone);
    }
    /**
     * On success the dialog is left open and the SMS request is sent next; on failure the dialog
     * closes and the message is shown.
     */
    private void veriMobile(String mobile_phone) {
        EnterMobileController verifyMobileController = new EnterMobileController(this, new GetDataCallback() {
            @Override
            public void onGetDataSuccess(String data) {
                getVerifyNumDe();

            }

            @Override
            public void onGetDataFailed(int code, String msg) {
                disProDialog();
                ToastUtils.show(ChangeTradePwd1Activity.this, "" + msg);
            }
        });
        verifyMobileController.verifyEnterMobile(mobile_phone);
    }
    /**
     * Sends the SMS request with the stored phone and picture code. On success it disables the
     * button, starts the countdown, focuses the SMS field and loads a fresh picture code.
     */
    private void getVerifyNumDe() {
        if (getVerifyNumController == null) {
            getVerifyNumController = new ChangeTradePwdPhoneCodeRequest(this, new GetDataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    getVerifyNumBtn.setEnabled(false);
                    // The first message is handled at once, so the label shows 59 right away
                    // rather than 60.
                    mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
                    verifyNumEdt.requestFocus();
                    getPictureVerifyCode();
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    disProDialog();
                    ToastUtils.show(ChangeTradePwd1Activity.this, msg);
                }
            });
        }
        getVerifyNumController.sendChangeTradePwdPhoneCode(phone,code);
    }


    /**
     * Restores the button label and makes it clickable again; removing pending messages stops a
     * countdown that is still running.
     */
    private void resetVerifyNum() {
        countdownTime = 60;
        getVerifyNumBtn.setText("点击获取");
        getVerifyNumBtn.setEnabled(true);
        mHandler.removeMessages(MSG_COUNT_DOWN);
    }

    public static final int MSG_COUNT_DOWN = 11;
    /**
     * Each MSG_COUNT_DOWN decrements countdownTime. While the count stays above zero the handler
     * shows it and schedules the next message one second later: starting at 60, the label reads
     * 59, 58 … 1, and when the count reaches 0 resetVerifyNum runs.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COUNT_DOWN:
                    countdownTime--;
                    if (countdownTime > 0) {
                        sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                        getVerifyNumBtn.setText(countdownTime + "");
                    }else{
                        resetVerifyNum();
                    }
                    break;
            }
        }
    };
    /**
     * Runs on every return to this screen, so the picture image and the show-or-hide check are
     * fetched again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPictureVerifyCode();
        getIfShowPicCode();
    }
}
