/*
 * Binds TransferResultActivity's date text and confirm button to views under a root view and sends
 * confirm clicks, debounced, to its OnClick. unbind clears both fields and the listener and may be
 * called only once.
 */
package com.obraro.activitys.personal.claims;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class TransferResultActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private TransferResultActivity target;

  private View view2131428250;

  @UiThread
  public TransferResultActivity_ViewBinding(TransferResultActivity target) {
    // The one-argument form searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferResultActivity_ViewBinding(final TransferResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.expectDateTv = Utils.findRequiredViewAsType(source, R.id.expectDateTv, "field 'expectDateTv'", TextView.class);
    // A missing ensureBtn fails here with a message naming both the field and the OnClick method.
    view = Utils.findRequiredView(source, R.id.ensureBtn, "field 'ensureBtn' and method 'OnClick'");
    target.ensureBtn = Utils.castView(view, R.id.ensureBtn, "field 'ensureBtn'", TextView.class);
    // view2131428250 keeps the button so unbind can remove its listener after the field is nulled.
    view2131428250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferResultActivity target = this.target;
    // Throws on a second unbind because target is cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.expectDateTv = null;
    target.ensureBtn = null;

    view2131428250.setOnClickListener(null);
    view2131428250 = null;

    super.unbind();
  }
}
