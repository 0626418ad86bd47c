/*
 * Binds the pull-to-refresh list and root layout of ActivityDirectionDetail to its fields and
 * clears them on unbind, on top of the base class's bindings.
 */
package com.obraro.activitys.products.claims;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

public class ActivityDirectionDetail_ViewBinding extends BaseActivity2_ViewBinding {
    private ActivityDirectionDetail target;

    @UiThread
    public ActivityDirectionDetail_ViewBinding(ActivityDirectionDetail target) {
        // Without an explicit view, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityDirectionDetail_ViewBinding(ActivityDirectionDetail target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.pull_lv = Utils.findRequiredViewAsType(source, R.id.pull_lv, "field 'pull_lv'", PullToRefreshListView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActivityDirectionDetail target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pull_lv = null;
        target.rootView = null;

        super.unbind();
    }
}
