/*
 * ButterKnife binding for MemberCenter. The constructor finds each required view by id, stores it
 * in the activity's fields, and routes clicks on the rule row to the activity's OnClick. unbind
 * undoes all of this.
 */
package com.obraro.activitys.personal.membercenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.clipviewpager.ClipViewPager;

public class MemberCenter_ViewBinding extends BaseActivity2_ViewBinding {
  private MemberCenter target;

  private View updateRuleView;

  @UiThread
  public MemberCenter_ViewBinding(MemberCenter target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCenter_ViewBinding(final MemberCenter target, View source) {
    // The base binding runs first, so its views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ClipViewPager.class);
    target.vpContentRe = Utils.findRequiredViewAsType(source, R.id.vpContentRe, "field 'vpContentRe'", RelativeLayout.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.updateRule, "field 'updateRule' and method 'OnClick'");
    target.updateRule = Utils.castView(view, R.id.updateRule, "field 'updateRule'", LinearLayout.class);
    updateRuleView = view;
    // The debouncing listener ignores a click that arrives before an earlier one has been handled,
    // so a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MemberCenter target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.viewPager = null;
    target.vpContentRe = null;
    target.infoTv = null;
    target.updateRule = null;

    // Detaching the listener drops its captured reference to the activity.
    updateRuleView.setOnClickListener(null);
    updateRuleView = null;

    super.unbind();
  }
}
