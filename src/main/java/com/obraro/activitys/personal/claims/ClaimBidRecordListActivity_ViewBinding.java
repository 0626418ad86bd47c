/*
 * Links the pull_lv and rootView fields of ClaimBidRecordListActivity to the views with those ids,
 * after the superclass binding has bound its own fields. unbind sets them back to null. The
 * one-argument constructor looks up views in the window's decor view.
 */
package com.obraro.activitys.personal.claims;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

public class ClaimBidRecordListActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private ClaimBidRecordListActivity target;

  @UiThread
  public ClaimBidRecordListActivity_ViewBinding(ClaimBidRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClaimBidRecordListActivity_ViewBinding(ClaimBidRecordListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.pull_lv = Utils.findRequiredViewAsType(source, R.id.pull_lv, "field 'pull_lv'", PullToRefreshListView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClaimBidRecordListActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_lv = null;
    target.rootView = null;

    super.unbind();
  }
}
