/*
 * Sets or changes the six-digit trade password, choosing its mode from the boolean extra
 * hasTradePwd. When that flag is true, the old-password field is shown and required; otherwise it
 * is hidden and ignored. The SMS code is requested for the phone number held by App, which is also
 * shown on screen, and a successful request starts a one-second countdown on the code button. A
 * shared TextWatcher enables submit only while the required fields are non-blank. Pressing submit
 * runs checkInput, which copies the field values into members that changePwd then sends; on
 * success App is told a trade password now exists and the screen finishes with RESULT_OK.
 */
package com.obraro.activitys.personal.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.account.TradePasswordChange;
import com.obraro.data.account.sms.MobileCodeRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.StringUtils;

import java.util.regex.Pattern;

@InjectLayer(value = R.layout.layout_account_changetradepwd, parent = R.id.rl_body_main)
public class ChangeTradePwd extends BaseActivity {

    /**
     * The binder names the click handler by the string "onmyclick", so that method and this value
     * must change together.
     */
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ChangeTradePwd.ClickViews clickViews;

    @InjectAll
    ChangeTradePwd.SubViews subViews;

    /**
     * Both controllers are created on first use and reused on later taps, so their callbacks are
     * built once per activity.
     */
    private TradePasswordChange changeTradePwdController;
    private MobileCodeRequest verifyNumController;

    /**
     * 验证码.
     */
    private String verifyNum;

    /**
     * 支付密码.
     */
    private String pwdStr;
    /**
     * 重复输入新密码.
     */
    private String repwdStr;
    /**
     * 原密码.
     */
    private String oldPwdStr;

    /**
     * False unless the starting intent carries true under "hasTradePwd". It switches the title,
     * hints and old-password field, and the rules in checkInput and checkCommitEnable.
     */
    private boolean hasTradePwd = false;

    /**
     * Countdown seconds for the code button; set back to 60 when the countdown ends.
     */
    private int NUM = 60;

    /**
     * 重置验证码倒计时.
     */
    public void resetCheckNum() {
        // Removing queued ticks lets a reset called during a countdown stop it.
        mhandler.removeMessages(0);
        NUM = 60;
        clickViews.getVerifyNum.setText("重新发送");
        clickViews.getVerifyNum.setEnabled(true);
    }

    /**
     * Compiled in initData; checkTradePsw dereferences it, so validation must not run before
     * initView.
     */
    private Pattern tradePwdPattern;


    protected Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    // 验证码倒计时，每秒减一
                    NUM--;
                    // With NUM starting at 60, the first tick shows 59; after the remaining
                    // one-second steps NUM hits 0 and the button is re-enabled.
                    if (NUM == 0) {
                        resetCheckNum();
                    } else {
                        clickViews.getVerifyNum.setText(NUM + "");
                        clickViews.getVerifyNum.setEnabled(false);
                        mhandler.sendEmptyMessageDelayed(0, 1000L);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        setRightIconGone();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            hasTradePwd = bundle.getBoolean("hasTradePwd");
        }
        // Runs after hasTradePwd is read, because initData picks the title, hints and old-field
        // visibility from it.
        initData();

