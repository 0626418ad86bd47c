/*
 * Binds Find's annotated fields and click handling. The constructor looks up each required view by
 * id, assigns it to Find's package-visible fields, and attaches debouncing listeners on the three
 * rows that forward to Find.OnClick. It keeps those three views so that unbind can remove their
 * listeners and clear every field it set. unbind works once only: a second call throws.
 */
package com.obraro.activitys.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class Find_ViewBinding extends BaseActivity2_ViewBinding {
  private Find target;

  private View toAboutUsClickView;
  private View toRiskTipLinClickView;
  private View toCheckUpdateClickView;

  @UiThread
  public Find_ViewBinding(Find target) {
    // Uses the window's decor view as the source, so the content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Find_ViewBinding(final Find target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // handler that depend on it.
    view = Utils.findRequiredView(source, R.id.toAboutUs, "field 'toAboutUs' and method 'OnClick'");
    target.toAboutUs = Utils.castView(view, R.id.toAboutUs, "field 'toAboutUs'", RelativeLayout.class);
    toAboutUsClickView = view;
    // DebouncingOnClickListener ignores a second click that arrives before it resets, so a double
    // tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toRiskTipLin, "field 'toRiskTipLin' and method 'OnClick'");
    target.toRiskTipLin = Utils.castView(view, R.id.toRiskTipLin, "field 'toRiskTipLin'", RelativeLayout.class);
    toRiskTipLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These views have no click handler, so they are only found and cast to their declared types.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.versionRed = Utils.findRequiredViewAsType(source, R.id.versionRed, "field 'versionRed'", ImageView.class);
    target.versionDes = Utils.findRequiredViewAsType(source, R.id.versionDes, "field 'versionDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toCheckUpdate, "field 'toCheckUpdate' and method 'OnClick'");
    target.toCheckUpdate = Utils.castView(view, R.id.toCheckUpdate, "field 'toCheckUpdate'", RelativeLayout.class);
    toCheckUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Find target = this.target;
    // Clearing the target first makes any second unbind fail instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toAboutUs = null;
    target.toRiskTipLin = null;
    target.tv = null;
    target.versionRed = null;
    target.versionDes = null;
    target.toCheckUpdate = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    toAboutUsClickView.setOnClickListener(null);
    toAboutUsClickView = null;
    toRiskTipLinClickView.setOnClickListener(null);
    toRiskTipLinClickView = null;
    toCheckUpdateClickView.setOnClickListener(null);
    toCheckUpdateClickView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
