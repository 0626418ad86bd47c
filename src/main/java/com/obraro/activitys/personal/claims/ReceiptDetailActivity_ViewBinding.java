/*
 * Binds ReceiptDetailActivity's two view fields by id after the base binding has been set up. It
 * releases them on unbind and throws if unbind is called twice.
 */
package com.obraro.activitys.personal.claims;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

/**
 * 使用ButterKnife，绑定控件
 */

public class ReceiptDetailActivity_ViewBinding extends BaseActivity2_ViewBinding {
    private ReceiptDetailActivity target;

    @UiThread
    public ReceiptDetailActivity_ViewBinding(ReceiptDetailActivity target) {
        // Searches from the window's decor view, so both ids must be in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiptDetailActivity_ViewBinding(ReceiptDetailActivity target, View view) {
        super(target, view);
        this.target = target;
        target.transferTv = Utils.findRequiredViewAsType(view, R.id.transferTv, "field 'transferTv'", TextView.class);
        target.pull_lv_zq_period = Utils.findRequiredViewAsType(view, R.id.pull_lv_zq_period, "field 'pull_lv_zq_period'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        ReceiptDetailActivity target = this.target;
        // target is cleared before the fields, so a repeated call fails here. The two fields are
        // released before the base class releases its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.transferTv = null;
        target.pull_lv_zq_period = null;

        super.unbind();


    }
}
