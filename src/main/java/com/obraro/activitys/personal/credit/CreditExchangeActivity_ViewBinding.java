/*
 * Assigns CreditExchangeActivity's creditTv and exchangeGv from its content view and clears both
 * on unbind. Binding fails at once if either id is absent or holds a view of another type.
 */
package com.obraro.activitys.personal.credit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.pulltorefresh.PullToRefreshGridView;

public class CreditExchangeActivity_ViewBinding extends BaseActivity2_ViewBinding {
    private CreditExchangeActivity target;

    @UiThread
    public CreditExchangeActivity_ViewBinding(CreditExchangeActivity target) {
        // With no explicit root, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreditExchangeActivity_ViewBinding(CreditExchangeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.creditTv = Utils.findRequiredViewAsType(source, R.id.creditTv, "field 'creditTv'", TextView.class);
        target.exchangeGv = Utils.findRequiredViewAsType(source, R.id.exchangeGv, "field 'exchangeGv'", PullToRefreshGridView.class);
    }

    @Override
    public void unbind() {
        CreditExchangeActivity target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.creditTv = null;
        target.exchangeGv = null;

        super.unbind();
    }
}
