/*
 * Handles the last step of the reset flow, where the user enters a new trade password and confirms
 * it. A shared TextWatcher enables the submit button only while both trimmed fields are non-empty;
 * any format rule is left until the click. On click, checkInput checks emptiness, equality and the
 * six-digit format, and stops at the first failure with a toast and focus on the field at fault.
 * Valid input goes through ResetTradePwdStep4Controller, whose success shows a toast and finishes
 * and whose failure shows the error message.
 */
package com.obraro.activitys.products;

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
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.account.ResetTradePwdStep4Controller;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.regex.Pattern;

@InjectLayer(value = R.layout.activity_newpsw_verfiy, parent = R.id.rl_body_main)
@NBSInstrumented
public class SetNewPSWActivity extends BaseActivity implements TraceFieldInterface {

    @InjectAll
    SubViews sv;

    class SubViews {
        EditText newpswEdi;
        EditText configpswEdi;
    }

    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;

    class ClickViews {
        Button doCommit;
    }

    private String newpsw = "";
    private String configpsw = "";
    /**
     * matches() requires the whole string to fit, so this accepts exactly six digits.
     */
    private Pattern tradePwdPattern = Pattern
            .compile("\\d{6}");

    /**
     * Created on the first valid submit and reused after that.
     */
    private ResetTradePwdStep4Controller modifyPswController;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("设置新密码");

        // The same watcher is on both fields, so editing either one re-evaluates the button.
        sv.newpswEdi.addTextChangedListener(wat);
        sv.configpswEdi.addTextChangedListener(wat);
    }

    private void onmyclick(View view) {
        switch (view.getId()) {

            case R.id.doCommit:
                // checkInput has already stored both trimmed values; the reads below give the same
                // strings.
                if (checkInput()) {
                    newpsw = sv.newpswEdi.getText().toString().trim();
                    configpsw = sv.configpswEdi.getText().toString().trim();
                    doModifyPsw();
                }
                break;
        }
    }

    private void doModifyPsw() {
        if (modifyPswController == null) {
            modifyPswController = new ResetTradePwdStep4Controller(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    ToastUtils.showSuccess(SetNewPSWActivity.this, "交易密码重置成功");
                    finish();
                }

                @Override
                public void onGetDataFailed(int statusCode, String errorMsg) {
                    ToastUtils.show(SetNewPSWActivity.this, errorMsg + "");
                }
            });
        }
        // Both values are sent; after checkInput they are equal.
        modifyPswController.resetTradePwdStep4(newpsw, configpsw);
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    TextWatcher wat = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Until the first edit, the button's enabled state is whatever the layout sets.
            if (checkCommitEnable()) {
                cv.doCommit.setEnabled(true);
            } else {
                cv.doCommit.setEnabled(false);
            }
        }
    };

    protected boolean checkCommitEnable() {
        // For example, "123" and "" disable the button, while "123" and "9" enable it, because
        // length and digits are checked only on click.
        if (TextUtils.isEmpty(getNewpsw()) || TextUtils.isEmpty(getConfigpsw())) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * The checks run in this order: new empty, confirm empty, mismatch, new format, confirm
     * format. Each failure toasts, moves focus and returns false.
     */
    private boolean checkInput() {
        boolean result = false;
        newpsw = getNewpsw();
        configpsw = getConfigpsw();
        if (TextUtils.isEmpty(newpsw)) {
            ToastUtils.show(this, "交易密码不能为空");
            // Clears input that was only whitespace, since trimming made it empty.
            sv.newpswEdi.setText("");
            sv.newpswEdi.requestFocus();
            return result;
        } else if (TextUtils.isEmpty(configpsw)) {
            ToastUtils.show(this, "请确认交易密码");
            sv.configpswEdi.setText("");
            sv.configpswEdi.requestFocus();
            return result;
        } else if (!TextUtils.equals(newpsw, configpsw)) {
            ToastUtils.show(this, "两次输入密码不一致");
            sv.configpswEdi.requestFocus();
            return result;
        } else {
            // For example, "12a456" and "1234567" both fail here and focus returns to the
            // new-password field.
            if (!checkTradePsw(newpsw)) {
                sv.newpswEdi.requestFocus();
                ToastUtils.show(this, "请输入6位纯数字的密码");
                return result;
            } else {
                if (!checkTradePsw(configpsw)) {
                    sv.configpswEdi.requestFocus();
                    ToastUtils.show(this, "请输入6位纯数字的密码");
                    return result;
                }
            }
        }

        result = true;
        return result;
    }

    private boolean checkTradePsw(String psw) {
        // For example, "012345" passes, but "12345" fails because it is one digit short.
        return tradePwdPattern.matcher(psw).matches()
                && psw.length() == 6;
    }

    private String getNewpsw() {
        // Trimmed, so leading or trailing spaces are not counted toward the six digits.
        return sv.newpswEdi.getText().toString().trim();

    }

    private String getConfigpsw() {
        return sv.configpswEdi.getText().toString().trim();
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
        // The monitor is told before super.onStart, as in the other lifecycle overrides.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
