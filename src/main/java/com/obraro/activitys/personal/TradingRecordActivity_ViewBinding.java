/*
 * Binds TradingRecordActivity's pull-to-refresh list and root layout by id, failing if either id
 * is missing or has another type. unbind sets both fields to null, and a second unbind throws
 * IllegalStateException.
 */
package com.obraro.activitys.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

public class TradingRecordActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private TradingRecordActivity target;

  @UiThread
  public TradingRecordActivity_ViewBinding(TradingRecordActivity target) {
    // When no root is given, the window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradingRecordActivity_ViewBinding(TradingRecordActivity target, View source) {
    super(target,source);

    this.target = target;

    target.pullLv = Utils.findRequiredViewAsType(source, R.id.pull_lv, "field 'pullLv'", PullToRefreshListView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TradingRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLv = null;
    target.rootView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
