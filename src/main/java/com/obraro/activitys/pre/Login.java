/*
 * Runs the sign-in screen: it takes an account name and password, or a WeChat authorization, sends
 * them to the server, and on success saves the returned profile and closes with RESULT_OK. Text
 * watchers on both fields toggle their clear icons and enable the commit button, while a layout
 * listener on the root view swaps the logo for a spacer whenever the soft keyboard appears or
 * hides. A password login runs checkInput, doLogin, then dealWhenLogin; a WeChat login runs
 * doLoginByWeixin, loginDriByWeixin, checkOpenid, then either the phone binding screen or
 * dealWhenLogin. Between initView and onDestroy the activity listens for String events on the
 * default EventBus and finishes itself on "regist_success".
 */
package com.obraro.activitys.pre;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.personal.account.GestureLock;
import com.obraro.data.account.identity.WeChatLoginRequest;
import com.obraro.data.account.login.LoginRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.AppConstants;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.SoftInputUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.UserProfileUtils;
import com.obraro.utils.StringUtils2;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Also serves as the focus listener of both input fields, logging one analytics event for each
 * field when it gains focus.
 */
public class Login extends BaseActivity2 implements View.OnFocusChangeListener {
    @BindView(R.id.nameEdi)
    EditText nameEdi;
    @BindView(R.id.pwdEdi)
    EditText pwdEdi;
    @BindView(R.id.doCommit)
    Button doCommit;
    @BindView(R.id.toRegist)
    TextView toRegist;
    @BindView(R.id.forgetPwd)
    TextView forgetPwd;
    @BindView(R.id.eyeImg)
    ImageView eyeImg;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_clear2)
    ImageView iv_clear2;
    @BindView(R.id.loginByWeixin)
    LinearLayout loginByWeixin;
    @BindView(R.id.logoImg)
    ImageView logoImg;
    @BindView(R.id.placeView)
    View placeView;

    /**
     * Built on the first doLogin call and reused by every later one, including the rerun after a
     * token refresh.
     */
    private LoginRequest controller;
    private boolean showPwd = false;
    /**
     * Trimmed copies of the inputs filled by checkInput; doLogin sends whatever these hold, so a
     * rerun from onGetNormalToken resends the same pair.
     */
    private String name = "";
    private String pwd = "";
    private WeChatLoginRequest checkOpenidController;
    private SHARE_MEDIA share_media;
    /**
     * openid of the newest checkOpenid call, read by the shared callback when the server answers.
     */
    private String checkingOpenid;

    @Override
    protected int getContentView() {
        return R.layout.layout_account_login;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == nameEdi) {
            if (hasFocus) {
                MobclickAgent.onEvent(this, "a_10003");
            }
        } else if (v == pwdEdi) {
            if (hasFocus) {
                MobclickAgent.onEvent(this, "a_10004");
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        MobclickAgent.onEvent(this, "a_10001");
        // Paired with the unregister in onDestroy; while registered, onMessageEvent closes this
        // screen when "regist_success" is posted.
        EventBus.getDefault().register(this);
        setLeftIcon(R.drawable.ic_top_close);
        setTitle("");
        setRightIconGone();
        hideTitleDev();
        // Null when the starting Intent carries no "platform" extra.
        share_media = (SHARE_MEDIA) getIntent().getSerializableExtra("platform");
        nameEdi.setOnFocusChangeListener(this);
        pwdEdi.setOnFocusChangeListener(this);
        nameEdi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field holds at least one character, so
                // emptying the field through iv_clear hides the icon again through this same
                // watcher.
                if (s.length() >= 1) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit of either field, so the button state always follows the
                // current text of both.
                resetCommitBtn();
            }
        });
        pwdEdi.addTextChangedListener(new TextWatcher() {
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
        });
        // Hides the logo and shows the spacer while the keyboard is judged open, and reverses that
        // when it closes.
        setKeyboardListener(new OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    logoImg.setVisibility(View.GONE);
                    placeView.setVisibility(View.VISIBLE);
                } else {
                    logoImg.setVisibility(View.VISIBLE);
                    placeView.setVisibility(View.GONE);
                }
            }
        });
        // Runs on this thread's looper 300 ms after initView returns; it focuses the account
        // field, opens the keyboard and logs the account-focus event.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftInputUtils.showKeyboard(nameEdi, Login.this);
                nameEdi.requestFocus();
                MobclickAgent.onEvent(Login.this, "a_10003");
            }
        }, 300);
    }

    /**
     * Watches every global layout of root_container and calls listener only when the keyboard
     * state flips, judged by how much of the root view's height the visible window frame leaves
     * uncovered. root_container must exist in the current layout, otherwise findViewById returns
     * null and the next line throws.
     */
    public final void setKeyboardListener(final OnKeyboardVisibilityListener listener) {
        final View activityRootView = findViewById(R.id.root_container);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    private final int DefaultKeyboardDP = 100;

                    // Threshold in dp: 100, plus 48 on Lollipop and later, giving 148 there.
                    private final int EstimatedKeyboardDP = DefaultKeyboardDP
                            + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);

                    private final Rect windowRect = new Rect();

                    // Starts false, so layouts with the keyboard hidden never reach the listener
                    // until a real change of state.
                    private boolean wasOpened;

                    @Override
                    public void onGlobalLayout() {
                        // At a density of 2.0 the 148 dp threshold becomes 296 px.
                        int estimatedKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                EstimatedKeyboardDP, activityRootView.getResources().getDisplayMetrics());
                        activityRootView.getWindowVisibleDisplayFrame(windowRect);
                        // Example: a 1920 px root view with a visible frame from top 50 to bottom
                        // 1000 gives 1920 - 950 = 970, which is at least 296, so the keyboard
                        // counts as shown.
                        int heightDiff = activityRootView.getRootView().getHeight() - (windowRect.bottom - windowRect.top);
                        boolean isVisible = heightDiff >= estimatedKeyboardHeight;
                        // Repeated layouts in an unchanged state stop here, so the listener fires
                        // once per open and once per close.
                        if (isVisible == wasOpened) {
                            LogUtils.logErrorWithTag("Keyboard state", "Ignoring global layout change...");
                            return;
                        }
                        wasOpened = isVisible;
                        listener.onVisibilityChanged(isVisible);
                    }
                }
        );
    }

    /**
     * Callback of setKeyboardListener; visible is true just after the keyboard is judged shown and
     * false just after it is judged hidden.
     */
    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Reads the raw, untrimmed text, so a field of only spaces still enables the button;
     * checkInput trims and rejects that case on click.
     */
    private void resetCommitBtn() {
        String phone = nameEdi.getText().toString();
        String used = pwdEdi.getText().toString();
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(used)) {
            doCommit.setEnabled(false);
        } else {
            doCommit.setEnabled(true);
        }
    }

    /**
     * Closes the screen without setting a result.
     */
    @Override
    public void onLeftClick() {
        MobclickAgent.onEvent(this, "a_10002");
        finish();
    }

    @OnClick(R.id.doCommit)
    public void doCommit() {
        // Proceeds only when isFastClick returns false, and sends the request only once both
        // trimmed inputs are non-empty.
        if (!StringUtils2.isFastClick()) {
            if (checkInput()) {
                MobclickAgent.onEvent(this, "a_10006");
                doLogin();
            }
        }
    }

    @OnClick(R.id.toRegist)
    public void toRegist() {
        if (!StringUtils2.isFastClick()) {
            MobclickAgent.onEvent(this, "a_10008");
            MobclickAgent.onEvent(this, "btnClick_login_register");
            // Unlike forgetPwd, this also closes the login screen once registration is opened.
            IntentUtils.startActivity(this, RegistFist.class);
            finish();
        }
    }

    @OnClick(R.id.forgetPwd)
    public void forgetPwd() {
        if (!StringUtils2.isFastClick()) {
            MobclickAgent.onEvent(this, "a_10007");
            IntentUtils.startActivity(this, FogetPwd.class);
        }
    }

    @OnClick(R.id.eyeImg)
    public void eyeImg() {
        // Toggles between hidden and visible password; the analytics event is logged only when
        // switching to visible.
        if (showPwd) {
            showPwd = false;
            eyeImg.setImageResource(R.drawable.icon_closed_eye);
            pwdEdi.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            MobclickAgent.onEvent(this, "a_10005");
            showPwd = true;
            eyeImg.setImageResource(R.drawable.icon_open_eye);
            pwdEdi.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is put back after the last character.
        pwdEdi.setSelection(pwdEdi.getText().toString().length());
    }

    @OnClick(R.id.iv_clear)
    public void iv_clear() {
        nameEdi.setText("");
    }

    @OnClick(R.id.iv_clear2)
    public void iv_clear2() {
        pwdEdi.setText("");
    }

    @OnClick(R.id.loginByWeixin)
    public void loginByWeixin() {
        // Same fast-click guard as the other buttons before starting the WeChat flow.
        if (!StringUtils2.isFastClick()) {
            //友盟统计
            MobclickAgent.onEvent(this, "a_10001_1");
            doLoginByWeixin();
        }
    }


    /**
     * First removes any stored WeChat authorization; whether that removal completes or fails,
     * loginDriByWeixin then requests fresh platform info, while a cancel ends the flow silently.
     */
    private void doLoginByWeixin() {
        UMAuthListener authListener = new UMAuthListener() {
            /**
             * @desc 授权开始的回调
             * @param platform 平台名称
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @desc 授权成功的回调
             * @param platform 平台名称
             * @param action 行为序号
             * @param data 返回的数据
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                loginDriByWeixin();
            }

            /**
             * @desc 授权失败的回调
             * @param platform 平台名称
             * @param action 行为序号
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                loginDriByWeixin();
            }

            /**
             * @desc 授权取消的回调
             * @param platform 平台名称
             * @param action 行为序号
             */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        };
        UMShareAPI.get(this).deleteOauth(Login.this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Asks the share SDK for the user's WeChat info; only a completed call whose map holds a
     * non-empty "openid" moves on to checkOpenid, while an error or cancel is only logged.
     */
    private void loginDriByWeixin() {
        UMAuthListener authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LogUtils.logError("onComplete");
                if (data == null) {
                    ToastUtils.showShort(Login.this, "微信数据异常，请稍后再试");
                } else {
                    String openid = data.get("openid");
                    if (StringUtils.isEmpty(openid)) {
                        ToastUtils.showShort(Login.this, "微信数据异常，请稍后再试");
                    } else {
                        //判断当前openid的状态
                        checkOpenid(openid);
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                LogUtils.logError("onError");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                LogUtils.logError("onCancel");
            }
        };

        // The result reaches authListener through onActivityResult, which forwards activity
        // results to UMShareAPI.
        UMShareAPI.get(Login.this).getPlatformInfo(Login.this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * The request object and its callback are built once and reused. The callback reads the
     * openid of the latest call, so the bind screen is handed the openid the server checked.
     */
    private void checkOpenid(final String openid) {
        checkingOpenid = openid;
        // Both callbacks dismiss this dialog, so every server answer ends the spinner.
        showProDialog();
        // Only the first call builds the request; later calls reuse it, which is why the callback
        // takes the openid from checkingOpenid rather than the parameter.
        if (checkOpenidController == null) {
            checkOpenidController = new WeChatLoginRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    if (StringUtils.isEmpty(data)) {
                        ToastUtils.showShort(Login.this, "数据异常，请稍后重试");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // A missing or non-integer wxBind throws and lands in the catch below,
                            // showing the data-error toast.
                            int wxBind = jsonObject.getInt("wxBind");
                            // 0 opens the binding screen with the openid, 1 logs in through
                            // dealWhenLogin with isThird true, and any other value leaves the
                            // screen as it is with the dialog closed.
                            if (wxBind == 0) {
                                //openid未绑定，跳转至绑定界面
                                Bundle bundle = new Bundle();
                                bundle.putString("openid", checkingOpenid);
                                IntentUtils.startActivity(Login.this, BindPhoneFist.class, bundle);
                            } else if (wxBind == 1) {
                                //登录成功
                                dealWhenLogin(data, true);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(Login.this, "数据异常，请稍后重试");
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errCode, String errMsg) {
                    disProDialog();
                    ToastUtils.showShort(Login.this, "" + errMsg);
                }
            });
        }
        checkOpenidController.loginWithWeChat(openid);
    }

    /**
     * Stores trimmed text into name and pwd and returns true only if both are non-empty; the
     * account is checked first, so with both empty only the account prompt shows.
     */
    private boolean checkInput() {
        boolean isSuccess = false;
        name = nameEdi.getText().toString().trim();
        pwd = pwdEdi.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort(this, "请输入账号");
        } else {
            if (StringUtils.isEmpty(pwd)) {
                ToastUtils.showShort(this, "请输入密码");
            } else {
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * Shows a cancellable progress dialog and sends name, pwd and the analytics channel. On
     * failure codes 3 and 6 the dialog stays up and getToken is called; onGetNormalToken,
     * overridden below, reruns doLogin, and onGetNormalTokenFailed ends the attempt with a toast.
     */
    private void doLogin() {
        showProDialogCancel();
        if (controller == null) {
            controller = new LoginRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    dealWhenLogin(data, false);
                }

                @Override
                public void onGetDataFailed(int errCode, String errMsg) {
                    if (errCode == 3 || errCode == 6) {
                        getToken();
                    } else {
                        disProDialog();
                        ToastUtils.showShort(Login.this, "" + errMsg);
                    }
                }
            });
        }
        controller.login(name, pwd, AnalyticsConfig.getChannel(this));
    }

    /**
     * Saves the server response as the login and marks RESULT_OK, then picks the next step by
     * App.isOpenGesture and isThird. Empty data does nothing, leaving the screen open with the
     * dialog already closed.
     */
    private void dealWhenLogin(String data, boolean isThird) {
        if (!StringUtils.isEmpty(data)) {
            App.pending = true;
            UserProfileUtils.saveLogin(data);
            this.setResult(RESULT_OK);
            // Gesture lock off: the user is offered to set one until the stored count reaches 3.
            // Example: a stored count of 0 becomes 1 and the dialog appears; once the count reads
            // 3, the screen closes without asking.
            if (!App.isOpenGesture()) {
                ToastUtils.showShort(this, "登录成功");
                int time = App.getGestureLockInfo();
                if (time == 3) {
                    //不再询问
                    EventBus.getDefault().post("regist_success");
                    finish();
                } else {
                    time++;
                    App.setGestureLockInfo(time);
                    // Receives the dialog's choice as message 8001 or 8002; both post
                    // "regist_success" and finish, 8002 first opening GestureLock with type 1, and
                    // other codes are ignored.
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            switch (msg.what) {
                                case 8001:
                                    EventBus.getDefault().post("regist_success");
                                    finish();
                                    break;
                                case 8002:
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 1);
                                    IntentUtils.startActivity(Login.this, GestureLock.class, bundle);
                                    EventBus.getDefault().post("regist_success");
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    DialogUtils.showTwoButtonHandlerDialog(this, new String[]{"下次再说", "立即设置"},
                            "设置手势密码", "手势密码方便快捷登录", handler);
                }
            } else {
                // Gesture lock on: a WeChat login posts WECHAT_LOGIN_EVENT and opens GestureLock
                // with type 3, a password login only posts "regist_success"; both then finish.
                if (isThird) {
                    EventBus.getDefault().post(AppConstants.WECHAT_LOGIN_EVENT);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    IntentUtils.startActivity(Login.this, GestureLock.class, bundle);
                } else {
                    EventBus.getDefault().post("regist_success");
                }
                finish();
            }
        }
    }

    @Override
    protected void onGetNormalToken() {
        super.onGetNormalToken();
        doLogin();
    }

    @Override
    protected void onGetNormalTokenFailed() {
        super.onGetNormalTokenFailed();
        // Closes the dialog that doLogin left open on error codes 3 and 6.
        disProDialog();
        ToastUtils.showShort(this, "登录失败，请稍后重试");
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the parent teardown so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String data) {
        if (!StringUtils.isEmpty(data)) {
            if (data.equals("regist_success")) {
                this.setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can deliver it to the pending UMAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);//分享须要重写的方法
    }
}
