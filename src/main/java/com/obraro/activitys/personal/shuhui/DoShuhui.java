/*
 * Redemption screen: initView sets the header with a subtitle and hides the right icon. The commit
 * button only shows a success toast and closes the screen; this code sends no request. The
 * lifecycle overrides report to the NBS agent before calling super.
 */
package com.obraro.activitys.personal.shuhui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 页面名称: 赎回操作
 */

@InjectLayer(value = R.layout.layout_account_doshuhui, parent = R.id.rl_body_main)
@NBSInstrumented
public class DoShuhui extends BaseActivity implements TraceFieldInterface {

    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;

    @InjectAll
    SubViews sv;

    /**
     * Not read anywhere in this class.
     */
    private final int FRAGMENT_NUM = 2;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("赎回操作");
        showSubTitle("(幸福贷)");
        setRightIconGone();
    }

    /*
    * 功能: 点击处理
     */
    public void onmyclick(View v) {
        switch (v.getId()) {
            case R.id.doCommit:
                // The success toast is shown before finish, so it stays visible after the screen
                // closes.
                ToastUtils.show(this, "提交申请成功");
                finish();
                break;
        }
    }

    @Override
    public void onLeftClick() {
        // The header back icon goes through onBackPressed, so both paths end in the same finish
        // call.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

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

    class ClickViews {
        Button doCommit;

        /**
         * These are bound to onmyclick, but no case handles their ids, so tapping them does
         * nothing.
         */
        RelativeLayout sysRe;
        RelativeLayout acRe;
    }

    /**
     * Empty, so injection fills no display views on this screen.
     */
    class SubViews {

    }
}
