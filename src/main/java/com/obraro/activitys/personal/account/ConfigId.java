/*
 * Collects a real name and an ID number, submits them with the user's phone through
 * IdCardVerifyController, and on success marks the cached app-wide real-name state as verified.
 * One TextWatcher is attached to both fields and enables the commit button only while both trimmed
 * inputs are non-empty. A click runs checkInput first, which copies the trimmed text into nameStr
 * and idStr. doShiming reads those fields, so it must only run after checkInput has returned true.
 * On success the screen sets RESULT_OK, updates App and closes; on failure it shows the message
 * and stays open.
 */
package com.obraro.activitys.personal.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.account.IdCardVerifyController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.StringUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * @Title: ConfigId.java
 * @Package com.obraro.activitys.personal.account
 * @Description: 实名认证 填写身份信息
 * 
 */
@InjectLayer(value = R.layout.layout_account_configid, parent = R.id.rl_body_main)
@NBSInstrumented
public class ConfigId extends BaseActivity implements TraceFieldInterface {

	/***************************************************************************
	 * start view
	 **************************************************************************/
	@InjectAll
	SubViews subViews;

	class SubViews {
		EditText nameEdi;// 真实姓名
		EditText idEdi;// 身份证号码
	}

	/**
	 * The binder routes clicks on ClickViews' buttons to the method named by the string
	 * "onmyclick", so renaming that method breaks the click handling.
	 */
	@InjectAll(value = { @InjectBinder(method = "onmyclick", listeners = OnClick.class) })
	ClickViews clickViews;

	class ClickViews {
		Button doCommit;// 确认提交按钮
	}

	/**
	 * A single watcher is shared by both fields, so an edit to either one re-evaluates the button
	 * state.
	 */
	TextWatcher inputWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit. For example, a name "Li" with an ID of only spaces trims to
			// empty, so the button stays disabled.
			if (checkInputAnother()) {
				clickViews.doCommit.setEnabled(true);
			} else {
				clickViews.doCommit.setEnabled(false);
			}
		}
	};

	/***************************************************************************
	 * end view
	 **************************************************************************/

	private String nameStr;// 真实姓名
	private String idStr;// 身份证号码

	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setTitle("身份信息确认");
		setRightIconGone();
		
		subViews.nameEdi.addTextChangedListener(inputWatcher);
		subViews.idEdi.addTextChangedListener(inputWatcher);
	}

	/**
	 * Same emptiness test as checkInput, but it doesn't write fields or show toasts, so it can run
	 * on every keystroke.
	 */
	private boolean checkInputAnother() {

		return !StringUtils.isEmpty(subViews.nameEdi.getText().toString().trim())
				&& !StringUtils.isEmpty(subViews.idEdi.getText().toString().trim());

	}

	@Override
	public void onLeftClick() {
		this.onBackPressed();
	}

	/**
	 * Only doCommit is handled; any other id falls through with no effect.
	 */
	private void onmyclick(View v) {
		switch (v.getId()) {
		case R.id.doCommit:// 确认按钮
			// checkInput must run before doShiming because it captures nameStr and idStr, which
			// the request sends.
			if (checkInput()) {
				doShiming();// 提交实名认证资料
			}
			break;
		}
	}

	/**
	 * 提交实名认证资料
	 */
	private void doShiming() {

		// The dialog is dismissed in both the success and the failure callback.
		showProDialog();

		new IdCardVerifyController(this, new DataCallback() {

			@Override
			public void onGetDataSuccess(String data) {
				disProDialog();
				// Tells an activity that started this screen for a result that verification
				// passed.
				setResult(RESULT_OK);

				ToastUtils.show(ConfigId.this, "" + data);
				// 更新App中缓存的实名状态与姓名
				App.setRealNameVerified(true);
				// Stores the name captured at submit time, not the field's current text.
				App.setRealName(nameStr);
				finish();
			}

			@Override
			public void onGetDataFailed(int code, String msg) {
				disProDialog();
				ToastUtils.show(ConfigId.this, "" + msg);

			}
		}).verifyIdCard(App.getUserPhone(), nameStr, idStr);

	}

	/**
	 * 检查输入信息是否为空
	 */
	private boolean checkInput() {
		boolean flag = false;

		nameStr = subViews.nameEdi.getText().toString().trim();
		idStr = subViews.idEdi.getText().toString().trim();

		// The name is checked before the ID, so only one message shows. A whitespace-only entry is
		// cleared so the field shows its empty state.
		if (StringUtils.isEmpty(nameStr)) {// 真实姓名不能为空
			subViews.nameEdi.setText("");
			ToastUtils.show(this, "请输入真实姓名");
		} else if (StringUtils.isEmpty(idStr)) {// 身份证号码不能为空
			subViews.idEdi.setText("");
			ToastUtils.show(this, "请输入身份证号码");
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		// Each tracing hook reports the class's simple name before delegating to the normal
		// lifecycle.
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
