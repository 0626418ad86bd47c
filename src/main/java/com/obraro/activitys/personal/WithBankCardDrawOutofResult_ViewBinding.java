/*
 * Connects WithBankCardDrawOutofResult's icon, title, description and back button from a root view
 * by id, and sends taps on btn_back through a debounced listener to the activity's OnClick. The
 * button view is also held separately so unbind can remove its listener after clearing the fields.
 */
package com.obraro.activitys.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class WithBankCardDrawOutofResult_ViewBinding extends BaseActivity2_ViewBinding {
  private WithBankCardDrawOutofResult target;

  private View btnBackClickView;

  @UiThread
  public WithBankCardDrawOutofResult_ViewBinding(WithBankCardDrawOutofResult target) {
    // With no root given, the window decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithBankCardDrawOutofResult_ViewBinding(final WithBankCardDrawOutofResult target,
                                                 View source) {
    super(target,source);

    this.target = target;

    View view;
    target.resultIcon = Utils.findRequiredViewAsType(source, R.id.resultIcon, "field 'resultIcon'", ImageView.class);
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.resultTitle, "field 'resultTitle'", TextView.class);
    target.tvContentDesc = Utils.findRequiredViewAsType(source, R.id.tv_content_desc, "field 'tvContentDesc'", TextView.class);
    // btn_back serves as both a field and a click source, so it is fetched once as a plain view,
    // cast for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'OnClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackClickView = view;
    // The debounced listener ignores a repeat tap while the previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithBankCardDrawOutofResult target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultIcon = null;
    target.resultTitle = null;
    target.tvContentDesc = null;
    target.btnBack = null;

    // Detaching the listener drops its captured reference to the activity.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;

    super.unbind();
  }
}
