/*
 * Drives the first step of password recovery: the user enters a phone number and, when required, a
 * picture code, then asks for an SMS code and submits it for checking. On every resume the screen
 * reloads the picture code and asks the server whether the picture-code row (codeRe) should be
 * shown. That visibility then decides whether checkInputAnother and the send-code branch demand
 * the picture code. Sending a code chains two requests, a mobile check and then the SMS send; on
 * success a 60-second countdown runs on getVerifyNum, driven by mhandler messages. A successful
 * code check opens FogetPwdSecond with the phone and code under request 1001, and an OK result
 * from it finishes this screen too.
 */
package com.obraro.activitys.pre;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.ForgotPasswordController;
import com.obraro.data.account.PictureVerifyCodeController;
import com.obraro.data.account.EnterMobileController;
import com.obraro.data.account.sms.MobileCodeRequest;
import com.obraro.data.account.sms.UrlRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.ShowPicCode;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.SoftInputUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.StringUtils2;

public class FogetPwd extends BaseActivity2 {
    @BindView(R.id.phoneEdi)
    EditText phoneEdi;
    @BindView(R.id.codeEdi)
    EditText codeEdi;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.vericodeEdi)
    EditText vericodeEdi;
    @BindView(R.id.iv_clear2)
    ImageView iv_clear2;
    @BindView(R.id.iv_clear1)
    ImageView iv_clear1;
    @BindView(R.id.getVerifyNum)
    Button getVerifyNum;
    @BindView(R.id.pwdEdi)
    EditText pwdEdi;
    @BindView(R.id.rePwdEdi)
    EditText rePwdEdi;
    @BindView(R.id.doCommit)
    Button doCommit;
    @BindView(R.id.imgCode)
    ImageView imgCode;
    @BindView(R.id.codeRe)
    RelativeLayout codeRe;
    @BindView(R.id.codeDev)
    View codeDev;

    /**
     * Seconds left in the resend countdown; resetCheckNum sets it back to 60 and each message 0
     * takes one off.
     */
    private int NUM = 60;
    /**
     * checkInputAnother and the getVerifyNum click refresh these fields from the inputs. The
     * network calls read the fields, not the views, so they carry whatever text was last trimmed.
     * code starts as an empty string so it is never null before the first read.
     */
    private String phoneStr, verifyNum, code = "";

    @Override
    protected int getContentView() {
        return R.layout.layout_account_fogetpwd;
    }

    /**
     * Drops any pending message 0 so no leftover tick runs after the reset, then restores 60 and
     * re-enables the button with the resend label.
     */
    public void resetCheckNum() {
        mhandler.removeMessages(0);
        NUM = 60;
        getVerifyNum.setText("重新发送");
        getVerifyNum.setEnabled(true);
    }

    /**
     * Each message 0 is one tick: it lowers NUM and then either resets on reaching zero, or shows
     * the new count, keeps the button disabled and schedules the next tick one second later. For
     * example, the first tick turns 60 into 59 and shows "59"; the sixtieth tick reaches 0 and
     * calls resetCheckNum.
     */
    protected Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    NUM--;
                    if (NUM == 0) {
                        resetCheckNum();
                    } else {
                        getVerifyNum.setText(NUM + "");
                        getVerifyNum.setEnabled(false);
                        mhandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("找回密码");
        setRightIconGone();
        // Each watcher toggles its own clear icon and recomputes whether doCommit is enabled
        // through checkInputAnother, so the submit button follows every edit in any of the three
        // fields.
        phoneEdi.addTextChangedListener(phoneWatcher);
        codeEdi.addTextChangedListener(codeWatcher);
        vericodeEdi.addTextChangedListener(verifyWatcher);
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    /**
     * All six bound clickable views land here, and the view id picks the action.
     */
    @OnClick({R.id.imgCode, R.id.iv_clear, R.id.iv_clear2, R.id.iv_clear1, R.id.getVerifyNum, R.id.doCommit})
    void onmyclick(View view) {
        switch (view.getId()) {
            case R.id.doCommit:
                // checkInputAnother also stores the trimmed phone and SMS code in phoneStr and
                // verifyNum, which checkVerifyCode then sends.
                if (checkInputAnother()) {
                    checkVerifyCode();
                }
                break;
            case R.id.iv_clear:
                phoneEdi.setText("");
                phoneEdi.requestFocus();
                break;
            case R.id.imgCode:
                //重新加载图形验证码
                getPictureVerifyCode();
                break;
            case R.id.iv_clear2:
                vericodeEdi.setText("");
                vericodeEdi.requestFocus();
                break;
            case R.id.iv_clear1:
                codeEdi.setText("");
                codeEdi.requestFocus();
                break;
            case R.id.getVerifyNum:
                // The fields are written before validation because veriMobile and then
                // getVerifyNum read phoneStr and code from the fields, not from the views.
                phoneStr = phoneEdi.getText().toString().trim();
                code = codeEdi.getText().toString().trim();
                if (phoneStr.equals("")) {
                    ToastUtils.showShort(this, "请输入手机号码");
                    phoneEdi.setText("");
                    phoneEdi.requestFocus();
                } else if (!StringUtils2.isPhoneNumber(phoneStr)) {
                    ToastUtils.showShort(this, "请输入正确的手机号码");
                    phoneEdi.requestFocus();
                } else if (codeRe.getVisibility() == View.VISIBLE && code.equals("")) {
                    ToastUtils.showShort(this, "请输入图形验证码");
                    codeEdi.setText("");
                    codeEdi.requestFocus();
                } else {
                    // This dialog is closed by whichever callback ends the veriMobile then
                    // getVerifyNum chain: a failure in either call, or a successful SMS send.
                    showProDialog();
                    veriMobile(phoneStr);
                }
                break;
        }
    }

    /**
     * Sends the stored phone and SMS code for checking. On success both are passed to
     * FogetPwdSecond under the keys "phoneStr" and "verifyNum", which that screen reads back, with
     * request code 1001 matched in onActivityResult.
     */
    private void checkVerifyCode() {
        showProDialog();
        new ForgotPasswordController(this, new DataCallback() {
            @Override
            public void onGetDataSuccess(String successMsg) {
                disProDialog();
                Bundle bundle = new Bundle();
                bundle.putString("phoneStr", phoneStr);
                bundle.putString("verifyNum", verifyNum);
                IntentUtils.startActivityForResult(FogetPwd.this, FogetPwdSecond.class, bundle, 1001);
            }

            @Override
            public void onGetDataFailed(int failCode, String failMsg) {
                disProDialog();
                ToastUtils.showShort(FogetPwd.this, "" + failMsg);
            }
        }).verifyForgotPasswordCode(phoneStr, verifyNum);
    }

    /**
     * First of two chained requests: only when the number passes this check does it go on to
     * request the SMS code. The progress dialog stays open on success so it covers the second
     * call.
     */
    private void veriMobile(String phone) {
        new EnterMobileController(this, new DataCallback() {
            @Override
            public void onGetDataSuccess(String successMsg) {
                //获取验证码
                getVerifyNum("/mobileCode/android/forgot");
            }

            @Override
            public void onGetDataFailed(int failCode, String failMsg) {
                disProDialog();
                ToastUtils.showShort(FogetPwd.this, "" + failMsg);
            }
        }).verifyEnterMobile(phone);
    }

    /**
     * Requests the SMS code using the phone and picture code held in the fields, for the given
     * path. On success it starts the countdown with an immediate message 0 and reloads the picture
     * code, so the next send needs a fresh picture code.
     */
    private void getVerifyNum(String sms_type) {
        new MobileCodeRequest(this, new DataCallback() {
            @Override
            public void onGetDataSuccess(String successMsg) {
                disProDialog();
                //倒计时
                vericodeEdi.requestFocus();
                mhandler.sendEmptyMessage(0);
                getPictureVerifyCode();

            }

            @Override
            public void onGetDataFailed(int failCode, String failMsg) {
                disProDialog();
                ToastUtils.showShort(FogetPwd.this, "" + failMsg);
            }
        }).sendMobileCodeWithPicCode(phoneStr, code, sms_type);
    }

    /**
     * Shows iv_clear only while the phone field holds at least one character.
     */
    TextWatcher phoneWatcher = new TextWatcher() {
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
            if (checkInputAnother()) {
                doCommit.setEnabled(true);
            } else {
                doCommit.setEnabled(false);
            }
        }
    };
    /**
     * Pairs codeEdi with iv_clear1, the same way phoneWatcher pairs the phone field with its clear
     * icon.
     */
    TextWatcher codeWatcher = new TextWatcher() {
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
            if (checkInputAnother()) {
                doCommit.setEnabled(true);
            } else {
                doCommit.setEnabled(false);
            }
        }
    };
    /**
     * Pairs vericodeEdi with iv_clear2.
     */
    TextWatcher verifyWatcher = new TextWatcher() {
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
            if (checkInputAnother()) {
                doCommit.setEnabled(true);
            } else {
                doCommit.setEnabled(false);
            }
        }
    };

    /**
     * Returns true only when the trimmed phone and SMS code are both non-empty, plus the picture
     * code when codeRe is visible; a hidden codeRe skips that test. As a side effect it writes
     * phoneStr, verifyNum and, when codeRe is visible, code. Example: SMS field " 1234 " with
     * codeRe gone and a phone entered gives true and verifyNum "1234".
     */
    protected boolean checkInputAnother() {
        phoneStr = phoneEdi.getText().toString().trim();
        verifyNum = vericodeEdi.getText().toString().trim();
        boolean flag = false;
        if (phoneStr.equals("") || verifyNum.equals("")) {
            flag = false;
        } else {
            if (codeRe.getVisibility() == View.VISIBLE) {
                code = codeEdi.getText().toString().trim();
                if (code.equals("")) {
                    return false;
                }
            }
            flag = true;
        }
        return flag;
    }

    /**
     * Runs on each return to the screen, including coming back from FogetPwdSecond without a
     * result, so the picture code and its visibility flag are fetched again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //重新加载图形验证码
        getPictureVerifyCode();
        getIfShowPicCode();
    }

    /**
     * Created on the first getIfShowPicCode call and reused on later resumes.
     */
    private UrlRequest getIfShowPicCodeController;

    /**
     * Asks the server whether a picture code is needed. isShowPicCode 1 shows codeRe and its
     * divider codeDev, and any other value hides both. An empty or unparsable reply leaves
     * visibility unchanged. On failure it shows a toast, then after 300 ms hides the keyboard and
     * closes the screen.
     */
    private void getIfShowPicCode() {
        showProDialogCancel();
        if (getIfShowPicCodeController == null) {
            getIfShowPicCodeController = new UrlRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String successMsg) {
                    disProDialog();
                    if (!StringUtils.isEmpty(successMsg)) {
                        ShowPicCode showPicCode = JsonUtils.fromJson(successMsg, ShowPicCode.class);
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
                public void onGetDataFailed(int failCode, String failMsg) {
                    disProDialog();
                    ToastUtils.showShort(FogetPwd.this, "数据异常，请稍后重试");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SoftInputUtils.hideKeyboard(phoneEdi, FogetPwd.this);
                            finish();
                        }
                    }, 300);
                }
            });
        }
        getIfShowPicCodeController.loadUrl("/picCode/android/forgot");
    }

    private PictureVerifyCodeController getPictureVerifyCodeController;

    /**
     * Builds a new controller on each call, which loads the image into imgCode; only a failure is
     * reported, by toast.
     */
    private void getPictureVerifyCode() {
        getPictureVerifyCodeController = new PictureVerifyCodeController(this, new DataCallback() {
            @Override
            public void onGetDataSuccess(String successMsg) {

            }

            @Override
            public void onGetDataFailed(int failCode, String failMsg) {
                ToastUtils.showShort(FogetPwd.this, "" + failMsg);
            }
        });
        getPictureVerifyCodeController.loadPictureVerifyCode(imgCode);
    }

    /**
     * Request 1001 with RESULT_OK means FogetPwdSecond reset the password, so this screen closes
     * as well; any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
