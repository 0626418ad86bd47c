/*
 * Settings screen that sends each row to its own screen and handles logout and the gesture rows
 * itself. onResume reads App.isOpenGesture every time the screen comes back, so the two gesture
 * rows follow whatever GestureLock changed. Removing a gesture goes through GestureLock with
 * request code 5, and onActivityResult clears the app flag when RESULT_OK comes back. Logout sends
 * a LogoutRequest; on success it removes the push alias, clears the App login state, posts
 * LOGOUT_SUCCESS on EventBus and closes the screen.
 */
package com.obraro.activitys.personal.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.personal.Find;
import com.obraro.data.account.login.LogoutRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.push.PushHelper;
import com.obraro.utils.AppConstants;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：修改登录密码、修改交易密码、修改或关闭手势密码（设了手势密码时才显示）、关于我们、退出登录。
 * 退出成功后以 RESULT_OK 关闭，MainActivity 据此回到首页。
 */
public class AccountSetting extends BaseActivity2 implements View.OnClickListener {

    /**
     * Created on the first logout tap and reused, with the same callback, on later taps.
     */
    private LogoutRequest logoutRequest;

    @Override
    protected int getContentView() {
        return R.layout.layout_account_setting;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("设置");
        setLeftIcon(R.drawable.icon_back);
        setRightIconGone();
        // Every id must exist in the layout, since a null from findViewById would throw on
        // setOnClickListener.
        int[] ids = {R.id.changeLoginPwdRel, R.id.changeTradePwdRel, R.id.changeGestureRel,
                R.id.closeGestureRel, R.id.aboutUsRel, R.id.logoutBtn};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume rather than once in initView, so the rows follow a gesture that
        // was changed or removed on another screen.
        int gesture = App.isOpenGesture() ? View.VISIBLE : View.GONE;
        findViewById(R.id.changeGestureRel).setVisibility(gesture);
        findViewById(R.id.closeGestureRel).setVisibility(gesture);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changeLoginPwdRel:
                IntentUtils.startActivity(this, ChangeLoginPwdActivity.class);
                break;
            case R.id.changeTradePwdRel:
                IntentUtils.startActivity(this, ChangeTradePwd1Activity.class);
                break;
            case R.id.changeGestureRel:
                toGestureLock(4);
                break;
            case R.id.closeGestureRel:
                toGestureLock(5);
                break;
            case R.id.aboutUsRel:
                IntentUtils.startActivity(this, Find.class);
                break;
            case R.id.logoutBtn:
                logout();
                break;
        }
    }

    /** GestureLock type 4 changes the gesture, type 5 removes it; the type is also the request code. */
    private void toGestureLock(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtils.startActivityForResult(this, GestureLock.class, bundle, type);
    }

    /** GestureLock only reports a removed gesture; turning it off is up to the caller. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 (removal) changes the flag; after a changed gesture (4) the flag
        // stays on.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            App.setOpenGesture(false);
        }
    }

    private void logout() {
        // The dialog is dismissed in both the success and the failure callback.
        showProDialog();
        if (logoutRequest == null) {
            logoutRequest = new LogoutRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    // Runs before App.logout, so the alias is removed for the App.userId held at
                    // that moment.
                    PushHelper.getPushAgent().deleteAlias(App.userId, PushHelper.ALIAS_MMK);
                    App.logout();
                    EventBus.getDefault().post(AppConstants.LOGOUT_SUCCESS);
                    ToastUtils.show(AccountSetting.this, "已经安全退出");
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    disProDialog();
                    // On failure the user stays logged in and stays on this screen; the server's
                    // message is shown as it is.
                    ToastUtils.show(AccountSetting.this, message);
                }
            });
        }
        logoutRequest.logout();
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }
}
