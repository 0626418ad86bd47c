/*
 * Wires BindBankCardShowActivity's annotated fields and click handler to views in its layout, and
 * undoes that in unbind. The constructor looks up each view by id in source. The required-view
 * helpers throw if a view is missing or has the wrong type. addLin and contentTv both forward
 * clicks to target.OnClick through a debouncing listener.
 */
package com.obraro.activitys.personal.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class BindBankCardShowActivity_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private BindBankCardShowActivity target;

  /**
   * Kept separately so unbind can detach the listener after the target's fields are nulled.
   */
  private View addLinView;

  private View contentTvView;

  @UiThread
  public BindBankCardShowActivity_ViewBinding(BindBankCardShowActivity target) {
    // Without an explicit source, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankCardShowActivity_ViewBinding(final BindBankCardShowActivity target, View source) {
    // The superclass binds BaseActivity2's own views before this class binds the subclass fields.
    super(target, source);

    this.target = target;

    View view;
    target.bank_icon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'bank_icon'", ImageView.class);
    target.tv_bankcard_title = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_title, "field 'tv_bankcard_title'", TextView.class);
    target.tv_bankcard_desc = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_desc, "field 'tv_bankcard_desc'", TextView.class);
    target.text_point01 = Utils.findRequiredViewAsType(source, R.id.text_point01, "field 'text_point01'", TextView.class);
    target.text_point02 = Utils.findRequiredViewAsType(source, R.id.text_point02, "field 'text_point02'", TextView.class);
    target.text_point03 = Utils.findRequiredViewAsType(source, R.id.text_point03, "field 'text_point03'", TextView.class);
    target.bank_card_after_four = Utils.findRequiredViewAsType(source, R.id.bank_card_after_four, "field 'bank_card_after_four'", TextView.class);
    target.liear_bg = Utils.findRequiredViewAsType(source, R.id.liear_bg, "field 'liear_bg'", LinearLayout.class);
    // The view is fetched as a plain View first so the same instance can be cast into the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.addLin, "field 'addLin' and method 'OnClick'");
    target.addLin = Utils.castView(view, R.id.addLin, "field 'addLin'", LinearLayout.class);
    addLinView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been let
    // through on the main thread, so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contentTv, "field 'contentTv' and method 'OnClick'");
    target.contentTv = Utils.castView(view, R.id.contentTv, "field 'contentTv'", TextView.class);
    contentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindBankCardShowActivity target = this.target;
    // A second unbind fails loudly instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank_icon = null;
    target.tv_bankcard_title = null;
    target.tv_bankcard_desc = null;
    target.text_point01 = null;
    target.text_point02 = null;
    target.text_point03 = null;
    target.bank_card_after_four = null;
    target.liear_bg = null;
    target.addLin = null;
    target.contentTv = null;
    target.root = null;

    // Removing the listeners drops the anonymous objects that still reference the activity.
    addLinView.setOnClickListener(null);
    addLinView = null;
    contentTvView.setOnClickListener(null);
    contentTvView = null;

    super.unbind();
  }
}
