/*
 * Click listener that dismisses the order-cancel tip dialog fragment and then posts message 12 to
 * that fragment's handler. The monitoring agent's click hooks wrap both steps.
 */
package com.obraro.widgets.custom;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderCancelTipNotifyListener implements View.OnClickListener {

    final OrderCancelTipMsgDialogFragment fragment;
    OrderCancelTipNotifyListener(OrderCancelTipMsgDialogFragment dialogFragment) {
        super();
        this.fragment = dialogFragment;
    }

    @Override
    public void onClick(View view) {

        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.fragment.dismiss();
        // Posted right after the dismissal, with no delay or payload. The fragment's handler field
        // must be set by now.
        this.fragment.handler.sendEmptyMessage(12);
        NBSEventTraceEngine.onClickEventExit();
    }
}
