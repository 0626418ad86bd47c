/*
 * Takes a trade password from a TradePwdView and submits it through a SetTradePwdRequest when the
 * commit button is tapped. On success it records in App that a trade password is set, toasts,
 * returns RESULT_OK to the caller and closes. On failure it toasts the server's message and stays
 * open.
 */
package com.obraro.activitys.personal.account;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.WithInputMethodActivity;
import com.obraro.data.account.identity.SetTradePwdRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.TradePwdView;

public class SettingTradePwdActivity extends WithInputMethodActivity {

    @BindView(R.id.tradPswView)
    TradePwdView tradPswView;

    @BindView(R.id.doCommit)
    TextView doCommit;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("设置交易密码");
    }


    @Override
    protected int getContentView() {
        return R.layout.layout_user_account_setting_tradepwd;
    }

    @Override
    protected View getNeedFocus() {
        // Passes the view returned by getWhich(0) of the password widget as the view to focus.
        return tradPswView.getWhich(0);
    }

    @OnClick(R.id.doCommit)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.doCommit:
                setTradePwd();
                break;
        }
    }

    /**
     * Built on the first commit and reused afterwards.
     */
    private SetTradePwdRequest setTradePwdController;

    private void setTradePwd(){
        showProDialogCancel();
        if(setTradePwdController== null){
            setTradePwdController =new SetTradePwdRequest(SettingTradePwdActivity.this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    // The flag is stored before setResult and finish, so code reading App after
                    // this screen returns already sees the password as set.
                    App.setTradePasswordSet(true);
                    ToastUtils.showShort(SettingTradePwdActivity.this,"交易密码设置成功");
                    setResult(RESULT_OK);
                    disProDialog();
                    finish();
                }

                @Override
                public void onGetDataFailed(int statusCode, String data) {
                    disProDialog();
                    // The screen stays open after a failure, so the password can be submitted
                    // again.
                    ToastUtils.showShort(SettingTradePwdActivity.this,data);
                }
            });
        }
        // Whatever getTradePwd returns is sent as it is.
        setTradePwdController.setTradePwd(tradPswView.getTradePwd());
    }

}
