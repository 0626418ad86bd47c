/*
 * Binds a CreateOrderForCollective activity to its layout with ButterKnife, filling the activity's
 * view fields from required id lookups and routing clicks on seven views to the activity's OnClick
 * method. The ids a1 and a2 fill the fields leftIcon and rightIcon. The seven clickable views are
 * also held here so unbind can remove their listeners after nulling the activity fields.
 * Construction needs a content view that already contains every id, and unbind works once, ending
 * with the superclass's own release.
 */
package com.obraro.activitys.products.claims;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.NumKeyboard;

public class CreateOrderForCollective_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Holds the activity until unbind; a null value means the bindings are already cleared.
   */
  private CreateOrderForCollective target;

  /**
   * Copies of the clickable views, needed because unbind nulls the activity's own fields before it
   * removes the listeners.
   */
  private View viewSelectPayType;

  private View viewUseAllBalance;

  private View viewMoneyEdi;

  private View viewDoClear;

  private View viewGochargeTv;

  private View viewDoCommit;

  private View viewYouhuiquanIn;

  @UiThread
  public CreateOrderForCollective_ViewBinding(CreateOrderForCollective target) {
    // Uses the window's decor view as the lookup root, so the layout must already be attached to
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrderForCollective_ViewBinding(final CreateOrderForCollective target, View source) {
    // Base-class views are bound from the same root first.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // missing or holds another view class.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.tvReturnYear = Utils.findRequiredViewAsType(source, R.id.tv_return_year, "field 'tvReturnYear'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.qixiantv = Utils.findRequiredViewAsType(source, R.id.qixiantv, "field 'qixiantv'", TextView.class);
    target.bankIcon = Utils.findRequiredViewAsType(source, R.id.bankIcon, "field 'bankIcon'", ImageView.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bankNameTv, "field 'bankNameTv'", TextView.class);
    target.cardNoTv = Utils.findRequiredViewAsType(source, R.id.cardNoTv, "field 'cardNoTv'", TextView.class);
    // The view with id a1 is stored in leftIcon and, further down, the view with id a2 in
    // rightIcon.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.a1, "field 'a1'", ImageView.class);
    target.yueandyujishouyi = Utils.findRequiredViewAsType(source, R.id.yueandyujishouyi, "field 'yueandyujishouyi'", LinearLayout.class);
    // Clickable views are looked up untyped, cast into the activity field, and the untyped
    // reference is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.selectPayType, "field 'selectPayType' and method 'OnClick'");
    target.selectPayType = Utils.castView(view, R.id.selectPayType, "field 'selectPayType'", RelativeLayout.class);
    viewSelectPayType = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still in progress, which prevents duplicate OnClick calls from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards the tapped view itself, so the one OnClick method must inspect it to decide
        // what to do.
        target.OnClick(v);
      }
    });
    target.lastMoneyTv = Utils.findRequiredViewAsType(source, R.id.lastMoneyTv, "field 'lastMoneyTv'", TextView.class);
    target.yuanTv = Utils.findRequiredViewAsType(source, R.id.yuanTv, "field 'yuanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.useAllBalance, "field 'useAllBalance' and method 'OnClick'");
    target.useAllBalance = Utils.castView(view, R.id.useAllBalance, "field 'useAllBalance'", TextView.class);
    viewUseAllBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // The money field is an EditText that also forwards taps to OnClick.
    view = Utils.findRequiredView(source, R.id.moneyEdi, "field 'moneyEdi' and method 'OnClick'");
    target.moneyEdi = Utils.castView(view, R.id.moneyEdi, "field 'moneyEdi'", EditText.class);
    viewMoneyEdi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doClear, "field 'doClear' and method 'OnClick'");
    target.doClear = Utils.castView(view, R.id.doClear, "field 'doClear'", ImageView.class);
    viewDoClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.errorTv, "field 'errorTv'", TextView.class);
    target.toSelectCoupon = Utils.findRequiredViewAsType(source, R.id.toSelectCoupon, "field 'toSelectCoupon'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.a2, "field 'a2'", ImageView.class);
    target.incomeMoneyTv = Utils.findRequiredViewAsType(source, R.id.incomeMoneyTv, "field 'incomeMoneyTv'", TextView.class);
    target.accountBalanceTv = Utils.findRequiredViewAsType(source, R.id.accountBalanceTv, "field 'accountBalanceTv'", TextView.class);
    // The recharge link is wired the same way as the other clickable views, giving seven listeners
    // in all.
    view = Utils.findRequiredView(source, R.id.gochargeTv, "field 'gochargeTv' and method 'OnClick'");
    target.gochargeTv = Utils.castView(view, R.id.gochargeTv, "field 'gochargeTv'", TextView.class);
    viewGochargeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.additionalRevenueTv = Utils.findRequiredViewAsType(source, R.id.additionalRevenueTv, "field 'additionalRevenueTv'", TextView.class);
    target.additionalRevenueLin = Utils.findRequiredViewAsType(source, R.id.additionalRevenueLin, "field 'additionalRevenueLin'", LinearLayout.class);
    // The commit button's listener leads into the same OnClick method as every other clickable
    // view here.
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", Button.class);
    viewDoCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The cast requires the layout's keyBoard view to be a NumKeyboard; any other class makes
    // construction throw.
    target.keyBoard = Utils.findRequiredViewAsType(source, R.id.keyBoard, "field 'keyBoard'", NumKeyboard.class);
    target.toSelectRedPacket = Utils.findRequiredViewAsType(source, R.id.toSelectRedPacket, "field 'toSelectRedPacket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.youhuiquanIn, "field 'youhuiquanIn' and method 'OnClick'");
    target.youhuiquanIn = Utils.castView(view, R.id.youhuiquanIn, "field 'youhuiquanIn'", RelativeLayout.class);
    viewYouhuiquanIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.youhuiquanTv1 = Utils.findRequiredViewAsType(source, R.id.youhuiquanTv1, "field 'youhuiquanTv1'", TextView.class);
    target.toSelectyouhuiquan = Utils.findRequiredViewAsType(source, R.id.toSelectyouhuiquan, "field 'toSelectyouhuiquan'", TextView.class);
    target.plusTv = Utils.findRequiredViewAsType(source, R.id.plusTv, "field 'plusTv'", TextView.class);
    target.proTv1 = Utils.findRequiredViewAsType(source, R.id.proTv1, "field 'proTv1'", TextView.class);
    target.perTv1 = Utils.findRequiredViewAsType(source, R.id.perTv1, "field 'perTv1'", TextView.class);
    target.touzifangshi = Utils.findRequiredViewAsType(source, R.id.touzifangshi, "field 'touzifangshi'", RelativeLayout.class);
    // The final lookup; a failure earlier in the constructor leaves later fields unset and no
    // binding object returned.
    target.couponDesTv = Utils.findRequiredViewAsType(source, R.id.couponDesTv, "field 'couponDesTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateOrderForCollective target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so the check above catches a repeated call.
    this.target = null;

    // The activity fields become null, so activity code running after unbind must not touch these
    // views.
    target.nameTv = null;
    target.tvReturnYear = null;
    target.tv_day = null;
    target.qixiantv = null;
    target.bankIcon = null;
    target.bankNameTv = null;
    target.cardNoTv = null;
    target.leftIcon = null;
    target.yueandyujishouyi = null;
    target.selectPayType = null;
    target.lastMoneyTv = null;
    target.yuanTv = null;
    target.useAllBalance = null;
    target.tv1 = null;
    target.moneyEdi = null;
    target.doClear = null;
    target.errorTv = null;
    target.toSelectCoupon = null;
    target.rightIcon = null;
    target.incomeMoneyTv = null;
    target.accountBalanceTv = null;
    target.gochargeTv = null;
    target.additionalRevenueTv = null;
    target.additionalRevenueLin = null;
    target.doCommit = null;
    target.keyBoard = null;
    target.toSelectRedPacket = null;
    target.youhuiquanIn = null;
    target.youhuiquanTv1 = null;
    target.toSelectyouhuiquan = null;
    target.plusTv = null;
    target.proTv1 = null;
    target.perTv1 = null;
    target.touzifangshi = null;
    target.couponDesTv = null;

    // Removing listeners drops the views' references to the activity held through the anonymous
    // click listeners.
    viewSelectPayType.setOnClickListener(null);
    viewSelectPayType = null;
    viewUseAllBalance.setOnClickListener(null);
    viewUseAllBalance = null;
    viewMoneyEdi.setOnClickListener(null);
    viewMoneyEdi = null;
    viewDoClear.setOnClickListener(null);
    viewDoClear = null;
    viewGochargeTv.setOnClickListener(null);
    viewGochargeTv = null;
    viewDoCommit.setOnClickListener(null);
    viewDoCommit = null;
    viewYouhuiquanIn.setOnClickListener(null);
    viewYouhuiquanIn = null;

    // The superclass releases its bindings only after this class has finished with its own.
    super.unbind();
  }
}
