/*
 * Lets a logged-in user change the login password by entering the old one and the new one twice. A
 * TextWatcher on all three fields keeps the commit button enabled only while each has non-blank
 * text. A tap on the button runs checkInput, which stores the trimmed values in fields; only if it
 * passes does changePwd send them with the user's phone through a PasswordChange request. On
 * success the server's reply is shown and the screen finishes with RESULT_OK; on failure the
 * message is shown and the input stays.
 */
package com.obraro.activitys.personal.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.obraro.data.account.PasswordChange;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 登录密码修改
 */
@InjectLayer(value = R.layout.layout_account_changeloginpwd, parent = R.id.rl_body_main)
@NBSInstrumented
public class ChangeLoginPwd extends BaseActivity implements TraceFieldInterface {

    @InjectAll
    SubViews sv;
    @InjectAll(value = {@InjectBinder(method = "onmyclick", listeners = OnClick.class)})
    ClickViews cv;

    class ClickViews {
        Button doCommit;

    }

    class SubViews {
        EditText oldPwdEdi;
        EditText pwdEdi;
        EditText rePwdEdi;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("修改登录密码");
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setRightIconGone();
        // The same watcher sits on all three fields, so an edit in any of them re-evaluates the
        // button.
        sv.oldPwdEdi.addTextChangedListener(wat);
        sv.pwdEdi.addTextChangedListener(wat);
        sv.rePwdEdi.addTextChangedListener(wat);
    }

    private void onmyclick(View v) {
        switch (v.getId()) {
            case R.id.doCommit:
                // checkInput must run before changePwd because it fills oldPwdStr, pwdStr and
                // repwdStr, which the request reads.
                if (checkInput()) {
                    changePwd();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 修改密码
     */
    private void changePwd() {
    	showProDialog();
    	// Created once and reused, so later submits keep the first callback.
    	if(changeLoginPwdController == null){
    		changeLoginPwdController = new PasswordChange(this, new DataCallback() {
				@Override
				public void onGetDataSuccess(String data) {
					disProDialog();
					ToastUtils.show(ChangeLoginPwd.this, "" + data);
		            setResult(RESULT_OK);
		            ChangeLoginPwd.this.finish();
				}
				@Override
				public void onGetDataFailed(int errorCode, String message) {
					disProDialog();
					ToastUtils.show(ChangeLoginPwd.this, "" + message);
				}
			});
    	}
    	// Sends the phone from App, an empty second argument, then the old, new and repeated
    	// password in that order.
    	changeLoginPwdController.changePassword(
    			App.getUserPhone(), "", oldPwdStr, pwdStr,
				repwdStr);
	}

	private PasswordChange changeLoginPwdController;
	/**
	 * Set only by checkInput; they hold the trimmed inputs from the last validation.
	 */
	private String oldPwdStr;
	private String pwdStr;
	private String repwdStr;
    // 输入框监听
    TextWatcher wat = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled exactly when checkCommitEnable is true, re-checked after every
            // edit.
            if (checkCommitEnable()) {
                cv.doCommit.setEnabled(true);
            } else {
                cv.doCommit.setEnabled(false);
            }
        }

    };

    private boolean checkInput() {
    	oldPwdStr = getOldPwdStr();
    	pwdStr = getPwdStr();
        repwdStr = getRePwdStr();

        // Checks run in field order and stop at the first failure, so only one toast shows. A
        // field of only spaces trims to empty, and setText("") clears those spaces before focusing
        // it.
        if (TextUtils.isEmpty(oldPwdStr)) {
            sv.oldPwdEdi.setText("");
            sv.oldPwdEdi.requestFocus();
            ToastUtils.show(ChangeLoginPwd.this, "请输入旧登录密码");
            return false;
        }

        if (TextUtils.isEmpty(pwdStr)) {
            sv.pwdEdi.setText("");
            sv.pwdEdi.requestFocus();
            ToastUtils.show(ChangeLoginPwd.this, "请输入新密码");
            return false;
        }

        if (TextUtils.isEmpty(repwdStr)) {
            sv.rePwdEdi.setText("");
            sv.rePwdEdi.requestFocus();
            ToastUtils.show(ChangeLoginPwd.this, "请再次输入新密码");
            return false;
        } else if (!pwdStr.equals(repwdStr)) {
            sv.rePwdEdi.requestFocus();
            ToastUtils.show(ChangeLoginPwd.this, "两次输入密码不一致");
            return false;
        }

        return true;
    }

    protected boolean checkCommitEnable() {
        // Uses the same trimmed getters, so whitespace-only text counts as empty here just as in
        // checkInput.
        if (getOldPwdStr().equals("") || getPwdStr().equals("") || getRePwdStr().equals("")) {
            return false;
        }
        return true;
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    private String getOldPwdStr() {
        // Trimming means leading or trailing spaces are never sent as part of a password.
        return sv.oldPwdEdi.getText().toString().trim();
    }

    private String getPwdStr() {
        return sv.pwdEdi.getText().toString().trim();
    }

    private String getRePwdStr() {
        return sv.rePwdEdi.getText().toString().trim();
    }
    
    

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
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
