/*
 * Connects ReceiptDetailTransferActivity's annotated fields to views found under a root view and
 * routes clicks on the transfer and continue buttons to its OnClick method. Every lookup is
 * required and fails when an id is absent, so the layout must be set before the constructor runs.
 * unbind undoes the work and may run only once.
 */
package com.obraro.activitys.personal.claims;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.custom.InterceptEventLin;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

public class ReceiptDetailTransferActivity_ViewBinding extends BaseActivity2_ViewBinding {
    private ReceiptDetailTransferActivity target;

    private View view2131427730;
    private View view2131427731;

    @UiThread
    public ReceiptDetailTransferActivity_ViewBinding(ReceiptDetailTransferActivity target) {
        // With no root view given, lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiptDetailTransferActivity_ViewBinding(final ReceiptDetailTransferActivity target, View source) {
        // The base binding runs first, so the fields it binds are ready before this class binds
        // its own.
        super(target, source);

        this.target = target;

        View view;
        target.transferClaimsTip = Utils.findRequiredViewAsType(source, R.id.transferClaimsTip, "field 'transferClaimsTip'", TextView.class);
        target.pull_lv_zq_period = Utils.findRequiredViewAsType(source, R.id.pull_lv_zq_period, "field 'pull_lv_zq_period'", PullToRefreshListView.class);
        // The button views are kept in view2131427730 and view2131427731 so unbind can detach
        // their listeners after the fields are nulled.
        view = Utils.findRequiredView(source, R.id.toTransferBtn, "field 'toTransferBtn' and method 'OnClick'");
        target.toTransferBtn = Utils.castView(view, R.id.toTransferBtn, "field 'toTransferBtn'", Button.class);
        view2131427730 = view;
        // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double
        // tap starts the next screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toContinueBtn, "field 'toContinueBtn' and method 'OnClick'");
        target.toContinueBtn = Utils.castView(view, R.id.toContinueBtn, "field 'toContinueBtn'", Button.class);
        view2131427731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.bottomLin = Utils.findRequiredViewAsType(source, R.id.bottomLin, "field 'bottomLin'", InterceptEventLin.class);
    }

    @Override
    public void unbind() {
        ReceiptDetailTransferActivity target = this.target;
        // A second unbind call throws, since target was cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.transferClaimsTip = null;
        target.pull_lv_zq_period = null;
        target.toTransferBtn = null;
        target.toContinueBtn = null;
        target.bottomLin = null;

        // Listeners are removed so the kept button views no longer call into the activity.
        view2131427730.setOnClickListener(null);
        view2131427730 = null;
        view2131427731.setOnClickListener(null);
        view2131427731 = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
