/*
 * Connects BookClaimsDetailActivity's annotated fields to the views in its layout and routes
 * clicks on doCommit and prizeFlag to the activity's OnClick. The constructor looks up each view
 * by id, casts it, and stores the two clickable views so unbind can later remove their listeners
 * and clear every field.
 */
package com.obraro.activitys.products.claims;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class BookClaimsDetailActivity_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a second unbind sees null and throws.
   */
  private BookClaimsDetailActivity target;

  /**
   * Keeps the doCommit view so unbind can remove its listener.
   */
  private View view2131427495;

  /**
   * Keeps the prizeFlag view for the same reason.
   */
  private View view2131427530;

  @UiThread
  public BookClaimsDetailActivity_ViewBinding(BookClaimsDetailActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookClaimsDetailActivity_ViewBinding(final BookClaimsDetailActivity target, View source) {
    // The base class binds its own fields before these ones.
    super(target, source);

    this.target = target;

    View view;
    target.verticalViewpager = Utils.findRequiredViewAsType(source, R.id.verticalViewpager, "field 'verticalViewpager'", VerticalViewPager.class);
    // Throws if the id is missing from the layout; the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", TextView.class);
    view2131427495 = view;
    // The debouncing listener drops rapid repeat taps before forwarding to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.subCommitTv = Utils.findRequiredViewAsType(source, R.id.subCommitTv, "field 'subCommitTv'", TextView.class);
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    view = Utils.findRequiredView(source, R.id.prizeFlag, "field 'prizeFlag' and method 'OnClick'");
    target.prizeFlag = Utils.castView(view, R.id.prizeFlag, "field 'prizeFlag'", ImageView.class);
    view2131427530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BookClaimsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verticalViewpager = null;
    target.doCommit = null;
    target.subCommitTv = null;
    target.bottomView = null;
    target.prizeFlag = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view2131427495.setOnClickListener(null);
    view2131427495 = null;
    view2131427530.setOnClickListener(null);
    view2131427530 = null;

    // Base bindings are cleared last, reversing the constructor's order.
    super.unbind();
  }
}
