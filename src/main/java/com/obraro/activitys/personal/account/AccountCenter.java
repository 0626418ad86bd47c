/*
 * Shows the account center screen, where taps on its rows open the detail, settings and discovery
 * screens. It also shows an update badge driven by the Umeng update agent, and runs a logout
 * through a confirmation panel inside the layout. Clicks on every ClickViews field arrive at
 * onmyclick; choosing exit reveals configCancleDialog, and only that panel's confirm button calls
 * doLogout. doLogout sends a LogoutRequest whose success callback clears the session held in App
 * and finishes the screen with RESULT_OK. The lifecycle overrides report each stage to the
 * NetworkBench agent before delegating to the base class.
 */
package com.obraro.activitys.personal.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.personal.Find;
import com.obraro.push.PushHelper;
import com.obraro.data.account.login.LogoutRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 账户中心
 */
@InjectLayer(value = R.layout.layout_account_center, parent = R.id.rl_body_main)
@NBSInstrumented
public class AccountCenter extends BaseActivity implements TraceFieldInterface {

    /**
     * Injected views that are only shown or hidden here, never bound as click targets.
     */
    @InjectAll
    SubViews sv;
    /**
     * Every field of ClickViews gets an OnClick listener routed to onmyclick, so a new clickable
     * row needs both a field here and a case in that switch.
     */
    @InjectAll(value = {@InjectBinder(method = "onmyclick", listeners = OnClick.class)})
    ClickViews cv;

    class ClickViews {
        RelativeLayout accountDetailRel;
        RelativeLayout accountSettingRel;
        RelativeLayout memberRightRel;
        RelativeLayout findMoreRel;
        /**
         * Tapping this row only reveals the confirmation panel; the logout itself waits for
         * exitDialogConfirm.
         */
        RelativeLayout doExit;
        //对话框
        RelativeLayout exitCloseDialog;
        Button exitDialogCancel;
        Button exitDialogConfirm;

    }

    class SubViews {
        Button newTipBtn;
        RelativeLayout configCancleDialog;

    }

    /**
     * Created on the first doLogout and reused afterwards, so its callback is wired once for the
     * life of the activity.
     */
    private LogoutRequest logoutController;

    @Override
    public void initView() {
        super.initView();
        // actionbar
        setLeftIcon(R.drawable.icon_back);
        setTitle("账户中心");
        setRightIconGone();
        // Turns off the agent's own popup so the check result only reaches the badge through the
        // listener registered below.
        com.umeng.update.UmengUpdateAgent.setUpdateAutoPopup(false);
        com.umeng.update.UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // Status 0 shows the badge and 1 hides it; any other status leaves the badge as it
                // was.
                switch (updateStatus) {
                    case 0:
                        sv.newTipBtn.setVisibility(View.VISIBLE);
                        break;

                    case 1:
                        sv.newTipBtn.setVisibility(View.GONE);
                        break;
                }

            }
        });
        // Starts the check only after the listener is registered, so the result has somewhere to
        // go.
        com.umeng.update.UmengUpdateAgent.update(this);
    }

    private void onmyclick(View v) {

        switch (v.getId()) {
            case R.id.accountDetailRel:
                ActivityNavigator.startActivity(AccountCenter.this, AccountDetail.class);
                break;
            case R.id.accountSettingRel:
                ActivityNavigator.startActivity(AccountCenter.this, AccountSetting.class);
                break;
            case R.id.memberRightRel:
                // This row only shows the developing-module toast and opens nothing.
                ToastUtils.show(this, getResources().getString(R.string.developing_module_tip));
                break;
            case R.id.findMoreRel:
                ActivityNavigator.startActivity(AccountCenter.this, Find.class);
                break;

            case R.id.doExit:

                sv.configCancleDialog.setVisibility(View.VISIBLE);
                break;
            // The close area and the cancel button share one case: both just hide the panel
            // without logging out.
            case R.id.exitCloseDialog:
            case R.id.exitDialogCancel:
                sv.configCancleDialog.setVisibility(View.GONE);
                break;
            case R.id.exitDialogConfirm:
                // The panel is hidden before the request starts; the progress dialog shown by
                // doLogout covers the wait.
                sv.configCancleDialog.setVisibility(View.GONE);
                doLogout();
                break;
            default:
                break;
        }
    }

    public void doLogout() {
        showProDialogCancel();
        if (logoutController == null) {
            logoutController = new LogoutRequest(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String data) {
                    disProDialog();
                    try {
                        // Removes the push alias while App.userId still holds the id; clearing the
                        // id first would pass null. If deleteAlias throws, the null assignment is
                        // skipped but the login info and token below are still cleared.
                        PushHelper.getPushAgent().deleteAlias(App.userId, "mmk");
                        App.userId = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    App.clearLoginInfo();
                    App.setToken("");
                    ToastUtils.show(AccountCenter.this, "已经安全退出");
                    // RESULT_OK tells a caller that opened this screen for a result that the user
                    // has logged out.
                    AccountCenter.this.setResult(RESULT_OK);
                    AccountCenter.this.finish();
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    disProDialog();
                    // On failure nothing in App is cleared, so the user stays logged in and sees
                    // the server's message.
                    ToastUtils.show(AccountCenter.this, message);
                }
            });
        }
        logoutController.logout();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }


    @Override
    public void onLeftClick() {
        onBackPressed();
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
