/*
 * Second step of binding a phone number to an openid-based login. The previous screen passes the
 * phone number, an openid and a code in the intent extras, and this screen collects the SMS
 * verification code the user types. initView fills the fields from the extras and starts a
 * 60-second resend countdown driven by mhandler messages. The resend link requests a new SMS
 * through MobileCodeRequest and restarts the countdown on success. Submitting first runs
 * checkInput, which stores the trimmed code in verify; checkVerifyCode then sends phone, code and
 * openid through WxLoginBindController and, on success, saves the login and either offers or opens
 * the gesture-lock screen before finishing.
 */
package com.obraro.activitys.pre;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.personal.account.GestureLock;
import com.obraro.data.account.WxLoginBindController;
import com.obraro.data.account.sms.MobileCodeRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.AppConstants;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.SoftInputUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.UserProfileUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneSecond extends BaseActivity2 {
    private Bundle bundle;
    @BindView(R.id.desTv)
    TextView desTv;
    @BindView(R.id.edi)
    EditText edi;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.getVerifyNum)
    TextView getVerifyNum;
    @BindView(R.id.doCommit)
    Button doCommit;

    /**
     * Both request objects are created lazily on first use and then reused, so each keeps the
     * callback built the first time.
     */
    private WxLoginBindController bindPhoneCheckVerifycodeController;
    private MobileCodeRequest getVerifyNumController;
    /**
     * verify is set only by checkInput or checkInputAnother, so it holds the last trimmed text
     * read from edi, not necessarily what is on screen now.
     */
    private String phoneStr, verify,openid ,code;
    /**
     * Seconds left in the resend countdown; 60 is the start value and resetCheckNum puts it back.
     */
    private int NUM = 60;


    @Override
    protected int getContentView() {
        return R.layout.layout_account_regist_second;
    }


    /**
     * 重置验证码
     */
    public void resetCheckNum() {
        // Dropping queued what-0 messages stops the countdown before the counter is reset, so no
        // late tick can decrement it again.
        mhandler.removeMessages(0);
        NUM = 60;
        getVerifyNum.setText("没有收到 重新发送");
        getVerifyNum.setEnabled(true);
    }

    /**
     * 验证码倒计时
     */
    protected Handler mhandler = new Handler() {
        // Each what-0 message is one tick: NUM goes down by one and, unless it hit zero, the label
        // shows the remaining seconds, the link stays disabled and the next tick is queued one
        // second later. Starting from 60, the first tick shows 59 at once and the 59th later tick
        // reaches 0 and calls resetCheckNum, so the link re-enables about 59 seconds after the
        // start.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    NUM--;
                    if (NUM == 0) {
                        resetCheckNum();
                    } else {
                        getVerifyNum.setText(NUM + "秒后重新发送");
                        getVerifyNum.setEnabled(false);
                        mhandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }

        ;
    };

    public void initView() {
        super.initView();
        // Registration is paired with the unregister in onDestroy; EventBus needs the class to
        // have a @Subscribe method, which onMessageEvent provides.
        EventBus.getDefault().register(this);

        setLeftIcon(R.drawable.icon_back);
        this.setLeftTv(getResources().getString(R.string.go_back));
        setTitle("账号绑定");
        setRightIconGone();

        // With no extras, phoneStr, openid and code stay null and the description text is left
        // unchanged; the later requests then send those nulls.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            phoneStr = bundle.getString("phoneStr");
            openid = bundle.getString("openid");
            code = bundle.getString("code");
            desTv.setText(StringUtils.nullToEmpty(phoneStr));
        }

        edi.addTextChangedListener(wat);
        edi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        // The countdown starts as soon as the screen opens, so the resend link is disabled from
        // the start.
        mhandler.sendEmptyMessage(0);

        // Posted on the same handler, the keyboard and focus request run 300 ms later, after
        // initView has returned.
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftInputUtils.showKeyboard(edi, BindPhoneSecond.this);
                edi.requestFocus();
            }
        }, 300);

    }


    @OnClick({R.id.doCommit, R.id.iv_clear, R.id.getVerifyNum})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.doCommit:
                // checkInput must run before checkVerifyCode because it is what copies the typed
                // code into verify.
                if (checkInput()) {
                    checkVerifyCode();
                }
                break;

            case R.id.iv_clear:
                edi.setText("");
                break;

            case R.id.getVerifyNum:
                getVerifyNum();
                break;
        }
    }


    /**
     * 手机验证码和手机号码验证
     */
    private void checkVerifyCode() {
        // The progress dialog shown here is dismissed in both callbacks.
        showProDialog();
        if (bindPhoneCheckVerifycodeController == null) {
            bindPhoneCheckVerifycodeController = new WxLoginBindController(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String json) {
                    // 获得了jason 数据
                    disProDialog();
                    disProDialog();
                    ToastUtils.showShort(BindPhoneSecond.this, "绑定成功");

                    // An empty response still shows the success toast but skips saving the login
                    // and leaves the screen open.
                    if (!StringUtils.isEmpty(json)) {
                        App.pending = true;
                        UserProfileUtils.saveLogin(json);
                        setResult(RESULT_OK);
                        if (!App.isOpenGesture()) {
                            // The stored prompt count decides whether to offer gesture setup:
                            // below 3 it is incremented and the dialog is shown, and at exactly 3
                            // the screen just finishes. From a count of 0, the prompt appears on
                            // three successful binds (stored as 1, 2, 3) and not on the fourth.
                            int number = App.getGestureLockInfo();
                            if (number == 3) {
                                finish();
                            } else {
                                number++;
                                App.setGestureLockInfo(number);
                                DialogUtils.showTwoButtonHandlerDialog(BindPhoneSecond.this, new String[]{"下次再说", "立即设置"}, "设置手势密码", "手势密码方便快捷登录", new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        switch (msg.what) {
                                            // Both dialog outcomes post regist_success and finish;
                                            // the 8002 branch also opens GestureLock with type 1
                                            // first.
                                            case 8001:
                                                EventBus.getDefault().post("regist_success");
                                                finish();
                                                break;
                                            case 8002:
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("type", 1);
                                                IntentUtils.startActivity(BindPhoneSecond.this, GestureLock.class, bundle);

                                                EventBus.getDefault().post("regist_success");
                                                finish();
                                                break;
                                        }
                                    }
                                });
                            }
                        } else {
                            // With gesture lock already on, the login event is posted and
                            // GestureLock opens with type 3 instead of the setup dialog.
                            EventBus.getDefault().post(AppConstants.EVENT_LOGIN);

                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 3);
                            IntentUtils.startActivity(BindPhoneSecond.this, GestureLock.class, bundle);
                            EventBus.getDefault().post("regist_success");
                            finish();
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String jsonData) {
                    disProDialog();
                    ToastUtils.showShort(BindPhoneSecond.this, "" + jsonData);
                }
            });
        }
        // verify must already hold the checked code; openid and phoneStr come from the intent
        // extras.
        bindPhoneCheckVerifycodeController.bindWxLogin(phoneStr, verify, openid);
    }


    /**
     * 获取验证码
     */
    private void getVerifyNum() {
        showProDialog();
        if (getVerifyNumController == null) {
            getVerifyNumController = new MobileCodeRequest(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String json) {
                    // 获得了jason 数据
                    disProDialog();

                    // A successful send restarts the countdown, which disables the link again.
                    mhandler.sendEmptyMessage(0);
                }

                @Override
                public void onGetDataFailed(int errorCode, String jsonData) {
                    disProDialog();
                    // Codes -1 and 0 only show the returned text. Any other code is checked for a
                    // logined field, and a value of "0" calls getToken; text that is not valid
                    // JSON is ignored.
                    if (errorCode == -1 || errorCode == 0) {
                        ToastUtils.showShort(BindPhoneSecond.this, "" + jsonData);
                        return;
                    }
                    if (jsonData.contains("logined")) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(jsonData);
                            String logined = null;
                            logined = jsonObject.getString("logined");
                            if (!StringUtils2.isEmpty(logined)) {
                                if (logined.equals("0")) {
                                    getToken();
                                }
                            }
                        } catch (JSONException e) {
                        }

                    }

                }
            });
        }
        // The phone number and the code from the extras are sent with the fixed path string as the
        // third argument.
        getVerifyNumController.sendMobileCodeWithPicCode(phoneStr, code, "/mobileCode/android/appLogin");
    }


    /**
     * 验证输入是否正确
     */
    private boolean checkInput() {
        // Trimming makes spaces alone count as empty; on empty input it warns, clears the field
        // and refocuses it.
        verify = edi.getText().toString().trim();
        boolean inputOk = true;
        if (verify.equals("")) {
            ToastUtils.showShort(this, "请输入验证码");
            inputOk = false;
            edi.setText("");
            edi.requestFocus();
        }
        return inputOk;
    }

    /**
     * 验证输入是否正确
     */
    protected boolean checkInputAnother() {
        // Same check as checkInput but silent, so it can run on every edit from the text watcher.
        verify = edi.getText().toString().trim();
        boolean inputOk = true;

        if (verify.equals("")) {
            inputOk = false;
        }
        return inputOk;
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);				//注销事件订阅
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (!StringUtils.isEmpty(event)) {
            if (event.equals("regist_success")) {
                //注册成功
            }
        }
    }


    /**
     * The clear icon follows the raw length while the commit button follows the trimmed text:
     * typing a single space shows the clear icon but keeps commit disabled.
     */
    TextWatcher wat = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (s.length() >= 1) {
                iv_clear.setVisibility(View.VISIBLE);
            } else {
                iv_clear.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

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

}
