/*
 * Binds RechargeResult's views. The record row is found as a required view, cast to
 * RelativeLayout, and given a debouncing listener that calls RechargeResult.OnClick. The six text
 * views and the record label are only found and cast. The clickable view is kept in a field so
 * that unbind can detach its listener after clearing every target field. unbind can run only once:
 * a second call throws IllegalStateException. The base binding is released last.
 */
package com.obraro.activitys.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class RechargeResult_ViewBinding extends BaseActivity2_ViewBinding {
  private RechargeResult target;

  private View toRecordClickView;

  @UiThread
  public RechargeResult_ViewBinding(RechargeResult target) {
    // Uses the decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeResult_ViewBinding(final RechargeResult target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The error message names both the field and the click handler that need this id.
    view = Utils.findRequiredView(source, R.id.toRecord, "field 'toRecord' and method 'OnClick'");
    target.toRecord = Utils.castView(view, R.id.toRecord, "field 'toRecord'", RelativeLayout.class);
    toRecordClickView = view;
    // The debouncing listener stops a rapid double tap from opening the record screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These views have no click handler. A wrong type or a missing id makes findRequiredViewAsType
    // throw.
    target.subTitle1 = Utils.findRequiredViewAsType(source, R.id.subTitle1, "field 'subTitle1'", TextView.class);
    target.subTitle2 = Utils.findRequiredViewAsType(source, R.id.subTitle2, "field 'subTitle2'", TextView.class);
    target.subTitle3 = Utils.findRequiredViewAsType(source, R.id.subTitle3, "field 'subTitle3'", TextView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
    target.content3 = Utils.findRequiredViewAsType(source, R.id.content3, "field 'content3'", TextView.class);
    target.recordTv = Utils.findRequiredViewAsType(source, R.id.recordTv, "field 'recordTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeResult target = this.target;
    // Nulling the target first makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toRecord = null;
    target.subTitle1 = null;
    target.subTitle2 = null;
    target.subTitle3 = null;
    target.content1 = null;
    target.content2 = null;
    target.content3 = null;
    target.recordTv = null;

    // Detaching the listener drops the captured reference to the activity.
    toRecordClickView.setOnClickListener(null);
    toRecordClickView = null;

    super.unbind();
  }
}
