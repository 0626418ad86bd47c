/*
 * Click listener that closes the given order-cancel tip dialog fragment, with the monitoring
 * agent's enter and exit hooks placed around the dismissal.
 */
package com.obraro.widgets.custom;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderCancelTipDismissListener1 implements View.OnClickListener {
    final OrderCancelTipMsgDialogFragment fragment;
    OrderCancelTipDismissListener1(OrderCancelTipMsgDialogFragment dialogFragment) {
        super();
        this.fragment = dialogFragment;
    }

    @Override
    public void onClick(View view) {
        // Enter and exit must stay paired around the dismissal.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.fragment.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
