/*
 * Intro screen shown before gesture-password setup. It shows an image pushed down by a margin
 * proportional to screen height, and a button that opens GestureLock with a type value of 1 and
 * then closes this screen, so back navigation skips it.
 */
package com.obraro.activitys.personal.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.DensityUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 
 * @Title: GestureLockFirst.java
 * @Package com.obraro.activitys.personal.account
 * @Description:手势密码引导页
 * 
 */
@InjectLayer(value = R.layout.layout_account_gesturelock_first, parent = R.id.rl_body_main)
@NBSInstrumented
public class GestureLockFirst extends BaseActivity implements TraceFieldInterface {

	/***************************************************************************
	 * start view
	 **************************************************************************/
	@InjectAll
	SubViews subViews;

	class SubViews {
		ImageView img;
	}

	@InjectAll(value = { @InjectBinder(method = "onmyclick", listeners = OnClick.class) })
	ClickViews clickViews;

	class ClickViews {
		Button doNext;// 设置手势密码

	}

	/***************************************************************************
	 * end view
	 **************************************************************************/

	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setTitle("手势密码锁定");
		setRightIconGone();
		try {
			// initHeight comes from BaseActivity, and the margin scales 150 px on a 1920 px
			// reference height. For example, 1280 gives 1280*150/1920 = 100. Multiplying before
			// dividing keeps integer precision. A failure is only printed, so the rest of initView
			// still runs.
			DensityUtils.setMargins(subViews.img, 0, initHeight * 150 / 1920, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLeftClick() {
		// The title-bar back icon behaves like the system back key.
		this.onBackPressed();
	}

	private void onmyclick(View v) {
		switch (v.getId()) {
		case R.id.doNext:// 设置手势密码按钮
			Bundle bundle = new Bundle();
			// GestureLock receives the value 1 under the key "type".
			bundle.putInt("type", 1);
			ActivityNavigator.startActivity(this, GestureLock.class,
					bundle);
			// Finishing after the launch removes the intro from the back stack.
			finish();
			break;
		}
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		// Reports the class's simple name to the tracing engine before the normal lifecycle step.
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

}
