/*
 * Binds MainActivity's six annotated view fields to their views by id after the base class binds
 * its own, and clears those fields again on unbind. Each lookup is required and typed, so a
 * missing or mismatched view throws during construction rather than later.
 */
package com.obraro.activitys;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.BottomNavigatorView;
import com.obraro.widgets.custom.RegisterTipView;
import com.obraro.widgets.custom.RegisterTipView6888;
import com.obraro.widgets.custom.piechart.ActivityTipView;

public class MainActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the source, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.registerTipView = Utils.findRequiredViewAsType(source, R.id.registerTipView, "field 'registerTipView'", RegisterTipView.class);
    target.registerTip6888View = Utils.findRequiredViewAsType(source, R.id.registerTip6888View, "field 'registerTip6888View'", RegisterTipView6888.class);
    target.activitywindow = Utils.findRequiredViewAsType(source, R.id.activitywindow, "field 'activitywindow'", ActivityTipView.class);
    target.bottomNavigatorView = Utils.findRequiredViewAsType(source, R.id.bottomNavigatorView, "field 'bottomNavigatorView'", BottomNavigatorView.class);
    target.pointImg = Utils.findRequiredViewAsType(source, R.id.pointImg, "field 'pointImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.registerTipView = null;
    target.registerTip6888View = null;
    target.activitywindow = null;
    target.bottomNavigatorView = null;
    target.pointImg = null;

    // The base class's bindings are released only after this class's fields are set to null.
    super.unbind();
  }
}
