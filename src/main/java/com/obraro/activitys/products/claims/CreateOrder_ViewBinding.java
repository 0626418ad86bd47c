/*
 * Wires the CreateOrder screen to its layout. The constructor looks up each required view by id
 * and stores it in the matching field of the target, and for nine of those views it installs a
 * click listener that forwards to target.OnClick. unbind undoes this in reverse: it nulls the
 * target's fields, detaches the nine listeners, and then lets the base binding release its own
 * views. The nine clickable views are also kept in this object's own fields, because unbind still
 * needs them after the target's fields are cleared. A binding is built once and unbound once; a
 * second unbind throws.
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

public class CreateOrder_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that null to detect a
   * second call.
   */
  private CreateOrder target;

  /**
   * Each of these nine fields holds a view that got a click listener in the constructor. They are
   * kept apart from the target's fields so that unbind can still reach the views to remove the
   * listeners after the target's fields have been nulled.
   */
  private View selectPayTypeView;
  private View useAllBalanceView;
  private View moneyEdiView;
  private View doClearView;
  private View mmQuanLinView;
  private View gochargeTvView;
  private View doCommitView;
  private View redPacketLinView;
  private View youhuiquanInView;

  @UiThread
  public CreateOrder_ViewBinding(CreateOrder target) {
    // Binds against the activity window's decor view, so the content view must already be set.
    // Otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrder_ViewBinding(final CreateOrder target, View source) {
    // The base binding runs first and binds the base activity's views from the same source view.
    super(target, source);

    this.target = target;

    View view;
    // Looks up the id and casts the view to the given class. The quoted text only names the field
    // in the exception thrown when the view is missing or has another type.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.tvReturnYear = Utils.findRequiredViewAsType(source, R.id.tv_return_year, "field 'tvReturnYear'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.qixiantv = Utils.findRequiredViewAsType(source, R.id.qixiantv, "field 'qixiantv'", TextView.class);
    target.bankIcon = Utils.findRequiredViewAsType(source, R.id.bankIcon, "field 'bankIcon'", ImageView.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bankNameTv, "field 'bankNameTv'", TextView.class);
    target.cardNoTv = Utils.findRequiredViewAsType(source, R.id.cardNoTv, "field 'cardNoTv'", TextView.class);
    target.a1 = Utils.findRequiredViewAsType(source, R.id.a1, "field 'a1'", ImageView.class);
    target.yueandyujishouyi = Utils.findRequiredViewAsType(source, R.id.yueandyujishouyi, "field 'yueandyujishouyi'", LinearLayout.class);
    // Clickable views are looked up once as a plain View. The view is then cast for the target's
    // field, and the uncast reference is kept for unbind. The message names both the field and the
    // method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.selectPayType, "field 'selectPayType' and method 'OnClick'");
    target.selectPayType = Utils.castView(view, R.id.selectPayType, "field 'selectPayType'", RelativeLayout.class);
    selectPayTypeView = view;
    // DebouncingOnClickListener drops rapid repeats: after one click, further clicks on any
    // debounced view are ignored until the main thread runs the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine views route to the same OnClick, so the handler has to tell them apart by the
        // clicked view, such as its id.
        target.OnClick(p0);
      }
    });
    target.lastMoneyTv = Utils.findRequiredViewAsType(source, R.id.lastMoneyTv, "field 'lastMoneyTv'", TextView.class);
    target.yuanTv = Utils.findRequiredViewAsType(source, R.id.yuanTv, "field 'yuanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.useAllBalance, "field 'useAllBalance' and method 'OnClick'");
    target.useAllBalance = Utils.castView(view, R.id.useAllBalance, "field 'useAllBalance'", TextView.class);
    useAllBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // The amount field is an EditText, yet it also gets a click listener, so a tap on it reaches
    // OnClick as well as the normal text-field handling.
    view = Utils.findRequiredView(source, R.id.moneyEdi, "field 'moneyEdi' and method 'OnClick'");
    target.moneyEdi = Utils.castView(view, R.id.moneyEdi, "field 'moneyEdi'", EditText.class);
    moneyEdiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doClear, "field 'doClear' and method 'OnClick'");
    target.doClear = Utils.castView(view, R.id.doClear, "field 'doClear'", ImageView.class);
    doClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.errorTv, "field 'errorTv'", TextView.class);
    target.toSelectCoupon = Utils.findRequiredViewAsType(source, R.id.toSelectCoupon, "field 'toSelectCoupon'", TextView.class);
    target.a2 = Utils.findRequiredViewAsType(source, R.id.a2, "field 'a2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mmQuanLin, "field 'mmQuanLin' and method 'OnClick'");
    target.mmQuanLin = Utils.castView(view, R.id.mmQuanLin, "field 'mmQuanLin'", RelativeLayout.class);
    mmQuanLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.incomeMoneyTv = Utils.findRequiredViewAsType(source, R.id.incomeMoneyTv, "field 'incomeMoneyTv'", TextView.class);
    target.accountBalanceTv = Utils.findRequiredViewAsType(source, R.id.accountBalanceTv, "field 'accountBalanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gochargeTv, "field 'gochargeTv' and method 'OnClick'");
    target.gochargeTv = Utils.castView(view, R.id.gochargeTv, "field 'gochargeTv'", TextView.class);
    gochargeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.additionalRevenueTv = Utils.findRequiredViewAsType(source, R.id.additionalRevenueTv, "field 'additionalRevenueTv'", TextView.class);
    target.additionalRevenueLin = Utils.findRequiredViewAsType(source, R.id.additionalRevenueLin, "field 'additionalRevenueLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", Button.class);
    doCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The cast targets the app's NumKeyboard widget, so it fails if the layout declares a
    // different class under this id.
    target.keyBoard = Utils.findRequiredViewAsType(source, R.id.keyBoard, "field 'keyBoard'", NumKeyboard.class);
    view = Utils.findRequiredView(source, R.id.redPacketLin, "field 'redPacketLin' and method 'OnClick'");
    target.redPacketLin = Utils.castView(view, R.id.redPacketLin, "field 'redPacketLin'", RelativeLayout.class);
    redPacketLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.toSelectRedPacket = Utils.findRequiredViewAsType(source, R.id.toSelectRedPacket, "field 'toSelectRedPacket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.youhuiquanIn, "field 'youhuiquanIn' and method 'OnClick'");
    target.youhuiquanIn = Utils.castView(view, R.id.youhuiquanIn, "field 'youhuiquanIn'", RelativeLayout.class);
    youhuiquanInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.youhuiquanTv1 = Utils.findRequiredViewAsType(source, R.id.youhuiquanTv1, "field 'youhuiquanTv1'", TextView.class);
    target.toSelectyouhuiquan = Utils.findRequiredViewAsType(source, R.id.toSelectyouhuiquan, "field 'toSelectyouhuiquan'", TextView.class);
    target.plusTv = Utils.findRequiredViewAsType(source, R.id.plusTv, "field 'plusTv'", TextView.class);
    target.proTv1 = Utils.findRequiredViewAsType(source, R.id.proTv1, "field 'proTv1'", TextView.class);
    target.perTv1 = Utils.findRequiredViewAsType(source, R.id.perTv1, "field 'perTv1'", TextView.class);
    target.touzifangshi = Utils.findRequiredViewAsType(source, R.id.touzifangshi, "field 'touzifangshi'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy and clears the field before any other work, so any later unbind finds
    // null and throws.
    CreateOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields fails with a null reference rather than acting on a view
    // that no longer belongs to a live binding.
    target.nameTv = null;
    target.tvReturnYear = null;
    target.tv_day = null;
    target.qixiantv = null;
    target.bankIcon = null;
    target.bankNameTv = null;
    target.cardNoTv = null;
    target.a1 = null;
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
    target.a2 = null;
    target.mmQuanLin = null;
    target.incomeMoneyTv = null;
    target.accountBalanceTv = null;
    target.gochargeTv = null;
    target.additionalRevenueTv = null;
    target.additionalRevenueLin = null;
    target.doCommit = null;
    target.keyBoard = null;
    target.redPacketLin = null;
    target.toSelectRedPacket = null;
    target.youhuiquanIn = null;
    target.youhuiquanTv1 = null;
    target.toSelectyouhuiquan = null;
    target.plusTv = null;
    target.proTv1 = null;
    target.perTv1 = null;
    target.touzifangshi = null;

    // Removing each listener drops the anonymous listener, which captures the target, so the view
    // no longer keeps the activity reachable.
    selectPayTypeView.setOnClickListener(null);
    selectPayTypeView = null;
    useAllBalanceView.setOnClickListener(null);
    useAllBalanceView = null;
    moneyEdiView.setOnClickListener(null);
    moneyEdiView = null;
    doClearView.setOnClickListener(null);
    doClearView = null;
    mmQuanLinView.setOnClickListener(null);
    mmQuanLinView = null;
    gochargeTvView.setOnClickListener(null);
    gochargeTvView = null;
    doCommitView.setOnClickListener(null);
    doCommitView = null;
    redPacketLinView.setOnClickListener(null);
    redPacketLinView = null;
    youhuiquanInView.setOnClickListener(null);
    youhuiquanInView = null;

    // The base class is released last, which mirrors the constructor, where it was bound first.
    super.unbind();
  }
}
