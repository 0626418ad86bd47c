/*
 * Second step of password recovery: takes the phone number and SMS code passed in by FogetPwd,
 * collects a new password and sends all three to reset the login password. The submit button is
 * enabled while the trimmed password is non-empty, and the click itself also enforces a minimum
 * length of 6. On success the screen sets RESULT_OK before finishing, which FogetPwd reads to
 * close itself.
 */
package com.obraro.activitys.pre;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.ResetPasswordController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.ToastUtils;

public class FogetPwdSecond extends BaseActivity2 {
    @BindView(R.id.pwdEdi)
    EditText pwdEdi;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.doCommit)
    Button doCommit;

    private int NUM = 60;
    private String pwdStr, phoneStr, verifyNum;

    @Override
    protected int getContentView() {
        return R.layout.layout_account_fogetpwd_second;
    }


    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setTitle("重新设置密码");
        setRightIconGone();
        pwdEdi.addTextChangedListener(pwdWatcher);
        // Runs after super.initView so the extras are read once the screen is set up.
        initData();
    }

    /**
     * Reads the extras put by FogetPwd; without a bundle, phoneStr and verifyNum stay null.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phoneStr = bundle.getString("phoneStr");
            verifyNum = bundle.getString("verifyNum");
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @OnClick({R.id.iv_clear, R.id.doCommit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                pwdEdi.setText("");
                break;
            case R.id.doCommit:
                if (checkInput()) {
                    changePwd();
                }
                break;
        }
    }

    /**
     * Passes the same pwdStr twice, as the password and its confirmation, because this screen has
     * a single password field. The result is set before finish so the caller receives it.
     */
    private void changePwd() {
        showProDialog();
        new ResetPasswordController(this, new DataCallback() {
            @Override
            public void onGetDataSuccess(String successMsg) {
                disProDialog();
                ToastUtils.showShort(FogetPwdSecond.this, "" + successMsg);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onGetDataFailed(int failCode, String failMsg) {
                disProDialog();
                ToastUtils.showShort(FogetPwdSecond.this, "" + failMsg);
            }
        }).resetLoginPassword(phoneStr, verifyNum, pwdStr, pwdStr);
    }

    /**
     * An empty entry prompts for a password and clears the field, and fewer than 6 characters
     * shows the length message. For example, "abcde" (5 characters) returns false and "abcdef"
     * returns true.
     */
    private boolean checkInput() {
        boolean flag = false;
        pwdStr = pwdEdi.getText().toString().trim();
        if (pwdStr.equals("")) {
            ToastUtils.showShort(this, "请输入新密码");
            pwdEdi.setText("");
            pwdEdi.requestFocus();
        } else if (pwdStr.length() < 6) {
            ToastUtils.showShort(this, "密码长度限制在6-18位");
            pwdEdi.requestFocus();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Shows iv_clear while the field has text and enables doCommit through checkInputAnother after
     * each edit.
     */
    TextWatcher pwdWatcher = new TextWatcher() {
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

    /**
     * Tests only for non-empty text, not length, so the button can be enabled for a short password
     * that checkInput then rejects on click.
     */
    protected boolean checkInputAnother() {
        pwdStr = pwdEdi.getText().toString().trim();
        if (pwdStr.equals("")) {
            return false;
        }
        return true;
    }
}
