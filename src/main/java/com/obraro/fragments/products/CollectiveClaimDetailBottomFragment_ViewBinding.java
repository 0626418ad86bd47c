/*
 * Fills CollectiveClaimDetailBottomFragment's view fields with views found by id under source.
 * Clicks on the three tags are sent to its OnClick. Each lookup throws if the view is missing or
 * has the wrong type. unbind nulls the fields and removes the click listeners, and it can run only
 * once.
 */
package com.obraro.fragments.products;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.widgets.custom.NoScrollViewPager;

public class CollectiveClaimDetailBottomFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the sign that the bindings are cleared.
   */
  private CollectiveClaimDetailBottomFragment target;

  /**
   * Kept only so that unbind can remove the click listeners from these views.
   */
  private View leftTagView;
  private View middleTagView;
  private View rightTagView;

  @UiThread
  public CollectiveClaimDetailBottomFragment_ViewBinding(
      final CollectiveClaimDetailBottomFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftTag, "field 'leftTag' and method 'OnClick'");
    // castView throws when the view found under leftTag is not a TextView.
    target.leftTag = Utils.castView(view, R.id.leftTag, "field 'leftTag'", TextView.class);
    leftTagView = view;
    // The debouncing listener ignores a click that arrives right after another click has been
    // handled, so a fast double tap does not switch pages twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.leftLine = Utils.findRequiredView(source, R.id.leftLine, "field 'leftLine'");
    view = Utils.findRequiredView(source, R.id.middleTag, "field 'middleTag' and method 'OnClick'");
    target.middleTag = Utils.castView(view, R.id.middleTag, "field 'middleTag'", TextView.class);
    middleTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.middleLine = Utils.findRequiredView(source, R.id.middleLine, "field 'middleLine'");
    view = Utils.findRequiredView(source, R.id.rightTag, "field 'rightTag' and method 'OnClick'");
    target.rightTag = Utils.castView(view, R.id.rightTag, "field 'rightTag'", TextView.class);
    rightTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.rightLine = Utils.findRequiredView(source, R.id.rightLine, "field 'rightLine'");
    // findRequiredViewAsType does the lookup and the type check in one call, for views that have
    // no click handler.
    target.tabRe = Utils.findRequiredViewAsType(source, R.id.tabRe, "field 'tabRe'", RelativeLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectiveClaimDetailBottomFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTag = null;
    target.leftLine = null;
    target.middleTag = null;
    target.middleLine = null;
    target.rightTag = null;
    target.rightLine = null;
    target.tabRe = null;
    target.pager = null;

    // Removing the listeners stops the tag views from keeping the fragment reachable through the
    // click callbacks.
    leftTagView.setOnClickListener(null);
    leftTagView = null;
    middleTagView.setOnClickListener(null);
    middleTagView = null;
    rightTagView.setOnClickListener(null);
    rightTagView = null;
  }
}
