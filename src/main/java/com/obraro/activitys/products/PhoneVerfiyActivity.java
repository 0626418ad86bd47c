/*
 * Drives the phone-check screen, which sits before ShimingVerfiyActivity and SetNewPSWActivity in
 * the trade-password reset flow. initView starts a ForgetTradePwdController query whose success
 * sets inited. Until then the get-code button only shows a toast. Once inited, the button sends
 * the phone number through ChangeTradePasswordController, and a successful send starts a 60-second
 * countdown driven by mhandler, which shares NUM with resetCheckNum. Submit sends the typed code
 * through ForgetTradePwdStep2Controller; on success it opens ShimingVerfiyActivity and finishes.
 */
package com.obraro.activitys.products;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.account.ChangeTradePasswordController;
import com.obraro.data.account.ForgetTradePwdStep2Controller;
import com.obraro.data.account.ForgetTradePwdController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@InjectLayer(value = R.layout.activity_phone_verfiy, parent = R.id.rl_body_main)
@NBSInstrumented
public class PhoneVerfiyActivity extends BaseActivity implements TraceFieldInterface {

    @InjectAll
    SubViews sv;

    class SubViews {
        EditText phoneInputEdi;
        EditText vericodeEdi;
    }

    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;

    class ClickViews {
        Button getVerifyNum;
        Button doCommit;
    }

    /**
     * Created on the first get-code click and reused after that.
     */
    private ChangeTradePasswordController msgVerCodeController;
    /**
     * Created on the first submit and reused after that.
     */
    private ForgetTradePwdStep2Controller phoneVerifyController;
    private String mobilePhone = "";//手机号码
    private String verifyCode = "";//验证码
    /**
     * Seconds left in the resend countdown. mhandler decrements it, and resetCheckNum restores it
     * to 60.
     */
    private int NUM = 60;//发送验证码的计数
    /**
     * Becomes true only in the init query's success callback. A failed query leaves it false for
     * the life of this screen, with no retry.
     */
    private boolean inited = false;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("手机号验证");
        resetPswInit();
    }

    private void onmyclick(View view) {
        switch (view.getId()) {
            case R.id.getVerifyNum: //获取验证码

                // Blocks sending a code until the init query has succeeded.
                if (!inited) {
                    ToastUtils.show(this,"进入重置交易密码未成功，无法获取验证码");
                    return;
                }

                // The number is trimmed and checked only for emptiness; no format check is made
                // here.
                mobilePhone = sv.phoneInputEdi.getText().toString().trim();
                if (StringUtils.isEmpty(mobilePhone)) {
                    ToastUtils.show(this, "请输入手机号码");
                    return;
                }
                //验证码发送
                getVerifyCode();
                break;
            case R.id.doCommit: //提交验证码

                // The code is not checked for emptiness before being sent.
                verifyCode = sv.vericodeEdi.getText().toString().trim();
                //确定验证
                doVerifyPhone();
                // The countdown stops and the button is re-enabled as soon as verification is
                // started, whether or not it later succeeds.
                resetCheckNum();
                break;
        }
    }

    private void resetPswInit() {
        // A new controller is built on each call. Its failure callback does nothing, so a failed
        // init shows no message.
        ForgetTradePwdController resetPswInitController = new ForgetTradePwdController(this, new DataCallback() {
            @Override
            public void onGetDataSuccess(String result) {
                inited = true;
            }

            @Override
            public void onGetDataFailed(int statusCode, String errorMsg) {
            }
        });

        resetPswInitController.queryForgetTradePwd();
    }

    /**
     * Message 0 is a one-second tick. The first tick after a successful send takes NUM from 60 to
     * 59, shows "59", disables the button and reposts itself. The tick that brings NUM to 0 calls
     * resetCheckNum instead, so the button counts 59 down to 1.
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
                        cv.getVerifyNum.setText(NUM + "");
                        cv.getVerifyNum.setEnabled(false);
                        mhandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }
    };

    public void resetCheckNum() {
        // Removing pending message 0 breaks the chain of self-reposted ticks before NUM is reset.
        mhandler.removeMessages(0);
        NUM = 60;
        cv.getVerifyNum.setText("重新发送");
        cv.getVerifyNum.setEnabled(true);
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    private void doVerifyPhone() {
        if (phoneVerifyController == null) {
            phoneVerifyController = new ForgetTradePwdStep2Controller(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    ActivityNavigator.go(PhoneVerfiyActivity.this, ShimingVerfiyActivity.class);
                    finish();
                }

                @Override
                public void onGetDataFailed(int statusCode, String errorMsg) {
                    ToastUtils.show(PhoneVerfiyActivity.this, errorMsg + "");
                }
            });
        }
        // Only the code is sent; the phone number is not passed to this request.
        phoneVerifyController.verifyTradePwdPhoneStep2(verifyCode);
    }


    public void getVerifyCode() {

        if (msgVerCodeController == null) {
            msgVerCodeController = new ChangeTradePasswordController(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String result) {
                    sv.phoneInputEdi.requestFocus();
                    // Sent with no delay, so the first tick runs at once and later ticks follow
                    // one second apart.
                    mhandler.sendEmptyMessage(0);
                }

                @Override
                public void onGetDataFailed(int statusCode, String errorMsg) {
                    ToastUtils.show(PhoneVerfiyActivity.this, errorMsg + "");
                }
            });
        }
        // Sends the trimmed phone number read in onmyclick.
        msgVerCodeController.getChangeTradePasswordCode(mobilePhone, 0);
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
