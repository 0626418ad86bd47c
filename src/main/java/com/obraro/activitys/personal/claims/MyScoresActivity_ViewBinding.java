/*
 * Binds MyScoresActivity's six view fields by resource id and clears them again on unbind. The
 * base binding is set up first through super, and then each field is looked up in the given root
 * view. A missing id or a view of the wrong type fails at that lookup rather than later, when the
 * field is used.
 */
package com.obraro.activitys.personal.claims;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.custom.HeightEnpendViewPager;
import com.obraro.widgets.custom.MyGridView;

/**
 * 统一管理页面布局组件
 */

public class MyScoresActivity_ViewBinding extends BaseActivity2_ViewBinding {
   private MyScoresActivity target;
    @UiThread
    public MyScoresActivity_ViewBinding(MyScoresActivity target) {
        // Uses the window's decor view as the search root, so every bound view must be inside the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public MyScoresActivity_ViewBinding(MyScoresActivity target, View view) {
        super(target, view);
        this.target = target;
        target.textview_scores = Utils.findRequiredViewAsType(view, R.id.textview_scores, "field 'textview_scores'", TextView.class);
        target.gd_view = Utils.findRequiredViewAsType(view, R.id.gd_view, "field 'gd_view'", MyGridView.class);
        target.tabs = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.line1 = Utils.findRequiredView(view, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(view, R.id.line2, "field 'line2'");
        target.pager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'pager'", HeightEnpendViewPager.class);

    }

    @Override
    public void unbind() {
        MyScoresActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws here instead of clearing
        // again. This class's fields are released before the base class releases its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.textview_scores = null;
        target.gd_view = null;
        target.tabs = null;
        target.line1 = null;
        target.line2 = null;
        target.pager = null;
        super.unbind();


    }
}
