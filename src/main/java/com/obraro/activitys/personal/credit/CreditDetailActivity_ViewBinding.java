/*
 * Connects CreditDetailActivity's annotated fields to views in its content view and routes clicks
 * on toExchangeLin to its OnClick method; unbind reverses both. Each lookup is required, so a
 * layout missing one of these ids, or holding a view of another type, fails at bind time rather
 * than later.
 */
package com.obraro.activitys.personal.credit;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.custom.banner.BannerContainerCredit;

public class CreditDetailActivity_ViewBinding extends BaseActivity2_ViewBinding {
    private CreditDetailActivity target;

    private View view2131428482;

    @UiThread
    public CreditDetailActivity_ViewBinding(CreditDetailActivity target) {
        // With no explicit root, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreditDetailActivity_ViewBinding(final CreditDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", BannerContainerCredit.class);
        target.creditTv = Utils.findRequiredViewAsType(source, R.id.creditTv, "field 'creditTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toExchangeLin, "field 'toExchangeLin' and method 'OnClick'");
        target.toExchangeLin = Utils.castView(view, R.id.toExchangeLin, "field 'toExchangeLin'", LinearLayout.class);
        // The clicked view is kept so unbind can detach its listener.
        view2131428482 = view;
        // DebouncingOnClickListener drops a repeated click that arrives before the previous one
        // has finished, so a quick double tap opens the exchange screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CreditDetailActivity target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerContainer = null;
        target.creditTv = null;
        target.toExchangeLin = null;
        target.tabs = null;
        target.pager = null;

        view2131428482.setOnClickListener(null);
        view2131428482 = null;

        // The base class releases its own bindings last, after this class's fields are cleared.
        super.unbind();
    }
}