        // Shows the number held by App, the same number the code is sent to.
        subViews.phoneTv.setText(StringUtils.formatPhone(App.getPhone()));

    }

    private void initData() {
        // Used with matches(), which requires the whole string to be exactly six digits 0-9.
        tradePwdPattern = Pattern.compile("\\d{6}");
        subViews.vericodeEdi.addTextChangedListener(textWatcher);
        if (hasTradePwd) {
            setTitle("修改交易密码");
            subViews.oldPwdEdi.setVisibility(View.VISIBLE);
            subViews.pwdEdi.setHint("请输入6位数字交易密码");
            subViews.rePwdEdi.setHint("确认新密码");
        } else {
            setTitle("设置交易密码");
            subViews.oldPwdEdi.setVisibility(View.GONE);
            subViews.pwdEdi.setHint("请输入6位数字交易密码");
            subViews.rePwdEdi.setHint("确认密码");
        }
        // The watcher is attached to the old-password field in both modes; checkCommitEnable looks
        // at that field's text only when hasTradePwd is true.
        subViews.oldPwdEdi.addTextChangedListener(textWatcher);
        subViews.pwdEdi.addTextChangedListener(textWatcher);
        subViews.rePwdEdi.addTextChangedListener(textWatcher);
    }

    private void onmyclick(View v) {
        switch (v.getId()) {

            case R.id.doCommit:
                if (checkInput()) {
                    changePwd();
                }
                break;

            case R.id.getVerifyNum:
                // No local input is checked before this request, since the code goes to
                // App.getPhone() rather than to a typed number.
                String checkNumUrl = "/mobileCode/android/changeTPwd";
                getVerifyNum(checkNumUrl);
                break;

        }
    }

    /**
     * 修改支付密码
     */
    private void changePwd() {
        showProDialog();
        if (null == changeTradePwdController) {
            changeTradePwdController = new TradePasswordChange(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String str) {
                    disProDialog();
                    ToastUtils.show(ChangeTradePwd.this,"" + str);
                    // Records in App that a trade password now exists, then reports RESULT_OK to
                    // the caller.
                    App.setHasTradePwd(true);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onGetDataFailed(int flag, String str) {
                    disProDialog();
                    ToastUtils.show(ChangeTradePwd.this,"" + str);
                }
            });
        }

        // Sends the four values copied by checkInput, which must have run just before so they
        // match the current fields, plus hasTradePwd for the mode.
        changeTradePwdController.changeTradePassword(App.getPhone(), verifyNum, oldPwdStr, pwdStr, repwdStr,
                hasTradePwd);
    }

    /**
     * 获取验证码.
     */
    private void getVerifyNum(String type) {
        showProDialog();
        if (null == verifyNumController) {
            verifyNumController = new MobileCodeRequest(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String str) {
                    disProDialog();
                    // The countdown starts only on success; a failure leaves the button enabled
                    // and toasts the message.
                    mhandler.sendEmptyMessage(0);
                }

                @Override
                public void onGetDataFailed(int flag, String str) {
                    disProDialog();
                    ToastUtils.show(ChangeTradePwd.this,"" + str);
                }
            });
        }
        verifyNumController.sendMobileCode(App.getPhone(), type);
    }

    /**
     * 验证输入的密码和验证码是否满足条件.
     */
    private boolean checkInput() {
        boolean result = false;
        // These assignments refresh the members changePwd sends, so checkInput must run before
        // every changePwd call.
        oldPwdStr = getOldPwdStr();
        verifyNum = getVerifyNumStr();
        pwdStr = getPwdStr();
        repwdStr = getRePwdStr();
        // An empty old password is rejected only in change mode; in set mode the hidden field is
        // skipped.
        if (checkTextNull(oldPwdStr) && hasTradePwd) {
            ToastUtils.show(ChangeTradePwd.this,"请输入旧交易密码");
            subViews.oldPwdEdi.setText("");
            subViews.oldPwdEdi.requestFocus();
        } else if (pwdStr.equals("")) {
            ToastUtils.show(ChangeTradePwd.this,"请输入" + (hasTradePwd ? "新密码" : "密码"));
            subViews.pwdEdi.setText("");
            subViews.pwdEdi.requestFocus();
        } else if (repwdStr.equals("")) {
            ToastUtils.show(ChangeTradePwd.this,"请再次输入" + (hasTradePwd ? "新密码" : "密码"));
            subViews.rePwdEdi.setText("");
            subViews.rePwdEdi.requestFocus();
        } else if (!(pwdStr.equals(repwdStr))) {
            ToastUtils.show(ChangeTradePwd.this,"两次输入密码不一致");
            subViews.rePwdEdi.requestFocus();
        } else if (verifyNum.equals("")) {
            ToastUtils.show(ChangeTradePwd.this,"请输入手机验证码");
            subViews.vericodeEdi.setText("");
            subViews.vericodeEdi.requestFocus();
        } else {
            // Format is checked last, after equality and code presence; for example "12345a" in
            // both fields passes the equality check and is then rejected here.
            if (!checkTradePsw(pwdStr)) {
                subViews.pwdEdi.requestFocus();
                ToastUtils.show(ChangeTradePwd.this,"请输入6位纯数字的密码");
            } else if (!checkTradePsw(repwdStr)) {
                subViews.rePwdEdi.requestFocus();
                ToastUtils.show(ChangeTradePwd.this,"请输入6位纯数字的密码");
            } else return true;
        }
        return false;
    }


    private boolean checkTradePsw(String paypwd) {
        boolean matches = tradePwdPattern.matcher(paypwd).matches();
        // Both the pattern match and a length of exactly 6 must hold; "123456" passes, while
        // "12345" and "1234567" fail.
        if (matches && paypwd.length() == 6) {
            return true;
        }
        return false;
    }

    /**
     * 检测是否能够点击提交按钮.
     */
    protected boolean checkCommitEnable() {
        // True when the code, new and confirm fields are non-blank and, in change mode, the old
        // password is too. For example, in set mode an empty old field with the other three filled
        // enables submit.
        return !((checkTextNull(getOldPwdStr()) && hasTradePwd) ||
                checkTextNull(getVerifyNumStr()) || checkTextNull(getPwdStr()) ||
                checkTextNull(getRePwdStr()));
    }

    private boolean checkTextNull(String text) {
        // Applied to trimmed text, so whitespace-only input counts as empty.
        return TextUtils.isEmpty(text);
    }

    private String getPwdStr() {
        return subViews.pwdEdi.getText().toString().trim();
    }

    private String getRePwdStr() {
        return subViews.rePwdEdi.getText().toString().trim();
    }

    private String getOldPwdStr() {
        return subViews.oldPwdEdi.getText().toString().trim();
    }

    private String getVerifyNumStr() {
        return subViews.vericodeEdi.getText().toString().trim();
    }

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1,
                                      int arg2, int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
            if (checkCommitEnable()) {
                clickViews.doCommit.setEnabled(true);
            } else {
                clickViews.doCommit.setEnabled(false);
            }
        }
    };


    @Override
    public void onLeftClick() {
        // The left title button behaves like the system back key.
        onBackPressed();
    }

    class ClickViews {
        Button doCommit;
        TextView getVerifyNum;
    }

    class SubViews {
        LinearLayout tLin1, tLin2;
        EditText oldPwdEdi, pwdEdi, rePwdEdi, vericodeEdi;
        TextView phoneTv;
    }
}
