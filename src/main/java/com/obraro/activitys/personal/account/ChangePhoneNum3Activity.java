/*
 * Collects a new phone number, an SMS code and, when the server asks for it, a picture code, then
 * submits the change of mobile number. Each time the screen resumes it reloads the picture code
 * image and asks the server whether the picture code row should show. That row's visibility then
 * decides whether the picture code counts for enabling the commit button and for requesting an SMS
 * code. A successful SMS request starts a countdown driven by messages to mHandler. A successful
 * submit saves the new number with the current time, opens AccountDetail, posts an EventBus string
 * and finishes.
 */
package com.obraro.activitys.personal.account;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.WithInputMethodActivity;
import com.obraro.data.account.PictureVerifyCodeController;
import com.obraro.data.account.sms.UpdateMobileStep2Request;
import com.obraro.data.account.sms.UrlRequest;
import com.obraro.data.account.sms.UpdateMobileNewCodeRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.ShowPicCode;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.SoftInputUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/*第三步，输入新手机和验证码，点击提交*/
public class ChangePhoneNum3Activity extends WithInputMethodActivity {
    @BindView(R.id.newPhoneEdi)
    EditText newPhoneEdi;
    @BindView(R.id.verifyNumEdt)
    EditText verifyNumEdt;
    @BindView(R.id.getVerifyNumBtn)
    TextView getVerifyNumBtn;
    @BindView(R.id.commitTv)
    TextView commitTv;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_clear1)
    ImageView iv_clear1;
    @BindView(R.id.iv_clear2)
    ImageView iv_clear2;
    @BindView(R.id.imgCode)
    ImageView imgCode;
    @BindView(R.id.codeRe)
    RelativeLayout codeRe;
    @BindView(R.id.codeDev)
    View codeDev;
    @BindView(R.id.codeEdi)
    EditText codeEdi;

    /**
     * The submit, SMS and show-picture-code requests are created on first use and then reused, so
     * their callbacks are attached once. The picture code controller is rebuilt on every call
     * instead.
     */
    private UpdateMobileStep2Request changePhoneNumberController;
    private UpdateMobileNewCodeRequest getVerifyNumController;
    private PictureVerifyCodeController getPictureVerifyCodeController;
    private UrlRequest getIfShowPicCodeController;
    /**
     * Counts down from 60 on each MSG_COUNT_DOWN message; resetVerifyNum puts it back to 60.
     */
    private int countdownTime = 60;
    /**
     * Refreshed by checkInputAnother after every edit to any of the three fields, holding the
     * trimmed text.
     */
    private String phoneStr, verifyNum;
    /**
     * Written by checkInputAnother only while the picture code row is visible, and always by
     * getVerifyNum before it sends the SMS request.
     */
    private String code = "";
    private String phone = "";
    /**
     * The message what value that mHandler treats as one countdown tick.
     */
    public static final int MSG_COUNT_DOWN = 11;

    @Override
    protected int getContentView() {
        return R.layout.layout_account_detail_phone_step3;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("手机号码");

        // All three watchers follow one pattern: after any edit the clear icon shows for one or
        // more characters and hides for none, and the commit button state is worked out again.
        newPhoneEdi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 1) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else if (s.length() < 1) {
                    iv_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                resetCommitBtn();
            }
        });

        verifyNumEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 1) {
                    iv_clear2.setVisibility(View.VISIBLE);
                } else if (s.length() < 1) {
                    iv_clear2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                resetCommitBtn();
            }
        });
        codeEdi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s.length() >= 1) {
                    iv_clear1.setVisibility(View.VISIBLE);
                } else if (s.length() < 1) {
                    iv_clear1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                resetCommitBtn();
            }
        });
    }

    /**
     * The button's enabled state always mirrors the current result of checkInputAnother.
     */
    private void resetCommitBtn() {
        if (checkInputAnother()) {
            commitTv.setEnabled(true);
        } else {
            commitTv.setEnabled(false);
        }
    }

    /**
     * 校验输入内容
     */
    protected boolean checkInputAnother() {
        // Returns true only when the trimmed phone and SMS code are both non-empty and, while
        // codeRe is visible, the trimmed picture code is too. For example, phone "  138 " and code
        // "12" with the row hidden gives true, whatever codeEdi holds.
        boolean isChecked = false;
        phoneStr = newPhoneEdi.getText().toString().trim();
        verifyNum = verifyNumEdt.getText().toString().trim();

        if (!phoneStr.equals("") && !verifyNum.equals("")) {
            // When the row is hidden the picture code field is ignored, so its stale text cannot
            // block the button.
            if (codeRe.getVisibility() == View.VISIBLE) {
                code = codeEdi.getText().toString().trim();
                if (!code.equals("")) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }
            } else {
                isChecked = true;
            }
        }
        return isChecked;
    }

    @Override
    protected View getNeedFocus() {
        return newPhoneEdi;
    }

    @OnClick({R.id.iv_clear, R.id.iv_clear2, R.id.getVerifyNumBtn,
            R.id.commitTv, R.id.iv_clear1, R.id.imgCode})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.commitTv:
                changePhoneNumber();
                break;
            case R.id.getVerifyNumBtn:
                getVerifyNum();
                break;
            case R.id.iv_clear:
                // Clearing the text fires that field's TextWatcher, which hides its clear icon and
                // re-checks the commit button.
                newPhoneEdi.setText("");
                newPhoneEdi.requestFocus();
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
     * 请求获取图形验证码
     */
    private void getPictureVerifyCode() {
        // The image view is handed straight to loadPictureVerifyCode, and the success callback
        // does nothing here. On failure, "" + msg shows "null" as text if msg is null.
        getPictureVerifyCodeController =
                new PictureVerifyCodeController(this, new DataCallback() {
                    @Override
                    public void onGetDataSuccess(String json) {
                    }

                    @Override
                    public void onGetDataFailed(int errorCode, String msg) {
                        ToastUtils.showShort(ChangePhoneNum3Activity.this, "" + msg);
                    }
                });
        getPictureVerifyCodeController.loadPictureVerifyCode(imgCode);
    }

    /**
     * 是否需要显示验证码
     */
    private void getIfShowPicCode() {
        // The progress dialog is dismissed in both callbacks.
        showProDialogCancel();
        if (getIfShowPicCodeController == null)
            getIfShowPicCodeController = new UrlRequest(ChangePhoneNum3Activity.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    disProDialog();
                    // Empty or unparsable JSON leaves the row's visibility unchanged. An
                    // isShowPicCode of 1 shows the row and divider, and any other value hides
                    // both.
                    if (!StringUtils.isEmpty(json)) {
                        ShowPicCode showPicCode = JsonUtils.fromJson(json, ShowPicCode.class);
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
                public void onGetDataFailed(int errorCode, final String msg) {
                    disProDialog();
                    ToastUtils.showShort(ChangePhoneNum3Activity.this, "数据异常，请稍后重试");
                    // After a 300 ms delay this hides the keyboard and closes the screen, so the
                    // step cannot go on without this answer.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SoftInputUtils.hideKeyboard(verifyNumEdt,ChangePhoneNum3Activity.this);
                            finish();
                        }
                    }, 300);
                }
            });
        getIfShowPicCodeController.loadUrl("/picCode/android/changeMobile");
    }

    /**
     * 换绑手机号request
     */
    private void changePhoneNumber() {
        // Only the SMS code is checked here; the phone is sent as whatever the field holds once
        // trimmed.
        if (StringUtils.isEmpty(verifyNumEdt.getText().toString().trim())) {
            ToastUtils.showShort(ChangePhoneNum3Activity.this, "请输入验证码");
            verifyNumEdt.requestFocus();
            return;
        }
        showProDialogCancel();
        if (changePhoneNumberController == null)
            changePhoneNumberController = new UpdateMobileStep2Request(ChangePhoneNum3Activity.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    disProDialog();
                    ToastUtils.showShort(ChangePhoneNum3Activity.this, "手机号已更改成功!");
                    //更改登录时用的账户手机号
                    App.saveTokenLogin(getNewPhoneNumber(), System.currentTimeMillis());
                    //去账户详情界面
                    IntentUtils.startActivity(ChangePhoneNum3Activity.this, AccountDetail.class);
                    EventBus.getDefault().post("user_change_phone_success");
                    finish();
                }

                @Override
                public void onGetDataFailed(int errorCode, String msg) {
                    disProDialog();
                    ToastUtils.showShort(ChangePhoneNum3Activity.this, msg);
                }
            });
        changePhoneNumberController.submitUpdateMobileStep2(getNewPhoneNumber(), verifyNumEdt.getText().toString().trim());

    }

    /**
     * 请求获取新手机验证码
     */
    private void getVerifyNum() {
        // Checks run in order: empty phone, then phone format, then a missing picture code while
        // its row is visible. The format check reads phoneStr, the value cached by
        // checkInputAnother.
        phone = newPhoneEdi.getText().toString().trim();
        code = codeEdi.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort(ChangePhoneNum3Activity.this, "请输入新手机号码");
            newPhoneEdi.setText("");
            newPhoneEdi.requestFocus();
            return;
        } else {
            if (!StringUtils2.isPhoneNumber(phoneStr)) {
                ToastUtils.showShort(ChangePhoneNum3Activity.this, "请输入正确的手机号码");
                newPhoneEdi.requestFocus();
                return;
            } else {
                if (codeRe.getVisibility() == View.VISIBLE && code.equals("")) {
                    ToastUtils.showShort(ChangePhoneNum3Activity.this, "请输入图形验证码");
                    codeEdi.setText("");
                    codeEdi.requestFocus();
                    return;
                }
            }
        }
        showProDialogCancel();
        if (getVerifyNumController == null)
            getVerifyNumController = new UpdateMobileNewCodeRequest(ChangePhoneNum3Activity.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    disProDialog();
                    // A successful request disables the button, starts the countdown with an
                    // immediate tick and reloads the picture code image.
                    verifyNumEdt.requestFocus();
                    getVerifyNumBtn.setEnabled(false);
                    // The first tick runs at once and takes 60 to 59; each later tick comes 1000
                    // ms after the one before.
                    mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
                    getPictureVerifyCode();
                    verifyNumEdt.requestFocus();
                }

                @Override
                public void onGetDataFailed(int errorCode, String msg) {
                    disProDialog();
                    ToastUtils.showShort(ChangePhoneNum3Activity.this, msg);
                }
            });

        // When the picture code row is hidden, code is whatever the hidden field held, usually "".
        getVerifyNumController.sendUpdateMobileNewCode(getNewPhoneNumber(), code);
    }

    /**
     * 重置获取验证码按钮
     */
    private void resetVerifyNum() {
        // Removing pending ticks keeps any queued message from counting down again after the
        // reset.
        countdownTime = 60;
        getVerifyNumBtn.setText("点击获取");
        getVerifyNumBtn.setEnabled(true);
        mHandler.removeMessages(MSG_COUNT_DOWN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume runs on every return to the foreground, both the image and the row
        // visibility are fetched again each time.
        getPictureVerifyCode();
        getIfShowPicCode();
    }

    /**
     * Created while the activity is constructed on the main thread, so ticks run on the UI thread.
     * Trace: ticks 1 to 59 show 59 down to 1, one second apart, and tick 60 reaches 0 and calls
     * resetVerifyNum.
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
                        getVerifyNumBtn.setText("" + countdownTime);
                    } else {
                        resetVerifyNum();
                    }
                    break;
            }
        }
    };

    /**
     * Reads the field at call time, so the success callback saves what the field holds when the
     * response arrives.
     */
    private String getNewPhoneNumber() {
        return newPhoneEdi.getText().toString().trim();
    }
}
