/*
 * Wires the title bar views of a BaseActivity2 into its fields and routes three clicks to
 * onBasicClick. The constructor looks up each required view in source and casts it to the field's
 * type. unbind reverses this once, leaving the fields null and the clickable views with no
 * listener.
 */
package com.obraro.activitys.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;

/**
 * Binds the title bar of ac_base for every BaseActivity2 screen; leftIcon, leftTv and rightTv
 * clicks go to BaseActivity2.onBasicClick. Subclass bindings extend this one.
 */
public class BaseActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BaseActivity2 target;

  /**
   * Kept so that unbind can detach the listeners even after the target's fields have been set to
   * null.
   */
  private View leftIconClickView;

  private View leftTvClickView;

  private View rightTvClickView;

  @UiThread
  public BaseActivity2_ViewBinding(final BaseActivity2 target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired lookups throw if a view with the id is missing or has another
    // type, so ac_base must contain every one of these ids.
    target.titleWrapperLin = Utils.findRequiredViewAsType(source, R.id.titleWrapperLin, "field 'titleWrapperLin'", LinearLayout.class);
    target.titleRe = Utils.findRequiredViewAsType(source, R.id.titleRe, "field 'titleRe'", RelativeLayout.class);
    target.titleDev = Utils.findRequiredView(source, R.id.titleDev, "field 'titleDev'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // One listener is shared by all three views; ButterKnife's debouncing drops rapid repeat
    // clicks, and the listener holds a reference to target until unbind removes it.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBasicClick(v);
      }
    };
    // The view is found once as a plain View, then cast for the field and also kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'onBasicClick'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", TextView.class);
    leftIconClickView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.leftTv, "field 'leftTv' and method 'onBasicClick'");
    target.leftTv = Utils.castView(view, R.id.leftTv, "field 'leftTv'", TextView.class);
    leftTvClickView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onBasicClick'");
    target.rightTv = Utils.castView(view, R.id.rightTv, "field 'rightTv'", TextView.class);
    rightTvClickView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity2 target = this.target;
    // A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleWrapperLin = null;
    target.titleRe = null;
    target.titleDev = null;
    target.titleTv = null;
    target.leftIcon = null;
    target.leftTv = null;
    target.rightTv = null;

    // Removing the listeners drops the views' reference to the activity held by the shared
    // listener.
    leftIconClickView.setOnClickListener(null);
    leftIconClickView = null;
    leftTvClickView.setOnClickListener(null);
    leftTvClickView = null;
    rightTvClickView.setOnClickListener(null);
    rightTvClickView = null;
  }
}
