/*
 * Last recovery screen. The user enters a new trade password in a TradePwdView and commits it
 * through a ResetTradePwdStep4Controller built on first use. An empty password is rejected with a
 * toast before any dialog or request. On success a long toast appears and the screen finishes; on
 * failure the error text is shown and the screen stays.
 */
package com.obraro.activitys.personal.account;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.WithInputMethodActivity;
import com.obraro.data.account.ResetTradePwdStep4Controller;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.TradePwdView;

public class ForgetTradePwd3Activity extends WithInputMethodActivity {
    @BindView(R.id.tradPswView)
    TradePwdView tradPswView;
    @BindView(R.id.doCommit)
    TextView doCommit;

    private ResetTradePwdStep4Controller modifyPswController;

    @Override
    protected int getContentView() {
        return R.layout.layout_account_forget_tradepwd_3;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("忘记交易密码");
    }

    @Override
    protected View getNeedFocus() {
        return tradPswView.getWhich(0);
    }

    @OnClick(R.id.doCommit)
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.doCommit:
                doModifyPsw();
                break;
        }
    }

    private void doModifyPsw() {
        // This check comes before showProDialogCancel, so the dialog opens only when a request is
        // actually sent.
        if (StringUtils.isEmpty(tradPswView.getTradePwd())) {
            ToastUtils.showShort(ForgetTradePwd3Activity.this, "请输入新的交易密码");
        } else {
            showProDialogCancel();
            if (modifyPswController == null) {
                modifyPswController = new ResetTradePwdStep4Controller(ForgetTradePwd3Activity.this,
                        new DataCallback() {
                            @Override
                            public void onGetDataSuccess(String result) {
                                disProDialog();
                                ToastUtils.showLong(ForgetTradePwd3Activity.this, "交易密码重置成功");
                                // No next screen is started; since the earlier steps finished
                                // themselves, the user returns to whatever lies beneath them.
                                finish();
                            }

                            @Override
                            public void onGetDataFailed(int errcode, String errdetail) {
                                disProDialog();
                                ToastUtils.showShort(ForgetTradePwd3Activity.this, errdetail + "");
                            }
                        });
            }
            // The same getTradePwd value fills both arguments, because the screen has a single
            // password entry.
            modifyPswController.resetTradePwdStep4(tradPswView.getTradePwd(),tradPswView.getTradePwd());
        }
    }
}
