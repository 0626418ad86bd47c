/*
 * Handles the identity step of the reset flow. On submit it reads the trimmed name and ID-card
 * number and sends both through a lazily created ForgetTradePwdStep3Request. Success opens
 * SetNewPSWActivity and finishes this screen; failure shows the returned message in a toast. No
 * local validation is done, so empty values are sent as they are. The lifecycle overrides report
 * to the NBS agent before calling super.
 */
package com.obraro.activitys.products;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.account.identity.ForgetTradePwdStep3Request;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@InjectLayer(value = R.layout.activity_shiming_verfiy, parent = R.id.rl_body_main)
@NBSInstrumented
public class ShimingVerfiyActivity extends BaseActivity implements TraceFieldInterface {

    @InjectAll
    SubViews sv;

    class SubViews {
        EditText nameEdi;
        EditText idCardEdi;
    }

    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;

    class ClickViews {
        Button doCommit;
    }

    /**
     * Overwritten from the input on every submit.
     */
    private String name = "";//姓名
    private String idCardNum = "";//身份证号

    /**
     * Created on the first submit and reused, so every request uses the first DataCallback.
     */
    private ForgetTradePwdStep3Request shimingController;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("身份验证");
    }

    private void onmyclick(View view) {
        switch (view.getId()) {

            case R.id.doCommit:
                // Both fields are only trimmed, with no emptiness or format check before the
                // request.
                name = sv.nameEdi.getText().toString().trim();
                idCardNum = sv.idCardEdi.getText().toString().trim();
                doShimingVerify();
                break;
        }
    }

    private void doShimingVerify() {
        if (shimingController == null) {
            shimingController = new ForgetTradePwdStep3Request(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    ActivityNavigator.go(ShimingVerfiyActivity.this, SetNewPSWActivity.class);
                    // Finishing removes this screen, so going back from SetNewPSWActivity does not
                    // return here.
                    finish();
                }

                @Override
                public void onGetDataFailed(int statusCode, String errorMsg) {
                    // errorMsg + "" turns a null message into the text "null" rather than passing
                    // null to the toast.
                    ToastUtils.show(ShimingVerfiyActivity.this, errorMsg + "");
                }
            });
        }
        // Called on every submit, including the first, with the values just read.
        shimingController.verifyForgetTradePwd(name, idCardNum);
    }

    @Override
    public void onLeftClick() {
        // The left title button acts like the system back key.
        onBackPressed();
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
