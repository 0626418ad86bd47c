/*
 * Connects RegistSecond's annotated view fields and its OnClick method to views inside the given
 * source. Each view is found by id, cast and stored in the target. The clear icon, resend link and
 * commit button each get a click listener that forwards to target.OnClick, and unbind undoes all
 * of this once.
 */
package com.obraro.activitys.pre;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class RegistSecond_ViewBinding extends BaseActivity2_ViewBinding {
  private RegistSecond target;

  private View view2131428044;

  private View view2131428092;

  private View view2131427495;

  /**
   * Uses the activity's decor view as the root to search for the views.
   */
  @UiThread
  public RegistSecond_ViewBinding(RegistSecond target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistSecond_ViewBinding(final RegistSecond target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.desTv = Utils.findRequiredViewAsType(source, R.id.desTv, "field 'desTv'", TextView.class);
    target.edi = Utils.findRequiredViewAsType(source, R.id.edi, "field 'edi'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'OnClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view2131428044 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a fast double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getVerifyNum, "field 'getVerifyNum' and method 'OnClick'");
    target.getVerifyNum = Utils.castView(view, R.id.getVerifyNum, "field 'getVerifyNum'", TextView.class);
    view2131428092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", Button.class);
    view2131427495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call fails with IllegalStateException instead of touching
   * nulled fields; the stored views let their listeners be removed.
   */
  @Override
  public void unbind() {
    RegistSecond target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desTv = null;
    target.edi = null;
    target.iv_clear = null;
    target.getVerifyNum = null;
    target.doCommit = null;

    view2131428044.setOnClickListener(null);
    view2131428044 = null;
    view2131428092.setOnClickListener(null);
    view2131428092 = null;
    view2131427495.setOnClickListener(null);
    view2131427495 = null;

    super.unbind();
  }
}
