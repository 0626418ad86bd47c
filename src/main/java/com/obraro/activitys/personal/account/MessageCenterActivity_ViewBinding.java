/*
 * Connects MessageCenterActivity's annotated fields to views found by id in the root view, and
 * sends clicks on leftTag and rightTag to the activity's OnClick through debounced listeners. Only
 * those two views are kept here, so unbind can remove their listeners after nulling every field
 * and before the base class clears its own bindings.
 */
package com.obraro.activitys.personal.account;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class MessageCenterActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private MessageCenterActivity target;

  /**
   * The only views with listeners, held so unbind can detach them.
   */
  private View leftTagBoundView;
  private View rightTagBoundView;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // The window's decor view is used as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.leftTag, "field 'leftTag' and method 'OnClick'");
    target.leftTag = Utils.castView(view, R.id.leftTag, "field 'leftTag'", TextView.class);
    leftTagBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The underline views need no click handler, so they are looked up as plain View without a
    // cast.
    target.leftLine = Utils.findRequiredView(source, R.id.leftLine, "field 'leftLine'");
    view = Utils.findRequiredView(source, R.id.rightTag, "field 'rightTag' and method 'OnClick'");
    target.rightTag = Utils.castView(view, R.id.rightTag, "field 'rightTag'", TextView.class);
    rightTagBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rightLine = Utils.findRequiredView(source, R.id.rightLine, "field 'rightLine'");
    target.tabRe = Utils.findRequiredViewAsType(source, R.id.tabRe, "field 'tabRe'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.leftTag = null;
    target.leftLine = null;
    target.rightTag = null;
    target.rightLine = null;
    target.tabRe = null;

    // Detaching the listeners drops their hold on the activity.
    leftTagBoundView.setOnClickListener(null);
    leftTagBoundView = null;
    rightTagBoundView.setOnClickListener(null);
    rightTagBoundView = null;

    super.unbind();
  }
}
