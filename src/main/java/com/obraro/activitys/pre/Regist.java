/*
 * Runs the phone-number registration screen: the user enters phone, password and SMS code, ticks
 * the protocol box, requests a code and registers, and is then logged in and sent to MainActivity.
 * Text watchers and the protocol checkbox call checkInput so the commit button is enabled only
 * while the required fields are filled and the box is ticked. A successful code request starts a
 * countdown, driven by mhandler messages, that keeps the code button disabled. The fields name,
 * pwd, verify and inviterPhone are shared state: the check methods fill them and the request
 * methods read them, so a check must run before each request. Token failures in the code or login
 * request call getToken, and onGetNormalToken repeats the request that retryLogin points to.
 */
package com.obraro.activitys.pre;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.account.login.LoginRequest;
import com.obraro.data.account.RegisterController;
import com.obraro.data.account.sms.MobileCodeRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.StringUtils;
import com.obraro.widgets.custom.AgreeProtocolView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 * 
 */

@InjectLayer(value = R.layout.layout_account_regist, parent = R.id.rl_body_main)
@NBSInstrumented
public class Regist extends BaseActivity implements TraceFieldInterface {

    /**
     * Holds the clickable views; the InjectBinder on the clickViews field routes their clicks to
     * onmyclick.
     */
    class ClickViews {
        Button getVerifyNum;
        Button doCommit;
        TextView doLogin;
    }

    /**
     * Drives the code-button countdown with message 0: each message decrements NUM, shows it and
     * reposts itself one second later until NUM reaches 0, when resetCheckNum restores the button.
     */
    protected Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 0:
                // Starting from 60, the first message, sent at once on success, shows 59, so the
                // button comes back about 59 seconds after the code request succeeded.
                NUM--;
                if (NUM == 0) {
                    resetCheckNum();
                } else {
                    // NUM + "" turns the int into the button text.
                    clickViews.getVerifyNum.setText(NUM + "");
                    clickViews.getVerifyNum.setEnabled(false);
                    mhandler.sendEmptyMessageDelayed(0, 1000);
                }
                break;

