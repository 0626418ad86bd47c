/*
 * Second step of changing the trade password: the user types a new password into TradePwdView and
 * submits it with ChangeTradePwdStep2Request. On success it shows a toast and closes, which
 * returns to the screen below ChangeTradePwd1Activity, because that activity already finished
 * itself. On load it focuses the first password cell and opens the keyboard.
 */
package com.obraro.activitys.personal.account;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.account.identity.ChangeTradePwdStep2Request;
import com.obraro.data.net.GetDataCallback;
import com.obraro.utils.SoftInputUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.TradePwdView;

public class ChangeTradePwd2Activity extends BaseActivity2 {

    @BindView(R.id.tradPswView)
    TradePwdView tradPswView;

    @BindView(R.id.doCommit)
    TextView doCommit;

    /**
     * Created on the first submit and reused for retries.
     */
    private ChangeTradePwdStep2Request changeTradePswController;

    @Override
    protected int getContentView() {
        return R.layout.layout_account_change_tradepwd_2;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("修改交易密码");
        // Focus and keyboard are set 100 ms after initView returns, on the first cell returned by
        // getWhich(0).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tradPswView.getWhich(0).requestFocus();
                SoftInputUtils.showKeyboard(tradPswView.getWhich(0), ChangeTradePwd2Activity.this);
            }
        }, 100);
    }

    /**
     * Goes back and hides the keyboard for whichever view has focus.
     */
    @Override
    public void onLeftClick() {
        onBackPressed();
        SoftInputUtils.hideKeyboard(getCurrentFocus(), this);
    }

    @OnClick({R.id.doCommit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.doCommit:
                changeTradePwd();
                break;
        }
    }

    /**
     * An empty password only shows a toast. Otherwise a cancellable progress dialog stays up until
     * the request callback, and a failure leaves the screen open with the server message.
     */
    private void changeTradePwd() {
        if (StringUtils.isEmpty(tradPswView.getTradePwd())) {
            ToastUtils.show(this, "请输入新的交易密码");
            return;
        }
        showProDialogCancel();
        if (changeTradePswController == null) {
            changeTradePswController = new ChangeTradePwdStep2Request(this, new GetDataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    ToastUtils.show(ChangeTradePwd2Activity.this, "交易密码修改成功！");
                    finish();
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    disProDialog();
                    ToastUtils.show(ChangeTradePwd2Activity.this, msg);
                }
            });
        }
        changeTradePswController.submitNewTradePwd(tradPswView.getTradePwd());
    }
}
