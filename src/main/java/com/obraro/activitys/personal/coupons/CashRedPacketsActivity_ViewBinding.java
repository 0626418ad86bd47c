/*
 * Binds CashRedPacketsActivity's pull-to-refresh list and root layout from a root view, with no
 * click handlers, since item clicks are wired in code. unbind clears both fields and throws if
 * called twice.
 */
package com.obraro.activitys.personal.coupons;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

public class CashRedPacketsActivity_ViewBinding extends BaseActivity2_ViewBinding {
    private CashRedPacketsActivity target;

    @UiThread
    public CashRedPacketsActivity_ViewBinding(CashRedPacketsActivity target) {
        // Uses the window's decor view, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashRedPacketsActivity_ViewBinding(CashRedPacketsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.pull_lv = Utils.findRequiredViewAsType(source, R.id.pull_lv, "field 'pull_lv'", PullToRefreshListView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CashRedPacketsActivity target = this.target;
        // target is nulled on the first unbind, which makes a second call fail here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pull_lv = null;
        target.rootView = null;

        super.unbind();
    }
}
