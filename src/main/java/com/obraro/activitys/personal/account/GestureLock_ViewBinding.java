/*
 * Connects GestureLock's annotated fields to the views in its layout and routes clicks on the four
 * clickable views to its OnClick method. The constructor finds each view, checks its type and
 * attaches a debounced listener. unbind later removes those links in reverse, clearing fields and
 * listeners before handing over to the base binding.
 */
package com.obraro.activitys.personal.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.custom.GestureLockView;
import com.obraro.widgets.custom.LockIndicator;

public class GestureLock_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Set until unbind; null afterwards, which marks the binding as released.
   */
  private GestureLock target;

  /**
   * Kept only so unbind can remove the click listeners that were attached.
   */
  private View forgetGPwdClickView;
  private View toLogin2ClickView;
  private View closeDialogClickView;
  private View toLogin1ClickView;

  @UiThread
  public GestureLock_ViewBinding(GestureLock target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestureLock_ViewBinding(final GestureLock target, View source) {
    // The base binding runs first so base-class fields exist before these are filled.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an error if the id is absent or the view is of another type.
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.headIcon, "field 'headIcon'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LockIndicator.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.gestureLockView = Utils.findRequiredViewAsType(source, R.id.gestureLockView, "field 'gestureLockView'", GestureLockView.class);
    view = Utils.findRequiredView(source, R.id.forgetGPwd, "field 'forgetGPwd' and method 'OnClick'");
    target.forgetGPwd = Utils.castView(view, R.id.forgetGPwd, "field 'forgetGPwd'", TextView.class);
    forgetGPwdClickView = view;
    // Debounced listeners drop rapid repeat taps, so one tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toLogin2, "field 'toLogin2' and method 'OnClick'");
    target.toLogin2 = Utils.castView(view, R.id.toLogin2, "field 'toLogin2'", TextView.class);
    toLogin2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.bottomRe = Utils.findRequiredViewAsType(source, R.id.bottomRe, "field 'bottomRe'", RelativeLayout.class);
    // grayView is kept as a plain View, so no cast is needed.
    target.grayView = Utils.findRequiredView(source, R.id.grayView, "field 'grayView'");
    view = Utils.findRequiredView(source, R.id.closeDialog, "field 'closeDialog' and method 'OnClick'");
    target.closeDialog = Utils.castView(view, R.id.closeDialog, "field 'closeDialog'", RelativeLayout.class);
    closeDialogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toLogin1, "field 'toLogin1' and method 'OnClick'");
    target.toLogin1 = Utils.castView(view, R.id.toLogin1, "field 'toLogin1'", Button.class);
    toLogin1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.grayRe = Utils.findRequiredViewAsType(source, R.id.grayRe, "field 'grayRe'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GestureLock target = this.target;
    // A second unbind throws instead of failing quietly on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIcon = null;
    target.indicator = null;
    target.info = null;
    target.gestureLockView = null;
    target.forgetGPwd = null;
    target.toLogin2 = null;
    target.bottomRe = null;
    target.grayView = null;
    target.closeDialog = null;
    target.toLogin1 = null;
    target.grayRe = null;

    // Listeners are detached so the views no longer point back at the activity.
    forgetGPwdClickView.setOnClickListener(null);
    forgetGPwdClickView = null;
    toLogin2ClickView.setOnClickListener(null);
    toLogin2ClickView = null;
    closeDialogClickView.setOnClickListener(null);
    closeDialogClickView = null;
    toLogin1ClickView.setOnClickListener(null);
    toLogin1ClickView = null;

    // The base binding is cleared last, reversing the order used in the constructor.
    super.unbind();
  }
}
