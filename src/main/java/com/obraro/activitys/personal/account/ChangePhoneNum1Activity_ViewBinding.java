/*
 * Connects ChangePhoneNum1Activity's fields and click handler to the views in its layout. The
 * constructor looks up each view by id, stores it in the activity and routes clicks on the row to
 * OnClick. unbind reverses this in turn: it clears the fields, detaches the listener and then lets
 * the base binding clean up.
 */
package com.obraro.activitys.personal.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class ChangePhoneNum1Activity_ViewBinding extends BaseActivity2_ViewBinding {
  private ChangePhoneNum1Activity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been cleared.
   */
  private View toChangePhoneNumRelView;

  @UiThread
  public ChangePhoneNum1Activity_ViewBinding(ChangePhoneNum1Activity target) {
    // With no source view given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNum1Activity_ViewBinding(final ChangePhoneNum1Activity target, View source) {
    // The base binding runs first, so views owned by BaseActivity2 are bound before this screen's
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phoneNumberTv, "field 'phoneNumberTv'", TextView.class);
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.toChangePhoneNumRel, "field 'toChangePhoneNumRel' and method 'OnClick'");
    target.toChangePhoneNumRel = Utils.castView(view, R.id.toChangePhoneNumRel, "field 'toChangePhoneNumRel'", RelativeLayout.class);
    toChangePhoneNumRelView = view;
    // Butter Knife's debouncing listener drops clicks that arrive too soon after one it has just
    // handled, so a fast double tap opens the next step once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneNum1Activity target = this.target;
    // A second unbind finds target already null and throws rather than touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberTv = null;
    target.toChangePhoneNumRel = null;

    toChangePhoneNumRelView.setOnClickListener(null);
    toChangePhoneNumRelView = null;

    // The subclass clears its own bindings before the base class clears its own.
    super.unbind();
  }
}
