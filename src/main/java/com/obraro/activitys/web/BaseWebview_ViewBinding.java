/*
 * Assigns BaseWebview's swipeLayout and webView from a source view after the base binding has run,
 * and nulls them before the base unbind. The one-argument form binds against the window's decor
 * view. unbind can run only once, and a second call throws.
 */
package com.obraro.activitys.web;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

/**
 * Binds the refresh layout and the WebView of every BaseWebview page.
 */
public class BaseWebview_ViewBinding extends BaseActivity2_ViewBinding {
  private BaseWebview target;

  @UiThread
  public BaseWebview_ViewBinding(BaseWebview target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebview_ViewBinding(BaseWebview target, View source) {
    super(target, source);

    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BaseWebview target = this.target;
    // A null target means unbind already ran; the field is cleared first so this check holds on
    // the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.webView = null;

    super.unbind();
  }
}
