/*
 * Checks that the user still controls the current number by an SMS code before moving on to
 * ChangePhoneNum3Activity. On each resume it loads a picture code into imgCode and asks
 * "/picCode/android/changeMobile" whether that picture code must be shown, which toggles codeRe
 * and codeDev. That visibility decides two things: whether checkInputAnother requires the
 * picture-code field and whether getVerifyNum demands it. A successful SMS request disables the
 * request button and starts a countdown on mHandler. Submitting the code through
 * UpdateMobileStep1Request opens step three on success. A posted "user_change_phone_success"
 * string on the default EventBus closes the screen.
 */
package com.obraro.activitys.personal.account;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.PictureVerifyCodeController;
import com.obraro.data.account.sms.UpdateMobileOldCodeRequest;
import com.obraro.data.account.sms.UpdateMobileStep1Request;
import com.obraro.data.account.sms.UrlRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.ShowPicCode;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.SoftInputUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePhoneNum2Activity extends BaseActivity2 {

    @BindView(R.id.phoneNumberTv)
    TextView phoneNumberTv;
    @BindView(R.id.verifyNumEdt)
    EditText verifyNumEdt;
    @BindView(R.id.getVerifyNumBtn)
    Button getVerifyNumBtn;
    @BindView(R.id.nextTv)
    TextView nextTv;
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
     * Built on first submit and reused afterwards, so later submits go through the same callback.
     */
    private UpdateMobileStep1Request verifyController; // 验证旧号码
    /**
     * Also created lazily, once; each tap on getVerifyNumBtn reuses it.
     */
    private UpdateMobileOldCodeRequest getVerifyCodeController; // 获取验证码

    private String verifyNum = ""; // 验证码
    /**
     * Picture code last read from codeEdi and sent with the SMS request; it is refreshed only
     * while codeRe is visible, so otherwise it keeps its earlier value, empty at first.
     */
    private String code = "";
    /**
     * Replaced by a new instance on every refresh, unlike the two request fields above.
     */
    private PictureVerifyCodeController getPictureVerifyCodeController;
    private UrlRequest getIfShowPicCodeController;


    @Override
    protected int getContentView() {
        return R.layout.layout_account_detail_phone_step2;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("手机号码");
        EventBus.getDefault().register(this);
        verifyNumEdt.addTextChangedListener(verifyNumWatcher);
        codeEdi.addTextChangedListener(codeWatcher);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            phoneNumberTv.setText(bundle.getString("phoneNumber"));
        } else {
            ToastUtils.showShort(this, "数据出错");
            finish();
        }

    }

    /**
     * Decides whether nextTv is enabled: the SMS code must be non-empty, and so must the picture
     * code if codeRe is visible. For example, with codeRe visible, "1234" typed and codeEdi blank,
     * it returns false.
     */
    protected boolean checkInputAnother() {
        // The assignment saves the trimmed SMS code into verifyNum as a side effect of the check.
        if (!(verifyNum = verifyNumEdt.getText().toString().trim()).equals("")) {
            if ((codeRe.getVisibility()) == View.VISIBLE) {
                if ((code = codeEdi.getText().toString().trim()).equals(""))
                    return false;
                else return true;
            }
            return true;
        } else
            return false;
    }

    /**
     * The clear buttons empty their field and move focus back to it, which also fires that field's
     * watcher.
     */
    @OnClick({R.id.iv_clear2, R.id.getVerifyNumBtn, R.id.nextTv, R.id.iv_clear1, R.id.imgCode})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear2: // 清除输入验证码框中内容
                verifyNumEdt.setText("");
                verifyNumEdt.requestFocus();
                break;
            case R.id.iv_clear1: // 清除输入图形验证码框中内容
                codeEdi.setText("");
                codeEdi.requestFocus();
                break;
            case R.id.imgCode: // 刷新图形验证码
                getPictureVerifyCode();
                break;
            case R.id.getVerifyNumBtn: // 获取验证码
                getVerifyNum();
                break;
            case R.id.nextTv:
                goToNextStep();
                break;
        }
    }

    // 加载图形验证码
    private void getPictureVerifyCode() {
        // Only failure is handled here; on success the loader has already put the image into
        // imgCode.
        getPictureVerifyCodeController = new PictureVerifyCodeController(this , new DataCallback() {
            @Override
            public void onGetDataSuccess(String result) {
            }
            @Override
            public void onGetDataFailed(int reason, String msg) {
                ToastUtils.showShort(ChangePhoneNum2Activity.this, "" + msg);
            }
        });
        getPictureVerifyCodeController.loadPictureVerifyCode(imgCode);
    }

    // 检查是否显示图形验证吗
    private void getIfShowPicCode() {
        // The progress dialog is shown before the request and closed in both callbacks.
        showProDialogCancel();
        if (getIfShowPicCodeController == null) {
            getIfShowPicCodeController = new UrlRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    disProDialog();
                    if (!StringUtils.isEmpty(result)) {
                        ShowPicCode showPicCode = JsonUtils.fromJson(result, ShowPicCode.class);
                        if (null != showPicCode) {
                            // A value of 1 shows the picture-code row and its divider, and any
                            // other value hides both; an empty or unparsable reply leaves them
                            // unchanged.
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
                public void onGetDataFailed(int reason, String msg) {
                    disProDialog();
                    ToastUtils.showShort(ChangePhoneNum2Activity.this, "数据异常，请稍后重试");
                    // The short delay lets the toast appear and the keyboard close before the
                    // screen finishes, because the flow cannot go on without this answer.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SoftInputUtils.hideKeyboard(verifyNumEdt, ChangePhoneNum2Activity.this);
                            ChangePhoneNum2Activity.this.finish();
                        }
                    }, 300);
                }
            });
        }
        getIfShowPicCodeController.loadUrl("/picCode/android/changeMobile");
    }

    private void goToNextStep() {
        // Only the SMS code is checked here; the picture code matters only for requesting it.
        if (StringUtils.isEmpty(verifyNumEdt.getText().toString().trim())) {
            ToastUtils.showShort(this, "请输入验证码");
            verifyNumEdt.requestFocus();
            return;
        } else {
            showProDialogCancel();
            if (verifyController == null) {
                verifyController = new UpdateMobileStep1Request(this, new DataCallback() {
                    @Override
                    public void onGetDataSuccess(String result) {
                        disProDialog();
                        // Clearing the countdown here stops pending ticks from changing the button
                        // after step three opens.
                        resetVerifyNum();
                        IntentUtils.startActivity(ChangePhoneNum2Activity.this, ChangePhoneNum3Activity.class);

                    }

                    @Override
                    public void onGetDataFailed(int reason, String msg) {
                        disProDialog();
                        ToastUtils.showShort(ChangePhoneNum2Activity.this, msg);
                    }
                });
            }
            verifyController.submitUpdateMobileStep1(verifyNumEdt.getText().toString().trim());
        }
    }

    private void getVerifyNum() {
        // The picture code is demanded only while its row is visible; if it is hidden the request
        // goes out with whatever code holds.
        if ((codeRe.getVisibility()) == View.VISIBLE) {
            code = codeEdi.getText().toString().trim();
            if (code.equals("")) {
                ToastUtils.showShort(this, "请输入图形验证码");
                codeEdi.setText("");
                codeEdi.requestFocus();
                return;
            }
        }

        showProDialogCancel();
        if (getVerifyCodeController == null) {
            getVerifyCodeController = new UpdateMobileOldCodeRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    disProDialog();
                    verifyNumEdt.requestFocus();
                    // The button stays disabled until the countdown ends or resetVerifyNum runs.
                    getVerifyNumBtn.setEnabled(false);
                    mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
                    // The picture code is reloaded after each successful send, so a fresh one is
                    // needed for the next request.
                    getPictureVerifyCode();
                    verifyNumEdt.requestFocus();
                }

                @Override
                public void onGetDataFailed(int reason, String msg) {
                    disProDialog();
                    ToastUtils.showShort(ChangePhoneNum2Activity.this, "" + msg);
                }
            });
        }
        // Only the picture code goes into this request; the number itself is not passed from this
        // screen.
        getVerifyCodeController.sendUpdateMobileOldCode(code);
    }

    /**
     * Shared by mHandler and resetVerifyNum; 60 is the value each countdown starts from.
     */
    private int countdownTime = 60;
    public static final int MSG_COUNT_DOWN = 0x0b;
    /**
     * Bound to the main thread's looper because it is created with the activity, so its ticks can
     * update getVerifyNumBtn directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COUNT_DOWN:
                    // The first message arrives with no delay, so the button shows 59 at once,
                    // then 58 one second later, and so on down to 1. The tick that reaches 0
                    // resets the button after about 59 seconds.
                    countdownTime--;
                    if (countdownTime > 0) {
                        mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                        getVerifyNumBtn.setText(countdownTime + "");
                    } else {
                        // Nothing more is scheduled on this path, so the countdown ends here.
                        resetVerifyNum();
                    }
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * Restores the starting count and the button label, and removes any queued tick, so a new
     * countdown starts from 60.
     */
    private void resetVerifyNum() {
        countdownTime = 60;
        getVerifyNumBtn.setText("点击获取");
        getVerifyNumBtn.setEnabled(true);
        mHandler.removeMessages(MSG_COUNT_DOWN);
    }

    @Override
    protected void onResume() {
        // Both requests run on every resume, so returning to this screen always brings a new
        // picture code and a fresh answer on whether it is required.
        super.onResume();
        getPictureVerifyCode();
        getIfShowPicCode();
    }

    /**
     * Shows iv_clear2 only when the SMS code field has text, and re-runs checkInputAnother after
     * every edit.
     */
    TextWatcher verifyNumWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() < 1) {
                iv_clear2.setVisibility(View.GONE);
            } else {
                iv_clear2.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // nextTv is re-evaluated only when one of the two fields changes, not when codeRe's
            // visibility changes.
            if (checkInputAnother()) {
                nextTv.setEnabled(true);
            } else {
                nextTv.setEnabled(false);
            }
        }
    };

    /**
     * Same job as verifyNumWatcher for the picture-code field, using iv_clear1.
     */
    TextWatcher codeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() < 1) {
                iv_clear1.setVisibility(View.GONE);
            } else {
                iv_clear1.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (checkInputAnother()) {
                nextTv.setEnabled(true);
            } else {
                nextTv.setEnabled(false);
            }
        }
    };

    @Override
    public void onLeftClick() {
        onBackPressed();
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The same event that closes ChangePhoneNum1Activity closes this screen too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        if (msg.equals("user_change_phone_success")) {
            finish();
        }
    }

}
