/*
 * Wires a CreateOrderForBook activity to its layout through ButterKnife: the constructor looks up
 * each required view by id, stores it in the matching activity field, and attaches click listeners
 * to seven of them, all of which forward to the activity's OnClick method. The class keeps its own
 * references to those seven clickable views so that unbind can detach their listeners after the
 * activity's fields are nulled. The constructor must run after the activity's content view is set,
 * because every lookup is required, and unbind may be called only once per instance; base-class
 * views are bound and released by the superclass.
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

public class CreateOrderForBook_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Non-null while bound and set to null by unbind, so this field also records whether the binding
   * has already been released.
   */
  private CreateOrderForBook target;

  /**
   * Raw references to the seven clicked views, kept separately from the activity fields so unbind
   * can still reach them to clear their listeners.
   */
  private View viewSelectPayType;

  private View viewUseAllBalance;

  private View viewMoneyEdi;

  private View viewDoClear;

  private View viewGochargeTv;

  private View viewDoCommit;

  private View viewYouhuiquanIn;

  @UiThread
  public CreateOrderForBook_ViewBinding(CreateOrderForBook target) {
    // Convenience form that searches the whole activity window, using the decor view as the root
    // for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrderForBook_ViewBinding(final CreateOrderForBook target, View source) {
    // The superclass binds the views it owns from the same root before this class assigns its own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is absent from the root
    // or the view has a different class; the quoted text only appears in that error message.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.tvReturnYear = Utils.findRequiredViewAsType(source, R.id.tv_return_year, "field 'tvReturnYear'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.qixiantv = Utils.findRequiredViewAsType(source, R.id.qixiantv, "field 'qixiantv'", TextView.class);
    target.bankIcon = Utils.findRequiredViewAsType(source, R.id.bankIcon, "field 'bankIcon'", ImageView.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bankNameTv, "field 'bankNameTv'", TextView.class);
    target.cardNoTv = Utils.findRequiredViewAsType(source, R.id.cardNoTv, "field 'cardNoTv'", TextView.class);
    target.iconOne = Utils.findRequiredViewAsType(source, R.id.a1, "field 'a1'", ImageView.class);
    target.yueandyujishouyi = Utils.findRequiredViewAsType(source, R.id.yueandyujishouyi, "field 'yueandyujishouyi'", LinearLayout.class);
    // Views that also get a listener are fetched untyped first, then cast for the field, so the
    // same View object can be stored in viewSelectPayType and given a listener.
    view = Utils.findRequiredView(source, R.id.selectPayType, "field 'selectPayType' and method 'OnClick'");
    target.selectPayType = Utils.castView(view, R.id.selectPayType, "field 'selectPayType'", RelativeLayout.class);
    viewSelectPayType = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled, so a quick double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, which lets a single OnClick method tell the seven
        // clickable views apart.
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
    // The money input field is clickable as well as editable, so taps on it also reach OnClick.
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
    target.iconTwo = Utils.findRequiredViewAsType(source, R.id.a2, "field 'a2'", ImageView.class);
    target.incomeMoneyTv = Utils.findRequiredViewAsType(source, R.id.incomeMoneyTv, "field 'incomeMoneyTv'", TextView.class);
    target.accountBalanceTv = Utils.findRequiredViewAsType(source, R.id.accountBalanceTv, "field 'accountBalanceTv'", TextView.class);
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
    // The commit button follows the same find, cast, store and listen sequence as the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", Button.class);
    viewDoCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The keyboard is cast to the app's NumKeyboard class, so the layout must declare that exact
    // widget type at this id or the lookup throws.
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
    target.couponDesTv = Utils.findRequiredViewAsType(source, R.id.couponDesTv, "field 'couponDesTv'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // The last lookup; any missing id above stops construction with an exception before this line,
    // leaving the activity partly bound.
    target.lastInfo = Utils.findRequiredViewAsType(source, R.id.lastInfo, "field 'lastInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateOrderForBook target = this.target;
    // A second unbind on the same instance fails here instead of calling setOnClickListener on
    // views that have already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind call fails at the check above even though the activity
    // still exists.
    this.target = null;

    // Nulling each bound field keeps the activity from holding views after unbind; code that reads
    // these fields afterwards gets null.
    target.nameTv = null;
    target.tvReturnYear = null;
    target.tv_day = null;
    target.qixiantv = null;
    target.bankIcon = null;
    target.bankNameTv = null;
    target.cardNoTv = null;
    target.iconOne = null;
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
    target.iconTwo = null;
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
    target.tv_right = null;
    target.lastInfo = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // the activity reachable.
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

    // Base-class bindings are released last, after this class has released everything it attached.
    super.unbind();
  }
}
