/*
 * Third registration step: collects a password and registers the account with the phone number,
 * verification code, openid and invite code received from RegistSecond. It then logs straight in
 * with the same phone and password. A successful registration stores an optional eCouponId and
 * calls doLogin. A successful login saves the login, sets gesture-lock info to 1 and offers to set
 * a gesture password; either choice posts "regist_success" on EventBus and closes the page. Both
 * requests use lazily created controllers whose callbacks stay in place for the life of the
 * activity.
 */
package com.obraro.activitys.pre;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.personal.account.GestureLock;
import com.obraro.data.account.RegisterController;
import com.obraro.data.account.login.LoginRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.SoftInputUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.UserProfileUtils;
import com.obraro.utils.WeakHandler;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册3页面(输入密码)
 */
public class RegistThird extends BaseActivity2 {
    @BindView(R.id.edi)
    EditText edi;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.eyeImg)
    ImageView eyeImg;
    @BindView(R.id.doCommit)
    Button doCommit;

    /**
     * Created on the first commit and reused, so later attempts keep the same callback.
     */
    private RegisterController registController;

    private String phoneStr;
    private String verifyNum;
    /**
     * Trimmed password, refreshed on every edit and by checkInput; doRegist and doLogin both send
     * it.
     */
    private String pwdStr;
    /**
     * Created on the first login and reused, like registController.
     */
    private LoginRequest loginController;
    private String openid;
    /**
     * Set only when the register response has an eCouponId key; otherwise it stays empty.
     */
    private String eCouponId = "";

    /**
     * True while the password is shown as plain text; the eye icon toggles it.
     */
    private boolean showPwd = false;
    /**
     * Defaults to empty so that the isEmpty check in doRegist is safe when there are no extras.
     * It also stays empty if "inviteCode" is absent from the extras.
     */
    private String inviterPhone = "";

    @Override
    protected int getContentView() {
        return R.layout.layout_account_regist_third;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("快速注册");
        setRightIconGone();

        edi.addTextChangedListener(inputWatcher);
        edi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    MobclickAgent.onEvent(RegistThird.this, "a_10016");
                }
            }
        });

        // Reads the extras before any commit can use them.
        initData();

        // Runs 300 ms after initView to open the soft keyboard on the password field and focus it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftInputUtils.showKeyboard(edi, RegistThird.this);
                edi.requestFocus();
            }
        }, 300);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, phoneStr, verifyNum and openid stay null and inviterPhone keeps its
        // empty default.
        if(bundle != null){
            phoneStr = bundle.getString("phoneStr");
            verifyNum = bundle.getString("verifyNum");
            openid = bundle.getString("openid");
            inviterPhone = bundle.getString("inviteCode", "");
        }
    }

    @OnClick({R.id.iv_clear, R.id.eyeImg, R.id.doCommit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear: {
                edi.setText("");
                break;
            }
            // Toggles between masked and plain input and swaps the eye icon; only the switch to
            // plain text reports an analytics event.
            case R.id.eyeImg: {
                if (showPwd) {
                    showPwd = false;
                    eyeImg.setImageResource(R.drawable.icon_closed_eye);
                    edi.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    MobclickAgent.onEvent(this,"a_10005");
                    showPwd = true;
                    eyeImg.setImageResource(R.drawable.icon_open_eye);
                    edi.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Puts the cursor back at the end after the input type change; for example, after
                // "abc123" it sits at position 6.
                edi.setSelection(edi.getText().toString().length());
                break;
            }
            case R.id.doCommit: {
                if (checkInput()) {
                    MobclickAgent.onEvent(this, "a_10017");
                    doRegist();
                }
                break;
            }
        }
    }

    /**
     * Shows a risk notice with cancel and confirm labels. Only message 8002 from the dialog's
     * handler runs doRegist; every other message is ignored.
     */
    private void showConfirmRegistDialog(){
        DialogUtils.showTwoButtonDialog(this, new String[]{"取消", "确定"}, "风险提示", "市场有风险，投资需谨慎。网络出借不等于存款，请合理选择出借项目。最终收益以实际为准。", new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 8002:
                        doRegist();
                        break;
                }
                return false;
            }
        }));
    }

    /**
     * Shows a cancelable progress dialog and sends the registration. On success the response is
     * parsed as JSON only to read eCouponId; a parse error is ignored and login still follows. On
     * failure the server description is shown and the page stays open for another try.
     */
    private void doRegist() {
        showProDialogCancel();
        if (registController == null) {
            registController = new RegisterController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    MobclickAgent.onEvent(RegistThird.this, "btnClick_register_done");
                    disProDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("eCouponId")) {
                            eCouponId = jsonObject.getString("eCouponId");
                        }
                    } catch (JSONException e) {
                    }
                    doLogin();
                }

                @Override
                public void onGetDataFailed(int code, String desc) {
                    disProDialog();
                    ToastUtils.showShort(RegistThird.this, desc + "");
                }
            });
        }
        // When no invite code was passed, the value from AnalyticsConfig.getChannel is sent in its place.
        if (inviterPhone.isEmpty()) {
            // The channel is written into the field itself, so a retry sends the channel again
            // without looking at the extras.
            inviterPhone = AnalyticsConfig.getChannel(this);
        }
        registController.register(phoneStr, verifyNum, pwdStr, inviterPhone,openid);
    }

    /**
     * Logs in with the phone number and the password just registered, plus the analytics channel.
     */
    protected void doLogin() {
        showProDialogCancel();
        if (loginController == null) {
            loginController = new LoginRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    disProDialog();
                    // An empty result only dismisses the progress dialog; nothing is saved and the
                    // page stays open.
                    if (!StringUtils.isEmpty(result)) {
                        UserProfileUtils.saveLogin(result);
                        App.setGestureLockInfo(1);
                        // Both buttons post "regist_success" and then finish; 8002 first opens
                        // GestureLock with type 1.
                        DialogUtils.showTwoButtonHandlerDialog(RegistThird.this, new String[]{"下次再说", "立即设置"}, "设置手势密码", "手势密码方便快捷登录", new Handler(){
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                switch (msg.what) {
                                    case 8001: {
                                        //下次再说
                                        EventBus.getDefault().post("regist_success");
                                        MobclickAgent.onEvent(RegistThird.this, "a_10019");
                                        finish();
                                        break;
                                    }
                                    case 8002: {
                                        //立刻设置
                                        MobclickAgent.onEvent(RegistThird.this, "a_10020");
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 1);
                                        IntentUtils.startActivity(RegistThird.this, GestureLock.class, bundle);
                                        EventBus.getDefault().post("regist_success");
                                        finish();
                                        break;
                                    }
                                }
                            }
                        });
                    }
                }

                @Override
                public void onGetDataFailed(int code, String desc) {
                    // Codes 3 and 6 call getToken without dismissing the progress dialog here. Any
                    // other code dismisses it, shows the description and finishes the page.
                    if (code == 3 ||
                            code == 6) {
                        getToken();
                    } else {
                        disProDialog();
                        ToastUtils.showShort(RegistThird.this, desc + "");
                        finish();
                    }
                }
            });
        }
        loginController.login(phoneStr, pwdStr, AnalyticsConfig.getChannel(this) );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only when request 1001 returns RESULT_OK; other results leave the page open.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Check at commit time on the trimmed password. Blank input shows a prompt and is cleared.
     * Anything under 6 characters is rejected: " abc12 " trims to 5 and fails, while "abc123"
     * passes. Only this minimum is checked here, though the prompt mentions 6-18.
     */
    private boolean checkInput() {
        boolean isCanSend = true;
        pwdStr = edi.getText().toString().trim();
        if (pwdStr.equals("")) {
            isCanSend = false;
            ToastUtils.showShort(this, "请输入密码");
            edi.setText("");
            edi.requestFocus();
        } else if (pwdStr.length() < 6) {
            isCanSend = false;
            ToastUtils.showShort(this, "密码长度限制在6-18位");
            edi.requestFocus();
        }
        return isCanSend;
    }

    protected boolean checkInputAnother() {
        pwdStr = edi.getText().toString().trim();
        if (pwdStr.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same pattern as the verification page: the clear icon follows any text, while the commit
     * button needs non-blank text.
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

    @Override
    public void onLeftClick() {
        MobclickAgent.onEvent(this, "a_10018");
        onBackPressed();
    }
}