            default:
                break;
            }
        };
    };

    /**
     * Input views filled by the bare InjectAll on subViews9; inviterPhoneEdi is optional and
     * checkInput never reads it.
     */
    class SubViews {
        EditText nameEdi, pwdEdi, veriEdi, inviterPhoneEdi;
        AgreeProtocolView protocolView;
    }

    private RegisterController registController;
    private MobileCodeRequest getVerifyNumController;
    private LoginRequest loginController;

    /**
     * Checkbox that toggles whether the password is shown as plain text.
     */
    private CheckBox prass_word_img;

    @InjectAll(value = { @InjectBinder(method = "onmyclick", listeners = OnClick.class) })
    ClickViews clickViews;

    /**
     * Seconds left in the countdown; it is back at 60 whenever no countdown runs.
     */
    private int NUM = 60;
    /**
     * Coupon id from the register response, passed to MainActivity after login; stays empty if the
     * response has none.
     */
    private String eCouponId = "";
    /**
     * Tells onGetNormalToken which request to repeat: true after a login failure, false after a
     * code-request failure.
     */
    private boolean retryLogin = false;

    public void resetCheckNum() {
        // Dropping any pending message 0 stops the countdown at once, so no queued message
        // decrements NUM after the reset; the button then reads "resend" and is enabled again.
        mhandler.removeMessages(0);
        NUM = 60;
        clickViews.getVerifyNum.setText("重新发送");
        clickViews.getVerifyNum.setEnabled(true);
    }

    @InjectAll
    SubViews subViews9;

    /**
     * Values read from the inputs by checkInput and checkInputAnother and sent by the requests;
     * they hold whatever the last check read.
     */
    private String name = "", pwd = "", verify = "", inviterPhone = "";

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("注册");
        setRightIconGone();

        // Every edit re-runs checkInput through inputWatcher so the commit button follows the
        // fields; the inviter field gets no watcher because it is optional.
        subViews9.nameEdi.addTextChangedListener(inputWatcher);
        subViews9.pwdEdi.addTextChangedListener(inputWatcher);
        subViews9.veriEdi.addTextChangedListener(inputWatcher);

        // Ticking or unticking the protocol box runs the same check, so commit is enabled only
        // with the box ticked.
        subViews9.protocolView.init(this.getSupportFragmentManager(), new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                if (checkInput()) {
                    clickViews.doCommit.setEnabled(true);
                } else {
                    clickViews.doCommit.setEnabled(false);
                }
            }
        });
        prass_word_img = (CheckBox) findViewById(R.id.prass_word_img);
        prass_word_img.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (prass_word_img.isChecked()) {
                    subViews9.pwdEdi.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    subViews9.pwdEdi.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are required by the interface and
     * left empty.
     */
    TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            if (checkInput()) {
                clickViews.doCommit.setEnabled(true);
            } else {
                clickViews.doCommit.setEnabled(false);
            }
        }
    };

    private void onmyclick(View v) {
        switch (v.getId()) {
        case R.id.getVerifyNum:
            name = subViews9.nameEdi.getText().toString().trim();
            // The code request needs only the phone number; an empty one shows a toast and sends
            // nothing.
            if (StringUtils.isEmpty(name)) {
                ToastUtils.showToast(this, "请输入手机号码");
                return;
            }
            getVerifyNum();
            break;
        case R.id.doCommit:
            // checkInputAnother only refreshes the fields and returns true in every case, so the
            // gate here is the password length: fewer than 6 characters shows the length toast and
            // stops.
            if (checkInputAnother()) {
                if (subViews9.pwdEdi.getText().toString().length() < 6) {
                    ToastUtils.showToast(this, "密码长度限制在6-16位");
                    return;
                }
                doRegist();
            }
            break;
        case R.id.doLogin:
            // Opens the login screen with request code 5001 and closes this one.
            ActivityNavigator.startForResult(this, Login.class, 5001);
            finish();
            break;
        default:
            break;
        }
    }

    private void getVerifyNum() {

        showProDialog();
        // The request object and its callback are built once and reused for every later code
        // request.
        if (getVerifyNumController == null) {
            getVerifyNumController = new MobileCodeRequest(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String result) {
                    disProDialog();
                    subViews9.veriEdi.requestFocus();

                    // Starts the countdown right away; the first message shows 59.
                    mhandler.sendEmptyMessage(0);
                }

                @Override
                public void onGetDataFailed(int code, String result) {
                    disProDialog();
                    // Codes -1 and 0 show the server text as it is; result + "" turns a null
                    // result into text.
                    if ((code == -1 || code == 0)) {
                        ToastUtils.showToast(Regist.this, result + "");
                        return;
                    }

                    // Any other failure whose body mentions logined is parsed as JSON; only a
                    // logined value of "0" fetches a token, after which onGetNormalToken repeats
                    // the code request because retryLogin is false. A body that is not valid JSON
                    // or lacks the key ends in the caught JSONException with no toast.
                    if (result.contains("logined")) {
                        try {
                            JSONObject ob = NBSJSONObjectInstrumentation.init(result);
                            String isNormalUser = ob.getString("logined");
                            if (!StringUtils.isEmpty(isNormalUser) && isNormalUser.equals("0")) {
                                retryLogin = false;
                                getToken();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        // Uses the name saved in onmyclick, or on a repeat after a token, the one saved before.
        getVerifyNumController.sendMobileCode(name, "/mobileCode/android/register");
    }

    @Override
    protected void onGetNormalToken() {
        // Called when the token arrives; the request that asked for the token repeats, either the
        // login or the code request with the phone number already saved in name.
        super.onGetNormalToken();
        if (retryLogin) {
            retryLogin = false;
            doLogin();
        } else {
            getVerifyNum();
        }
    }

    /**
     * Copies all four inputs, the optional inviter phone included, into the fields; it checks
     * nothing and always returns true.
     */
    private boolean checkInputAnother() {
        name = subViews9.nameEdi.getText().toString().trim();
        pwd = subViews9.pwdEdi.getText().toString().trim();
        verify = subViews9.veriEdi.getText().toString().trim();
        inviterPhone = subViews9.inviterPhoneEdi.getText().toString().trim();
        return true;
    }

    private void doRegist() {

        showProDialogCancel();
        if (registController == null) {
            // Built once; the callback is reused by every later register call.
            registController = new RegisterController(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String result) {
                    // 统计
                    com.umeng.analytics.MobclickAgent.onEvent(Regist.this, "btnClick_register_done");
                    disProDialog();

                    // The eCouponId key is optional, and a parse error is only logged, so a
                    // successful registration always goes on to doLogin.
                    try {
                        JSONObject mJsonObj = NBSJSONObjectInstrumentation.init(result);
                        if (mJsonObj.has("eCouponId")) {
                            eCouponId = mJsonObj.getString("eCouponId");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    doLogin();
                }

                @Override
                public void onGetDataFailed(int code, String result) {
                    disProDialog();
                    ToastUtils.showToast(Regist.this, result + "");
                }
            });
        }
        // An empty inviter phone is replaced by the value from com.umeng.analytics.AnalyticsConfig.getChannel, so the register
        // call never gets an empty inviter.
        if (inviterPhone.isEmpty()) {
            inviterPhone = com.umeng.analytics.AnalyticsConfig.getChannel(this);
        }
        // Registers with the values checkInputAnother read just before doRegist ran.
        registController.register(name, verify, pwd, inviterPhone, null);
    }

    protected void doLogin() {

        showProDialogCancel();
        if (loginController == null) {
            loginController = new LoginRequest(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String result) {
                    disProDialog();

                    try {
                        // getString throws JSONException when a key is missing, so userId,
                        // mobilePhone, realName, loginName, token and isSetTradePassword must all
                        // be present; if one is absent the catch below closes the screen without
                        // opening MainActivity, and user data stored before that key stays stored.
                        JSONObject ob = NBSJSONObjectInstrumentation.init(result);
                        App.userId = ob.getString("userId");

                        com.obraro.push.PushHelper.getPushAgent().setAlias(App.userId, "mmk");
                        App.setLoginState(true);
                        App.saveUserInfo(ob.getString("mobilePhone"), System.currentTimeMillis(), ob.getString("realName"), ob.getString("loginName"));
                        App.saveToken(ob.getString("token"));

                        // An empty realName marks the user as not name-verified.
                        if (StringUtils.isEmpty(ob.getString("realName"))) {
                            App.setRealNameAuth(false);
                        } else {
                            App.setRealNameAuth(true);
                        }

                        // Only the string "1" counts as a set trade password; any other value
                        // clears the flag.
                        if (ob.getString("isSetTradePassword").equals("1")) {
                            App.setTradePasswordSet(true);
                        } else {
                            App.setTradePasswordSet(false);
                        }

                        // isFirstLoginFlag is optional; when absent the stored first-login flag is
                        // left as it was.
                        if (ob.has("isFirstLoginFlag")) {
                            int num = ob.getInt("isFirstLoginFlag");
                            if (num == 1) {
                                App.setFirstLogin(true);
                            } else {
                                App.setFirstLogin(false);
                            }
                        }
                        // Passes the coupon id from registration, empty if there was none, and
                        // this class's name as comeFrom.
                        Bundle bd = new Bundle();
                        bd.putString("eCouponId", eCouponId);
                        bd.putString("comeFrom", Regist.class.getName());
                        ActivityNavigator.startWithBundle(Regist.this, MainActivity.class, bd);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        finish();
                    }
                }

                @Override
                public void onGetDataFailed(int code, String result) {
                    // Codes 3 and 6 fetch a token and leave the dialog up; onGetNormalToken then
                    // calls doLogin again because retryLogin is true. Any other failure shows the
                    // message and closes the screen.
                    if (code == 3 || code == 6) {
                        retryLogin = true;
                        getToken();
                    } else {
                        disProDialog();
                        ToastUtils.showToast(Regist.this, result + "");
                        finish();
                    }
                }
            });
        }
        // Logs in with the name and pwd just registered, plus the channel from
        // AnalyticsConfig.getChannel.
        loginController.login(name, pwd, com.umeng.analytics.AnalyticsConfig.getChannel(Regist.this));
    }

    /**
     * Reads phone, password and code into the fields and returns true only when all three are
     * non-empty after trimming and the protocol box is ticked; for example a code of two spaces
     * trims to empty and keeps commit disabled.
     */
    private boolean checkInput() {
        name = subViews9.nameEdi.getText().toString().trim();
        pwd = subViews9.pwdEdi.getText().toString().trim();
        verify = subViews9.veriEdi.getText().toString().trim();

        if (StringUtils.isEmpty(name)) {
            return false;
        } else if (StringUtils.isEmpty(pwd)) {
            return false;
        } else if (StringUtils.isEmpty(verify)) {
            return false;
        } else if (!subViews9.protocolView.isChecked()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onProdialogCancel() {
        super.onProdialogCancel();
        // Only requests already created are cancelled; both calls share one try, so a failure is
        // only logged and finish still runs.
        try {
            if (registController != null) {
                registController.cancelRequest(this);// 取消网络请求
            }
            if (loginController != null) {
                loginController.cancelRequest(this);// 取消网络请求
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
    /* * * * * * *统计页面时长* * ** * * */

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports the lifecycle event to the NBS trace engine before the framework call;
        // onPostResume, onStart and onStop below follow the same order, using the app-state
        // monitor for start and stop.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    // 在onStart, onStop中加
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
