/*
 * Binds the views of PersonalFundsDetail's layout into its fields, wires the redeem button's
 * clicks to its OnClick method, and clears both again in unbind. The two-argument constructor
 * looks up each id in the source view and fails with a message naming the field if a view is
 * missing or has the wrong type. The one-argument constructor uses the activity's decor view as
 * that source. unbind works only once, because a second call finds target already null and throws.
 */
package com.obraro.activitys.personal.funds;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

public class PersonalFundsDetail_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Non-null while bound; unbind nulls it and relies on that to detect a repeated call.
   */
  private PersonalFundsDetail target;

  /**
   * Keeps the redeem button so unbind can remove its click listener.
   */
  private View view2131428433;

  @UiThread
  public PersonalFundsDetail_ViewBinding(PersonalFundsDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalFundsDetail_ViewBinding(final PersonalFundsDetail target, View source) {
    // The parent binds the base activity's own views before these fields are set.
    super(target, source);

    this.target = target;

    View view;
    target.amountTitleTv = Utils.findRequiredViewAsType(source, R.id.amountTitleTv, "field 'amountTitleTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amountTv, "field 'amountTv'", TextView.class);
    target.yieldRateTv = Utils.findRequiredViewAsType(source, R.id.yieldRateTv, "field 'yieldRateTv'", TextView.class);
    target.periodTv = Utils.findRequiredViewAsType(source, R.id.periodTv, "field 'periodTv'", TextView.class);
    target.deadlineTv = Utils.findRequiredViewAsType(source, R.id.deadlineTv, "field 'deadlineTv'", LinearLayout.class);
    target.re1 = Utils.findRequiredViewAsType(source, R.id.re1, "field 're1'", RelativeLayout.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.payTimeTv, "field 'payTimeTv'", TextView.class);
    target.repurchaseTimeTv = Utils.findRequiredViewAsType(source, R.id.repurchaseTimeTv, "field 'repurchaseTimeTv'", TextView.class);
    target.redeemTimeLin = Utils.findRequiredViewAsType(source, R.id.redeemTimeLin, "field 'redeemTimeLin'", LinearLayout.class);
    // Looked up as a plain View so the same reference can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.applyRedeemBtn, "field 'applyRedeemBtn' and method 'OnClick'");
    target.applyRedeemBtn = Utils.castView(view, R.id.applyRedeemBtn, "field 'applyRedeemBtn'", Button.class);
    view2131428433 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it re-enables, so a
    // rapid double tap leads to a single OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.re2 = Utils.findRequiredViewAsType(source, R.id.re2, "field 're2'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.pull_lv_earnings = Utils.findRequiredViewAsType(source, R.id.pull_lv_earnings, "field 'pull_lv_earnings'", PullToRefreshListView.class);
    target.re3 = Utils.findRequiredViewAsType(source, R.id.re3, "field 're3'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalFundsDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountTitleTv = null;
    target.amountTv = null;
    target.yieldRateTv = null;
    target.periodTv = null;
    target.deadlineTv = null;
    target.re1 = null;
    target.payTimeTv = null;
    target.repurchaseTimeTv = null;
    target.redeemTimeLin = null;
    target.applyRedeemBtn = null;
    target.re2 = null;
    target.title = null;
    target.pull_lv_earnings = null;
    target.re3 = null;

    // Clearing the listener drops the button's reference back to the activity.
    view2131428433.setOnClickListener(null);
    view2131428433 = null;

    // The parent's bindings are cleared last, after this class's fields.
    super.unbind();
  }
}
