/*
 * Binds BookClaimDetailBottomFragment to its layout: the constructor looks up each required view
 * in the given root and stores it in the fragment's fields. It also routes clicks on the three tag
 * views to the fragment's OnClick. unbind reverses this by clearing the fields and click
 * listeners, and it may run only once.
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

public class BookClaimDetailBottomFragment_ViewBinding implements Unbinder {
  private BookClaimDetailBottomFragment target;

  /**
   * The tag views are kept here so unbind can detach their click listeners after the fragment's
   * fields have been nulled.
   */
  private View leftTagView;
  private View middleTagView;
  private View rightTagView;

  @UiThread
  public BookClaimDetailBottomFragment_ViewBinding(final BookClaimDetailBottomFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if the layout lacks
    // this id; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.leftTag, "field 'leftTag' and method 'OnClick'");
    target.leftTag = Utils.castView(view, R.id.leftTag, "field 'leftTag'", TextView.class);
    leftTagView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap produces a single
    // OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.leftLine = Utils.findRequiredView(source, R.id.leftLine, "field 'leftLine'");
    view = Utils.findRequiredView(source, R.id.middleTag, "field 'middleTag' and method 'OnClick'");
    target.middleTag = Utils.castView(view, R.id.middleTag, "field 'middleTag'", TextView.class);
    middleTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.middleLine = Utils.findRequiredView(source, R.id.middleLine, "field 'middleLine'");
    view = Utils.findRequiredView(source, R.id.rightTag, "field 'rightTag' and method 'OnClick'");
    target.rightTag = Utils.castView(view, R.id.rightTag, "field 'rightTag'", TextView.class);
    rightTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rightLine = Utils.findRequiredView(source, R.id.rightLine, "field 'rightLine'");
    target.tabRe = Utils.findRequiredViewAsType(source, R.id.tabRe, "field 'tabRe'", RelativeLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookClaimDetailBottomFragment target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching views that were
    // already released.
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

    // Removing the listeners drops their references to the fragment, so the released views no
    // longer keep it reachable.
    leftTagView.setOnClickListener(null);
    leftTagView = null;
    middleTagView.setOnClickListener(null);
    middleTagView = null;
    rightTagView.setOnClickListener(null);
    rightTagView = null;
  }
}
