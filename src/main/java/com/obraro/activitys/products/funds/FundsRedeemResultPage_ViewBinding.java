/*
 * Binds FundsRedeemResultPage to its layout. The constructor fills the page's eight view fields by
 * id and gives the returnBtn view a debounced click listener that calls the page's OnClick. unbind
 * reverses this once: it clears the fields and detaches that listener, then runs the base
 * binding's unbind.
 */
package com.obraro.activitys.products.funds;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class FundsRedeemResultPage_ViewBinding extends BaseActivity2_ViewBinding {
  private FundsRedeemResultPage target;

  /**
   * Keeps the returnBtn view so unbind can still remove its listener after the page's own field
   * has been set to null.
   */
  private View view2131427782;

  @UiThread
  public FundsRedeemResultPage_ViewBinding(FundsRedeemResultPage target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundsRedeemResultPage_ViewBinding(final FundsRedeemResultPage target, View source) {
    super(target, source);

    this.target = target;

    target.tipIcon = Utils.findRequiredViewAsType(source, R.id.tipIcon, "field 'tipIcon'", ImageView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tipTv, "field 'tipTv'", TextView.class);
    target.tipLin = Utils.findRequiredViewAsType(source, R.id.tipLin, "field 'tipLin'", LinearLayout.class);
    // divider is looked up without a type check because the page field is a plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.redeemDateTv = Utils.findRequiredViewAsType(source, R.id.redeemDateTv, "field 'redeemDateTv'", TextView.class);
    target.toAccountDateTv = Utils.findRequiredViewAsType(source, R.id.toAccountDateTv, "field 'toAccountDateTv'", TextView.class);
    target.detailLin = Utils.findRequiredViewAsType(source, R.id.detailLin, "field 'detailLin'", LinearLayout.class);
    View view;
    // The description names both the field and the OnClick method, so a missing returnBtn id
    // reports both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.returnBtn, "field 'returnBtn' and method 'OnClick'");
    target.returnBtn = Utils.castView(view, R.id.returnBtn, "field 'returnBtn'", Button.class);
    view2131427782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FundsRedeemResultPage target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipIcon = null;
    target.tipTv = null;
    target.tipLin = null;
    target.divider = null;
    target.redeemDateTv = null;
    target.toAccountDateTv = null;
    target.detailLin = null;
    target.returnBtn = null;

    // The listener is removed before the base unbind, so the anonymous listener no longer
    // references the page.
    view2131427782.setOnClickListener(null);
    view2131427782 = null;

    super.unbind();
  }
}
