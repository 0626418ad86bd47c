/*
 * Binds FindActivityOld's container field to the view with that id under a root view, defaulting
 * to the window's decor view, and clears the field again on unbind. The lookup throws if the view
 * is missing or is not a FrameLayout, and a second unbind throws because target is already null.
 */
package com.obraro.activitys.pre;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class FindActivityOld_ViewBinding extends BaseActivity2_ViewBinding {
    private FindActivityOld target;

    @UiThread
    public FindActivityOld_ViewBinding(FindActivityOld target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindActivityOld_ViewBinding(FindActivityOld target, View source) {
        super(target, source);

        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        FindActivityOld target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;

        super.unbind();
    }
}
