/*
 * Butter Knife binding for ChangeTradePwd2Activity. The constructor assigns tradPswView and
 * doCommit and routes doCommit clicks to target.OnClick through a debouncing listener. unbind
 * clears both fields and the listener and may run only once.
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

public class ChangeTradePwd2Activity_ViewBinding extends BaseActivity2_ViewBinding {
  private ChangeTradePwd2Activity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewDoCommit;

  @UiThread
  public ChangeTradePwd2Activity_ViewBinding(ChangeTradePwd2Activity target) {
    // Views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTradePwd2Activity_ViewBinding(final ChangeTradePwd2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tradPswView = Utils.findRequiredViewAsType(source, R.id.tradPswView, "field 'tradPswView'", TradePwdView.class);
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", TextView.class);
    viewDoCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeTradePwd2Activity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tradPswView = null;
    target.doCommit = null;

    // The listener is removed before the reference is dropped, then the parent binding is cleared.
    viewDoCommit.setOnClickListener(null);
    viewDoCommit = null;

    super.unbind();
  }
}
