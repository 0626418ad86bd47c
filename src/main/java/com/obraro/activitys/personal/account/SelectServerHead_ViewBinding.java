/*
 * Binds the avatar grid onto SelectServerHead and nulls it on unbind. The one-argument constructor
 * searches the activity's decor view. The base binding is set up first and released last.
 */
package com.obraro.activitys.personal.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class SelectServerHead_ViewBinding extends BaseActivity2_ViewBinding {
    private SelectServerHead target;

    @UiThread
    public SelectServerHead_ViewBinding(SelectServerHead target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectServerHead_ViewBinding(SelectServerHead target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the layout has no gridView view or if that view is not a GridView.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    }

    @Override
    public void unbind() {
        SelectServerHead target = this.target;
        // A second unbind throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;

        super.unbind();
    }
}
