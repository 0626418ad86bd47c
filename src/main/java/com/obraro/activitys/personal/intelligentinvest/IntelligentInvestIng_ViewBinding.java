/*
 * Binds IntelligentInvestIng's layout views into its fields and sends clicks on the agreement
 * icon, the protocol link and the commit button to its single OnClick method. unbind reverses
 * this. The constructor binds the base activity's views through the superclass before its own.
 * unbind nulls every field, detaches the three listeners and then releases the base bindings. An
 * instance can be unbound only once; a second call throws.
 */
package com.obraro.activitys.personal.intelligentinvest;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class IntelligentInvestIng_ViewBinding extends BaseActivity2_ViewBinding {
    /**
     * Set for the binding's lifetime. unbind clears it so a repeated unbind can be detected.
     */
    private IntelligentInvestIng target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View isAgreeIvView;
    private View protocolTVView;
    private View doCommitView;

    @UiThread
    public IntelligentInvestIng_ViewBinding(IntelligentInvestIng target) {
        // Without an explicit root, the lookup uses the window's decor view, so setContentView
        // must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntelligentInvestIng_ViewBinding(final IntelligentInvestIng target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws here with the field name, so layout
        // mismatches surface at bind time.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.tv_dayName = Utils.findRequiredViewAsType(source, R.id.tv_dayName, "field 'tv_dayName'", TextView.class);
        target.tv_entrustBidAmount = Utils.findRequiredViewAsType(source, R.id.tv_entrustBidAmount, "field 'tv_entrustBidAmount'", TextView.class);
        target.tv_obligateAmount = Utils.findRequiredViewAsType(source, R.id.tv_obligateAmount, "field 'tv_obligateAmount'", TextView.class);
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", PieChart.class);
        target.portfolioLin = Utils.findRequiredViewAsType(source, R.id.portfolioLin, "field 'portfolioLin'", LinearLayout.class);
        target.yearratetv = Utils.findRequiredViewAsType(source, R.id.yearratetv, "field 'yearratetv'", TextView.class);
        target.tv_yeatrate = Utils.findRequiredViewAsType(source, R.id.tv_yeatrate, "field 'tv_yeatrate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.isAgreeIv, "field 'isAgreeIv' and method 'OnClick'");
        target.isAgreeIv = Utils.castView(view, R.id.isAgreeIv, "field 'isAgreeIv'", ImageView.class);
        isAgreeIvView = view;
        // The debouncing listener suppresses rapid repeat clicks before they reach OnClick, which
        // dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.protocolTV, "field 'protocolTV' and method 'OnClick'");
        target.protocolTV = Utils.castView(view, R.id.protocolTV, "field 'protocolTV'", TextView.class);
        protocolTVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
        target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", Button.class);
        doCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
        target.ll_picchart = Utils.findRequiredViewAsType(source, R.id.ll_picchart, "field 'll_picchart'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IntelligentInvestIng target = this.target;
        // The first unbind clears target, so any later call fails here instead of touching
        // already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeLayout = null;
        target.tv_dayName = null;
        target.tv_entrustBidAmount = null;
        target.tv_obligateAmount = null;
        target.mChart = null;
        target.portfolioLin = null;
        target.yearratetv = null;
        target.tv_yeatrate = null;
        target.isAgreeIv = null;
        target.protocolTV = null;
        target.doCommit = null;
        target.rl_nodata = null;
        target.ll_picchart = null;

        // Clearing the listeners drops the views' references to the activity captured by the
        // anonymous listeners.
        isAgreeIvView.setOnClickListener(null);
        isAgreeIvView = null;
        protocolTVView.setOnClickListener(null);
        protocolTVView = null;
        doCommitView.setOnClickListener(null);
        doCommitView = null;

        // The superclass releases the base activity's bindings after this class's own.
        super.unbind();
    }
}
