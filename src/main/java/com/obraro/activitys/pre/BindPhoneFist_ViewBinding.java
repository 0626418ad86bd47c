/*
 * Binds BindPhoneFist's annotated fields to views inside a source view and routes clicks on five
 * of them to target.OnClick. The one-argument constructor uses the activity window's decor view as
 * that source. The required-view lookups throw when an id is missing or has the wrong type. unbind
 * clears the fields and listeners and may run only once.
 */
package com.obraro.activitys.pre;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class BindPhoneFist_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Non-null until unbind; null marks the bindings as already cleared.
   */
  private BindPhoneFist target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target fields
   * have been set to null.
   */
  private View view2131428044;

  private View view2131427495;

  private View view2131427966;

  private View view2131428047;

  private View view2131428048;

  @UiThread
  public BindPhoneFist_ViewBinding(BindPhoneFist target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneFist_ViewBinding(final BindPhoneFist target, View source) {
    // The base class binds its own views first, before this class binds its fields.
    super(target, source);

    this.target = target;

    View view;
    // edi, codeEdi, codeRe and codeDev are bound without listeners, since no click handler is
    // declared for them.
    target.edi = Utils.findRequiredViewAsType(source, R.id.edi, "field 'edi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'OnClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view2131428044 = view;
    // The debouncing listener ignores further clicks until the current main-thread pass ends, so a
    // double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", Button.class);
    view2131427495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toRegist, "field 'toRegist' and method 'OnClick'");
    target.toRegist = Utils.castView(view, R.id.toRegist, "field 'toRegist'", TextView.class);
    view2131427966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.codeEdi = Utils.findRequiredViewAsType(source, R.id.codeEdi, "field 'codeEdi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear1, "field 'iv_clear1' and method 'OnClick'");
    target.iv_clear1 = Utils.castView(view, R.id.iv_clear1, "field 'iv_clear1'", ImageView.class);
    view2131428047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCode, "field 'imgCode' and method 'OnClick'");
    target.imgCode = Utils.castView(view, R.id.imgCode, "field 'imgCode'", ImageView.class);
    view2131428048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.codeRe = Utils.findRequiredViewAsType(source, R.id.codeRe, "field 'codeRe'", RelativeLayout.class);
    target.codeDev = Utils.findRequiredView(source, R.id.codeDev, "field 'codeDev'");
  }

  @Override
  public void unbind() {
    BindPhoneFist target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edi = null;
    target.iv_clear = null;
    target.doCommit = null;
    target.toRegist = null;
    target.codeEdi = null;
    target.iv_clear1 = null;
    target.imgCode = null;
    target.codeRe = null;
    target.codeDev = null;

    // Removing the listeners drops the references from the views back to the target activity.
    view2131428044.setOnClickListener(null);
    view2131428044 = null;
    view2131427495.setOnClickListener(null);
    view2131427495 = null;
    view2131427966.setOnClickListener(null);
    view2131427966 = null;
    view2131428047.setOnClickListener(null);
    view2131428047 = null;
    view2131428048.setOnClickListener(null);
    view2131428048 = null;

    // The base class clears its own bindings last, after this class's fields and listeners.
    super.unbind();
  }
}
