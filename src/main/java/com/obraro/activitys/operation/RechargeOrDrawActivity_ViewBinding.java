/*
 * Connects RechargeOrDrawActivity's annotated fields to views found under a root view and routes
 * taps on both header texts to its OnClick method. The one-argument constructor uses the window's
 * decor view as that root. unbind reverses the work: it clears the fields and click listeners
 * once, and a second call throws.
 */
package com.obraro.activitys.operation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class RechargeOrDrawActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private RechargeOrDrawActivity target;

  /**
   * Held so unbind can remove the click listeners set in the constructor.
   */
  private View menuTv1View;
  private View menuTv2View;

  @UiThread
  public RechargeOrDrawActivity_ViewBinding(RechargeOrDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeOrDrawActivity_ViewBinding(final RechargeOrDrawActivity target, View source) {
    // The superclass binds BaseActivity2's own views first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, so the layout must contain every
    // bound id.
    view = Utils.findRequiredView(source, R.id.menuTv1, "field 'menuTv1' and method 'OnClick'");
    target.menuTv1 = Utils.castView(view, R.id.menuTv1, "field 'menuTv1'", TextView.class);
    menuTv1View = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling OnClick with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuTv2, "field 'menuTv2' and method 'OnClick'");
    target.menuTv2 = Utils.castView(view, R.id.menuTv2, "field 'menuTv2'", TextView.class);
    menuTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // leftLine and rightLine are plain View fields, so no cast is needed.
    target.leftLine = Utils.findRequiredView(source, R.id.leftLine, "field 'leftLine'");
    target.rightLine = Utils.findRequiredView(source, R.id.rightLine, "field 'rightLine'");
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RechargeOrDrawActivity target = this.target;
    // target is cleared below, so this check turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuTv1 = null;
    target.menuTv2 = null;
    target.leftLine = null;
    target.rightLine = null;
    target.container = null;

    // Detaching the listeners stops them from calling the cleared target.
    menuTv1View.setOnClickListener(null);
    menuTv1View = null;
    menuTv2View.setOnClickListener(null);
    menuTv2View = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
