/*
 * Shows the account balance screen with three tappable rows for trading records, recharge and
 * withdraw. Taps on the ClickViews fields reach onmyclick through the injected binder, and
 * onmyclick picks the next screen. Recharge and withdraw first ask App whether a bank card is
 * bound. The lifecycle overrides report the screen's class name to the tracing agent before
 * passing each event to super.
 */
package com.obraro.activitys.operation;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.personal.TradingRecordActivity;
import com.obraro.activitys.personal.account.BindBankCardAndRealName;
import com.obraro.activitys.personal.account.RechargeActivity;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/********************************************************************
 Tips: 现金余额
 *******************************************************************/
@InjectLayer(value = R.layout.layout_cash_balance, parent = R.id.rl_body_main)
@NBSInstrumented
public class CashBalanceActivity extends BaseActivity implements TraceFieldInterface {

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("账户余额");

    }

    class SubViews {

    }

    /**
     * Field names match the ids tested in onmyclick's switch, and the binder on clickViews
     * attaches onmyclick as their click listener.
     */
    class ClickViews {
        RelativeLayout toCashBalanceRel;
        RelativeLayout toRechargeRel;
        RelativeLayout toDrawRel;
    }

    /**
     * Receives clicks from every ClickViews row; an id outside the three cases does nothing.
     */
    private void onmyclick(View v) {
        switch (v.getId()) {
            case R.id.toCashBalanceRel:
                ActivityNavigator.startActivity(this, TradingRecordActivity.class);
                break;
            case R.id.toRechargeRel:
                // Recharge without a bound card opens the bind-card-and-real-name page instead,
                // while withdraw below only shows a toast saying there is nothing to withdraw.
                if (isBindcard()) {
                    ActivityNavigator.startActivity(this, RechargeActivity.class);
                } else {
                    ActivityNavigator.startActivity(this, BindBankCardAndRealName.class);
                }
                break;
            case R.id.toDrawRel:
                if (isBindcard()) {
                    ActivityNavigator.startActivity(this, WithdrawActivity.class);
                } else {
                    ToastUtils.show(this, "您尚未实名绑卡，无可提现金额");
                }
                break;
        }
    }

    /**
     * Reads the bind state from App on every click, so a card bound on another screen takes effect
     * when the user comes back here.
     */
    private boolean isBindcard() {
        return App.isBindCard();
    }

    @InjectAll
    CashBalanceActivity.SubViews subViews;
    /**
     * The method is named as a string, so it must stay in step with the name of onmyclick.
     */
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    CashBalanceActivity.ClickViews clickViews;

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }
}
