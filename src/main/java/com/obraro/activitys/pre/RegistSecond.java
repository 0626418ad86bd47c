/*
 * Second registration step: takes the phone number, openid and code passed in the starting
 * Intent's extras, shows the number, and asks the user to type the SMS verification code. A
 * Handler-driven countdown keeps the resend link disabled and ticking once a second; it starts as
 * soon as the page opens and again after each successful resend through MobileCodeRequest. Each
 * edit updates the clear icon and the commit button. On commit the trimmed code is checked with
 * RegisterVerifyCodeController; on success the same extras, plus verifyNum and openid, go to
 * RegistThird and this page finishes. The page is registered on EventBus from initView until
 * onDestroy.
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

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.RegisterVerifyCodeController;
import com.obraro.data.account.sms.MobileCodeRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.SoftInputUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册2页面(输入验证码)
 */
public class RegistSecond extends BaseActivity2 {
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
     * Extras from the starting Intent; checkVerifyCode adds to them and forwards them to
     * RegistThird, so phoneStr and code travel on too.
     */
    private Bundle bundle;
    /**
     * Last trimmed text of the input, refreshed by checkInput and by checkInputAnother on every
     * edit; this is the code sent for verification.
     */
    private String verify;
    private String openid;
    private String code;
    /**
     * Seconds left on the resend countdown; the handler decrements it before showing it, so the
     * first label reads 59.
     */
    private int NUM = 60;
    /**
     * Created on the first resend and reused afterwards, so its callback is set up only once.
     */
    private MobileCodeRequest getVerifyNumController;
    private String phoneStr;

    @Override
    protected int getContentView() {
        return R.layout.layout_account_regist_second;
    }

    /**
     * Stops the countdown and re-enables the resend link; removeMessages drops any pending tick so
     * the chain ends, and NUM returns to 60 for the next run.
     */
    public void resetCheckNum() {
        mhandler.removeMessages(0);
        NUM = 60;
        getVerifyNum.setText("没有收到 重新发送");
        getVerifyNum.setEnabled(true);
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("快速注册");
        setRightIconGone();

        bundle = getIntent().getExtras();
        if (bundle != null) {
            phoneStr = bundle.getString("phoneStr");
            desTv.setText(StringUtils.nullToEmpty(phoneStr));
            openid = bundle.getString("openid");
            code = bundle.getString("code");
        }

        edi.addTextChangedListener(inputWatcher);
        edi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    MobclickAgent.onEvent(RegistSecond.this, "a_10012");
                }
            }
        });
        // Starts the countdown at once on entry, so the link is disabled from the first tick.
        mhandler.sendEmptyMessage(0);
        // Runs 300 ms after initView to open the soft keyboard on the input and focus it.
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftInputUtils.showKeyboard(edi, RegistSecond.this);
                edi.requestFocus();
            }
        }, 300);
    }

    @OnClick({R.id.iv_clear, R.id.getVerifyNum, R.id.doCommit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear: {
                edi.setText("");
                break;
            }
            // Clicks reach this case only while the countdown is stopped, because every tick
            // disables this link.
            case R.id.getVerifyNum: {
                MobclickAgent.onEvent(this, "a_10013");
                getVerifyNum();
                break;
            }
            case R.id.doCommit: {
                if (checkInput()) {
                    MobclickAgent.onEvent(this, "a_10015");
                    checkVerifyCode();
                }
                break;
            }
        }
    }

    /**
     * Shows a progress dialog and sends the phone number with the code stored by checkInput. On
     * success it adds verifyNum and openid to the extras Bundle from initView, then opens
     * RegistThird and finishes, so back does not return here. On failure it shows the server's
     * description; desc + "" turns a null into the text null.
     */
    private void checkVerifyCode() {
        showProDialog();
        new RegisterVerifyCodeController(this, new DataCallback() {
            @Override
            public void onGetDataSuccess(String result) {
                disProDialog();
                bundle.putString("verifyNum", verify);
                bundle.putString("openid", openid);
                IntentUtils.startActivity(RegistSecond.this, RegistThird.class, bundle);
                finish();
            }

            @Override
            public void onGetDataFailed(int code, String desc) {
                disProDialog();
                ToastUtils.showShort(RegistSecond.this, desc + "");
            }
        }).verifyRegisterCode(phoneStr, verify);
    }

    /**
     * Tick handler for message 0. For example, the first tick turns 60 into 59, shows "59秒后重新发送"
     * and schedules the next tick one second later. The tick that brings NUM to 0, about 59
     * seconds after the first, calls resetCheckNum instead of rescheduling.
     */
    protected Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {//处理验证码的发送
                    --NUM;
                    if (NUM == 0) {
                        resetCheckNum();
                    } else {
                        getVerifyNum.setText(NUM + "秒后重新发送");
                        getVerifyNum.setEnabled(false);
                        mhandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Requests a new SMS code for phoneStr, sending the code from the extras and the register
     * path; a successful send restarts the countdown through message 0.
     */
    private void getVerifyNum() {
        showProDialog();
        if (getVerifyNumController == null) {
            getVerifyNumController = new MobileCodeRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    disProDialog();
                    mhandler.sendEmptyMessage(0);
                }

                @Override
                public void onGetDataFailed(int code, String desc) {
                    disProDialog();
                    // Failure codes -1 and 0 show desc as a message. Any other code is acted on
                    // only when desc contains "logined": desc is then parsed as JSON, and a
                    // "logined" value of "0" calls getToken. Unparsable desc or any other value
                    // shows nothing.
                    if (code == -1 || code == 0) {
                        ToastUtils.showShort(RegistSecond.this, desc + "");
                    } else if (desc.contains("logined")) {
                        try {
                            JSONObject jsonObject = new JSONObject(desc);
                            String s = jsonObject.getString("logined");
                            if (!StringUtils2.isEmpty(s) && s.equals("0")) { // 未登陆
                                getToken();
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
            });
        }
        getVerifyNumController.sendMobileCodeWithPicCode(phoneStr, code, "/mobileCode/android/register");
    }

    /**
     * Keeps the clear icon and the commit button in step with the text. The icon shows for any
     * character, but the button needs non-blank text, so "  " shows the icon and leaves the button
     * disabled.
     */
    TextWatcher inputWatcher = new TextWatcher() {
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
     * Check at commit time: a blank entry shows a prompt, empties the field (dropping any spaces),
     * refocuses it and returns false.
     */
    private boolean checkInput() {
        boolean isCanSend = true;
        verify = edi.getText().toString().trim();
        if (verify.equals("")) {
            isCanSend = false;
            ToastUtils.showShort(this, "请输入验证码");
            edi.setText("");
            edi.requestFocus();
        }
        return isCanSend;
    }

    protected boolean checkInputAnother() {
        verify = edi.getText().toString().trim();
        if (verify.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onLeftClick() {
        MobclickAgent.onEvent(this, "a_10014");
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives String events from the default EventBus on the main thread while this page is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (!StringUtils.isEmpty(event)) {
            if (event.equals("regist_success")) {
            }
        }
    }
}
