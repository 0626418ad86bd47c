/*
 * Binds the pager, the commit button, the remaining-amount text and the bottom view of
 * CollectiveClaimsDetailActivity, and sends button clicks to the activity's OnClick. unbind nulls
 * those fields, removes the button's listener, and then releases the parent binding, and it may
 * run only once.
 */
package com.obraro.activitys.products.claims;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class CollectiveClaimsDetailActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private CollectiveClaimsDetailActivity target;

  /**
   * Kept so unbind can remove the listener after the target's field is nulled.
   */
  private View viewDoCommit;

  @UiThread
  public CollectiveClaimsDetailActivity_ViewBinding(CollectiveClaimsDetailActivity target) {
    // Searches ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectiveClaimsDetailActivity_ViewBinding(final CollectiveClaimsDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.verticalViewpager = Utils.findRequiredViewAsType(source, R.id.verticalViewpager, "field 'verticalViewpager'", VerticalViewPager.class);
    // Throws if the layout has no doCommit view. castView on the next line also requires that view
    // to be a TextView.
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", TextView.class);
    viewDoCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.subCommitTv = Utils.findRequiredViewAsType(source, R.id.subCommitTv, "field 'subCommitTv'", TextView.class);
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
  }

  @Override
  public void unbind() {
    CollectiveClaimsDetailActivity target = this.target;
    // A second unbind throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verticalViewpager = null;
    target.doCommit = null;
    target.subCommitTv = null;
    target.bottomView = null;

    // Detaching the listener stops clicks from reaching an activity whose fields are now null.
    viewDoCommit.setOnClickListener(null);
    viewDoCommit = null;

    super.unbind();
  }
}
