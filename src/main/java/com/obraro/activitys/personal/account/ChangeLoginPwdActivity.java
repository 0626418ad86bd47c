/*
 * Changes the login password using three fields: old, new and confirm. Text watchers keep doCommit
 * enabled only while all three fields have text and the confirm field matches the new one; the
 * new-password watcher also updates a strength label. On commit, checkInput copies the trimmed
 * texts into fields and validates them. changePwd then sends those values with the stored phone
 * number through a single lazily created PasswordChange. On success it returns RESULT_OK and
 * finishes.
 */
package com.obraro.activitys.personal.account;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.WithInputMethodActivity;
import com.obraro.data.account.PasswordChange;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.PasswordUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

public class ChangeLoginPwdActivity extends WithInputMethodActivity{

    /**
     * Indexes 0, 1 and 2 are the text colors for strengths 1, 2 and 3 in newPwdWat.
     */
    public static final int[] indicator_color = new int[]{R.color.red_text,
            R.color.orange_psw_strength,
            R.color.tv_green};
    @BindView(R.id.oldPwdEdi)
    EditText oldPwdEdi;
    @BindView(R.id.pwdEdi)
    EditText pwdEdi;
    @BindView(R.id.pswIndicatorTv)
    TextView pswIndicatorTv;
    @BindView(R.id.pswIndicatorRel)
    RelativeLayout pswIndicatorRel;
    @BindView(R.id.rePwdEdi)
    EditText rePwdEdi;
    @BindView(R.id.verifyTv)
    TextView verifyTv;
    @BindView(R.id.verifyRel)
    RelativeLayout verifyRel;
    @BindView(R.id.doCommit)
    TextView doCommit;

    private PasswordChange changeLoginPwdController;

    /**
     * oldPwdStr, pwdStr and repwdStr are snapshots taken by checkInput; changePwd sends these
     * rather than the live text, so checkInput must run first.
     */
    private String oldPwdStr;
    private String pwdStr;
    private String repwdStr;

    @Override
    protected int getContentView() {
        return R.layout.layout_account_setting_changeloginpwd;
    }


