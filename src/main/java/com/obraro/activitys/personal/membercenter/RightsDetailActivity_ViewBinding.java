/*
 * ButterKnife binding for RightsDetailActivity. It fills the activity's view fields from the
 * layout and sends clicks on the action button to the activity's OnClick. unbind reverses both.
 */
package com.obraro.activitys.personal.membercenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class RightsDetailActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private RightsDetailActivity target;

  private View callServiceView;

  @UiThread
  public RightsDetailActivity_ViewBinding(RightsDetailActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RightsDetailActivity_ViewBinding(final RightsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.callService, "field 'callService' and method 'OnClick'");
    target.callService = Utils.castView(view, R.id.callService, "field 'callService'", TextView.class);
    callServiceView = view;
    // The debouncing listener ignores a click that arrives before an earlier one has been handled,
    // so a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.subTitleTv, "field 'subTitleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.rightsDesTv = Utils.findRequiredViewAsType(source, R.id.rightsDesTv, "field 'rightsDesTv'", TextView.class);
    target.flagImg = Utils.findRequiredViewAsType(source, R.id.flagImg, "field 'flagImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    RightsDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callService = null;
    target.subTitleTv = null;
    target.contentTv = null;
    target.rightsDesTv = null;
    target.flagImg = null;

    // Detaching the listener drops its captured reference to the activity.
    callServiceView.setOnClickListener(null);
    callServiceView = null;

    // The base class's bindings are released last, after this class's own.
    super.unbind();
  }
}
