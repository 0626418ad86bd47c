/*
 * Binds the views of IntelligentInvestBefore's layout into its fields and sends clicks on three of
 * them to its OnClick method. unbind undoes all of it. The constructor first lets the superclass
 * bind the base activity's views, then looks up each id under the given root view. unbind nulls
 * the fields, detaches the listeners and then lets the superclass release its own bindings. Each
 * instance can be unbound only once.
 */
package com.obraro.activitys.personal.intelligentinvest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.ruler.RulerView;

public class IntelligentInvestBefore_ViewBinding extends BaseActivity2_ViewBinding {
    /**
     * Non-null from construction until unbind. unbind nulls it so that a second call can be
     * detected and rejected.
     */
    private IntelligentInvestBefore target;

    /**
     * The clickable views are kept apart from the activity's fields so unbind can still detach
     * their listeners after those fields are nulled.
     */
    private View doCommitView;
    private View toSetMoneyView;
    private View toSelectCouponView;

    @UiThread
    public IntelligentInvestBefore_ViewBinding(IntelligentInvestBefore target) {
        // With no explicit root, views are searched under the window's decor view, so the
        // activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntelligentInvestBefore_ViewBinding(final IntelligentInvestBefore target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the layout lacks the id or
        // holds a view of another type. A layout change therefore fails at bind time rather than
        // later with a null field.
        target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
        target.moneyEdi = Utils.findRequiredViewAsType(source, R.id.moneyEdi, "field 'moneyEdi'", EditText.class);
        view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
        target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", Button.class);
        doCommitView = view;
        // The debouncing listener drops rapid repeat clicks. All three clickable views share the
        // activity's single OnClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.autoTotalEarnTv = Utils.findRequiredViewAsType(source, R.id.autoTotalEarnTv, "field 'autoTotalEarnTv'", TextView.class);
        target.openCountTv = Utils.findRequiredViewAsType(source, R.id.openCountTv, "field 'openCountTv'", TextView.class);
        target.autoBidSuccessTv = Utils.findRequiredViewAsType(source, R.id.autoBidSuccessTv, "field 'autoBidSuccessTv'", TextView.class);
        target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hori, "field 'horizontalScrollView'", HorizontalScrollView.class);
        target.contentLin = Utils.findRequiredViewAsType(source, R.id.contentLin, "field 'contentLin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.toSetMoney, "field 'toSetMoney' and method 'OnClick'");
        target.toSetMoney = Utils.castView(view, R.id.toSetMoney, "field 'toSetMoney'", RelativeLayout.class);
        toSetMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.setMoneyTv = Utils.findRequiredViewAsType(source, R.id.setMoneyTv, "field 'setMoneyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toSelectCoupon, "field 'toSelectCoupon' and method 'OnClick'");
        target.toSelectCoupon = Utils.castView(view, R.id.toSelectCoupon, "field 'toSelectCoupon'", RelativeLayout.class);
        toSelectCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.couponTypeTv = Utils.findRequiredViewAsType(source, R.id.couponTypeTv, "field 'couponTypeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        IntelligentInvestBefore target = this.target;
        // Guards against a double unbind: the first call clears target, so any later call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rulerView = null;
        target.moneyEdi = null;
        target.doCommit = null;
        target.autoTotalEarnTv = null;
        target.openCountTv = null;
        target.autoBidSuccessTv = null;
        target.horizontalScrollView = null;
        target.contentLin = null;
        target.toSetMoney = null;
        target.setMoneyTv = null;
        target.toSelectCoupon = null;
        target.couponTypeTv = null;

        // The anonymous listeners capture the activity, so removing them means the views no longer
        // hold a reference to it.
        doCommitView.setOnClickListener(null);
        doCommitView = null;
        toSetMoneyView.setOnClickListener(null);
        toSetMoneyView = null;
        toSelectCouponView.setOnClickListener(null);
        toSelectCouponView = null;

        // Base-class bindings are released last, after this class's own fields and listeners.
        super.unbind();
    }
}