    /**
     * Reads untrimmed text, so a field holding only spaces counts as filled here even though
     * checkInput trims it to empty.
     */
    private void resetCommitBtn() {
        String oldPwd = oldPwdEdi.getText().toString();
        String newPwd = pwdEdi.getText().toString();
        String rePwd = rePwdEdi.getText().toString();

        if (StringUtils.isEmpty(oldPwd) || StringUtils.isEmpty(newPwd) || StringUtils.isEmpty(rePwd)) {
            doCommit.setEnabled(false);
        } else {
            doCommit.setEnabled(true);
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("修改登录密码");
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setRightIconGone();

        // The watcher fields are assigned at construction, before initView runs, so these
        // references are never null.
        oldPwdEdi.addTextChangedListener(oldPwdWat);
        pwdEdi.addTextChangedListener(newPwdWat);
        rePwdEdi.addTextChangedListener(rePwdWat);
    }

    @Override
    protected View getNeedFocus() {
        return oldPwdEdi;
    }

    TextWatcher oldPwdWat = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            resetCommitBtn();
        }
    };

    TextWatcher newPwdWat = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The sequence here is the field's full current text, not just the edited part.
            String content = charSequence.toString();
            if (TextUtils.isEmpty(content)) {
                pswIndicatorRel.setVisibility(View.INVISIBLE);
            } else {
                pswIndicatorRel.setVisibility(View.VISIBLE);
                // Only 1, 2 and 3 change the label; any other return value leaves the text and
                // color from the previous keystroke.
                int isStrong = PasswordUtils.getPasswordStrength(content);
                if (isStrong == 1) {
                    pswIndicatorTv.setText("弱");
                    pswIndicatorTv.setTextColor(getResources().getColor(indicator_color[0]));
                    pswIndicatorTv.setBackgroundResource(R.drawable.btn_bg_psw_weak);
                } else if (isStrong == 2) {
                    pswIndicatorTv.setText("中");
                    pswIndicatorTv.setTextColor(getResources().getColor(indicator_color[1]));
                    pswIndicatorTv.setBackgroundResource(R.drawable.btn_bg_psw_general);
                } else if (isStrong == 3) {
                    pswIndicatorTv.setText("强");
                    pswIndicatorTv.setTextColor(getResources().getColor(indicator_color[2]));
                    pswIndicatorTv.setBackgroundResource(R.drawable.btn_bg_psw_strong);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            resetCommitBtn();
        }
    };

    TextWatcher rePwdWat = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // resetCommitBtn handles emptiness first; a mismatch then overrides it. For example,
            // new "abc123" with confirm "abc12" shows the warning and disables the button, and
            // typing the final "3" hides it and re-enables the button.
            resetCommitBtn();
            String content = getRePwdStr();
            if (TextUtils.isEmpty(content)) {
                verifyRel.setVisibility(View.INVISIBLE);
            } else if (!content.equals(getPwdStr())) {
                verifyRel.setVisibility(View.VISIBLE);
                doCommit.setEnabled(false);
            } else {
                verifyRel.setVisibility(View.INVISIBLE);
                resetCommitBtn();
            }
        }
    };

    @OnClick({R.id.doCommit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.doCommit:

                // The request is sent only when validation passes; otherwise the toast from
                // checkInput is the only feedback.
                if (checkInput()) {
                    changePwd();
                }
                break;
            default:
                break;
        }
    }

    private void changePwd() {
        // Both callbacks dismiss this dialog.
        showProDialog();
        if (changeLoginPwdController == null) {
            changeLoginPwdController = new PasswordChange(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String successMsg) {
                    disProDialog();
                    // String concatenation turns a null message into the text "null" rather than
                    // throwing.
                    ToastUtils.showShort(ChangeLoginPwdActivity.this, "" + successMsg);
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    disProDialog();
                    ToastUtils.showShort(ChangeLoginPwdActivity.this, "" + errorMsg);
                }
            });
        }

        // Sends the snapshot fields from checkInput, not the current field text.
        changeLoginPwdController.changePassword(App.getUserPhone(), "", oldPwdStr, pwdStr, repwdStr);

    }

    private boolean checkInput() {

        oldPwdStr = getOldPwdStr();
        pwdStr = getPwdStr();
        repwdStr = getRePwdStr();

        // The length test runs first, so an empty new or confirm field gets the length message.
        // For example, a new password of "" has length 0, which is below 6.
        if (pwdStr.length() < 6 || repwdStr.length() < 6) {
            ToastUtils.showShort(ChangeLoginPwdActivity.this, "登录密码为6~16位数字/字母的组合");
            return false;
        }
        if (TextUtils.isEmpty(oldPwdStr)) {
            oldPwdEdi.setText("");
            oldPwdEdi.requestFocus();
            ToastUtils.showShort(ChangeLoginPwdActivity.this, "请输入旧登录密码");
            return false;
        }

        if (TextUtils.isEmpty(pwdStr)) {
            pwdEdi.setText("");
            pwdEdi.requestFocus();
            ToastUtils.showShort(ChangeLoginPwdActivity.this, "请输入新密码");
            return false;
        }

        if (TextUtils.isEmpty(repwdStr)) {
            rePwdEdi.setText("");
            rePwdEdi.requestFocus();
            ToastUtils.showShort(ChangeLoginPwdActivity.this, "请再次输入新密码");
            return false;
        }

        // Compares the trimmed values, so "abc123 " and "abc123" count as equal.
        if (!pwdStr.equals(repwdStr)) {
            rePwdEdi.requestFocus();
            ToastUtils.showShort(ChangeLoginPwdActivity.this, "两次输入密码不一致");
            return false;
        }

        return true;
    }

    /**
     * Trimming strips leading and trailing whitespace, so surrounding spaces are never part of the
     * password sent.
     */
    private String getOldPwdStr() {
        return oldPwdEdi.getText().toString().trim();
    }

    private String getPwdStr() {
        return pwdEdi.getText().toString().trim();
    }

    private String getRePwdStr() {
        return rePwdEdi.getText().toString().trim();
    }

}
