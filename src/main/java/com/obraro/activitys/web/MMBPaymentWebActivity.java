/*
 * Payment web page for one order: it adds the order id, order type and amount from the launching
 * extras to the inherited request parameters, and when payment finishes it opens
 * MmbInResultActivity with the same order id. The back key and the title-bar back button both go
 * to the inherited payment-waiting page instead of closing the page. The lifecycle overrides
 * report to the NetworkBench agent before the superclass handling.
 */
package com.obraro.activitys.web;

import android.os.Bundle;
import android.view.KeyEvent;

import com.obraro.activitys.products.MmbInResultActivity;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 支付界面
 *
 */
@NBSInstrumented
public class MMBPaymentWebActivity extends PaymentWebActivity implements TraceFieldInterface {

    @Override
    protected void initRequestParameters() {
        // The superclass parameters are set first, and these puts then add or replace the three
        // order keys.
        super.initRequestParameters();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String orderId = bundle.getString("orderId");
            // getInt gives 0 when the key is absent; the type is sent as its decimal text, so 2
            // becomes "2".
            int orderType = bundle.getInt("orderType");
            String money = bundle.getString("money");
            params.put("orderId", orderId);
            params.put("orderType", orderType + "");
            params.put("money_order", money);
        } else {
            // Without extras the page shows a data-error toast and finishes.
            ToastUtils.show(this, "数据异常");
            finish();
        }
    }

    @Override
    protected void jumpToResultPage() {
        Bundle bundle = new Bundle();
        // Reads back the order id stored in initRequestParameters, so the result page shows the
        // order that was paid.
        bundle.putString("orderId", params.get("orderId"));
        ActivityNavigator.startActivity(this, MmbInResultActivity.class, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of BACK redirects; every key returns false without calling the
        // superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            jumpToPaymentWaitingPage();
        }

        return false;
    }

    @Override
    public void onLeftClick() {
        // The title-bar back button takes the same path as the back key.
        jumpToPaymentWaitingPage();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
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
}
