/*
 * Binds ForgetTradePwd3Activity's password view and commit button from its layout and routes
 * commit clicks to OnClick. unbind releases both views and the listener, and may run only once.
 */
package com.obraro.activitys.personal.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.custom.TradePwdView;

public class ForgetTradePwd3Activity_ViewBinding extends BaseActivity2_ViewBinding {
  private ForgetTradePwd3Activity target;

  /**
   * Holds the commit view until unbind removes its listener.
   */
  private View view2131427495;

  @UiThread
  public ForgetTradePwd3Activity_ViewBinding(ForgetTradePwd3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetTradePwd3Activity_ViewBinding(final ForgetTradePwd3Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if tradPswView is missing or is not a TradePwdView.
    target.tradPswView = Utils.findRequiredViewAsType(source, R.id.tradPswView, "field 'tradPswView'", TradePwdView.class);
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", TextView.class);
    view2131427495 = view;
    // Repeat clicks are ignored until the posted re-enable runs, so a double tap commits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetTradePwd3Activity target = this.target;
    // A second unbind throws here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tradPswView = null;
    target.doCommit = null;

    view2131427495.setOnClickListener(null);
    view2131427495 = null;

    super.unbind();
  }
}
