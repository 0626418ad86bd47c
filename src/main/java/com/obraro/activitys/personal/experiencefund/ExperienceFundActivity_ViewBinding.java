/*
 * Connects the fund screen's views to ExperienceFundActivity's fields and sends taps on four of
 * them to its OnClick. The constructor looks up each view by id and fails if one is missing or of
 * the wrong type. unbind reverses this by clearing the fields and detaching the listeners, then
 * lets the base binding clean up. Binding must happen before the activity uses its view fields,
 * and unbind may run only once.
 */
package com.obraro.activitys.personal.experiencefund;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class ExperienceFundActivity_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ExperienceFundActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View view2131427592;
  private View view2131427594;
  private View view2131427495;
  private View view2131427600;

  @UiThread
  public ExperienceFundActivity_ViewBinding(ExperienceFundActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceFundActivity_ViewBinding(final ExperienceFundActivity target, View source) {
    super(target, source);

    this.target = target;

    target.couponAmountTv = Utils.findRequiredViewAsType(source, R.id.couponAmountTv, "field 'couponAmountTv'", TextView.class);
    View view;
    // The description names both the field and the method, so the error raised for a missing view
    // says which binding failed.
    view = Utils.findRequiredView(source, R.id.toRecord, "field 'toRecord' and method 'OnClick'");
    target.toRecord = Utils.castView(view, R.id.toRecord, "field 'toRecord'", TextView.class);
    view2131427592 = view;
    // The debouncing listener filters repeated taps in quick succession before calling OnClick,
    // which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.couponIncomeTv = Utils.findRequiredViewAsType(source, R.id.couponIncomeTv, "field 'couponIncomeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.doDraw, "field 'doDraw' and method 'OnClick'");
    target.doDraw = Utils.castView(view, R.id.doDraw, "field 'doDraw'", TextView.class);
    view2131427594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.incomeTv = Utils.findRequiredViewAsType(source, R.id.incomeTv, "field 'incomeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.yieldRateTv = Utils.findRequiredViewAsType(source, R.id.yieldRateTv, "field 'yieldRateTv'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.durationTv, "field 'durationTv'", TextView.class);
    target.calcInterestMethodTv = Utils.findRequiredViewAsType(source, R.id.calcInterestMethodTv, "field 'calcInterestMethodTv'", TextView.class);
    // This layout is bound as a field only and gets no click listener.
    target.toProductDetail = Utils.findRequiredViewAsType(source, R.id.toProductDetail, "field 'toProductDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", Button.class);
    view2131427495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreDetail, "field 'moreDetail' and method 'OnClick'");
    target.moreDetail = Utils.castView(view, R.id.moreDetail, "field 'moreDetail'", TextView.class);
    view2131427600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExperienceFundActivity target = this.target;
    // A second unbind fails at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponAmountTv = null;
    target.toRecord = null;
    target.couponIncomeTv = null;
    target.doDraw = null;
    target.incomeTv = null;
    target.nameTv = null;
    target.yieldRateTv = null;
    target.durationTv = null;
    target.calcInterestMethodTv = null;
    target.toProductDetail = null;
    target.doCommit = null;
    target.moreDetail = null;

    // Listeners are removed so these views no longer call into the old activity.
    view2131427592.setOnClickListener(null);
    view2131427592 = null;
    view2131427594.setOnClickListener(null);
    view2131427594 = null;
    view2131427495.setOnClickListener(null);
    view2131427495 = null;
    view2131427600.setOnClickListener(null);
    view2131427600 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
