/*
 * Binds the single WebView of BankCardCommitWeb by id when constructed and clears that field on
 * unbind. unbind may run only once and then calls the base binding's unbind.
 */
package com.obraro.activitys.web;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class BankCardCommitWeb_ViewBinding extends BaseActivity2_ViewBinding {
  private BankCardCommitWeb target;

  @UiThread
  public BankCardCommitWeb_ViewBinding(BankCardCommitWeb target) {
    // Uses the activity's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardCommitWeb_ViewBinding(BankCardCommitWeb target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BankCardCommitWeb target = this.target;
    // Throws if unbind already ran, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
