/*
 * Wires the TransferInvestmentDetails screen to its layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. Four of these views also get a debounced
 * click listener, and all four listeners forward to the activity's single OnClick method. The four
 * clickable views are kept in private fields so that unbind can detach their listeners later.
 * unbind may run only once after binding: it clears the activity's fields, removes the listeners
 * and then calls the base binding's unbind.
 */
package com.obraro.activitys.products.claims;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class TransferInvestmentDetails_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * The activity being bound; unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private TransferInvestmentDetails target;

  /**
   * Holds the gochargeTv view so unbind can remove its click listener; the three view fields below
   * do the same for isAgreeIv, protocolTV and doCommit.
   */
  private View view2131427566;

  private View view2131427665;

  private View view2131427666;

  private View view2131427495;

  @UiThread
  public TransferInvestmentDetails_ViewBinding(TransferInvestmentDetails target) {
    // Convenience form that uses the activity window's decor view as the root, so every lookup
    // searches the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferInvestmentDetails_ViewBinding(final TransferInvestmentDetails target, View source) {
    // The base binding runs first, before the fields declared by this activity are filled.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent from source or the view has the wrong type,
    // and the quoted description names the field in the error message.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.buyMoneyTv = Utils.findRequiredViewAsType(source, R.id.buyMoneyTv, "field 'buyMoneyTv'", TextView.class);
    target.accountBalanceTv = Utils.findRequiredViewAsType(source, R.id.accountBalanceTv, "field 'accountBalanceTv'", TextView.class);
    target.yuanTv1 = Utils.findRequiredViewAsType(source, R.id.yuanTv1, "field 'yuanTv1'", TextView.class);
    View view;
    // Clickable views are first fetched as plain Views, so the same reference can be cast into the
    // field and also kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.gochargeTv, "field 'gochargeTv' and method 'OnClick'");
    target.gochargeTv = Utils.castView(view, R.id.gochargeTv, "field 'gochargeTv'", TextView.class);
    view2131427566 = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession; the tapped view
    // is passed on so OnClick can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.incomeMoneyTv = Utils.findRequiredViewAsType(source, R.id.incomeMoneyTv, "field 'incomeMoneyTv'", TextView.class);
    target.yuanTv2 = Utils.findRequiredViewAsType(source, R.id.yuanTv2, "field 'yuanTv2'", TextView.class);
    target.yueandyujishouyi = Utils.findRequiredViewAsType(source, R.id.yueandyujishouyi, "field 'yueandyujishouyi'", LinearLayout.class);
    target.tv_shuhuifangshi = Utils.findRequiredViewAsType(source, R.id.tv_shuhuifangshi, "field 'tv_shuhuifangshi'", TextView.class);
    target.touzifangshi = Utils.findRequiredViewAsType(source, R.id.touzifangshi, "field 'touzifangshi'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.isAgreeIv, "field 'isAgreeIv' and method 'OnClick'");
    target.isAgreeIv = Utils.castView(view, R.id.isAgreeIv, "field 'isAgreeIv'", ImageView.class);
    view2131427665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocolTV, "field 'protocolTV' and method 'OnClick'");
    target.protocolTV = Utils.castView(view, R.id.protocolTV, "field 'protocolTV'", TextView.class);
    view2131427666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", Button.class);
    view2131427495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferInvestmentDetails target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.buyMoneyTv = null;
    target.accountBalanceTv = null;
    target.yuanTv1 = null;
    target.gochargeTv = null;
    target.incomeMoneyTv = null;
    target.yuanTv2 = null;
    target.yueandyujishouyi = null;
    target.tv_shuhuifangshi = null;
    target.touzifangshi = null;
    target.isAgreeIv = null;
    target.protocolTV = null;
    target.doCommit = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so the
    // views no longer keep it reachable through them.
    view2131427566.setOnClickListener(null);
    view2131427566 = null;
    view2131427665.setOnClickListener(null);
    view2131427665 = null;
    view2131427666.setOnClickListener(null);
    view2131427666 = null;
    view2131427495.setOnClickListener(null);
    view2131427495 = null;

    // Base cleanup runs last, the reverse of the constructor, where the base binds first.
    super.unbind();
  }
}
