/*
 * Binds ForgetTradePwd2Activity's fields to views in its layout and forwards commit clicks to its
 * OnClick. The constructor fills the fields and installs the listener. unbind clears them and the
 * listener, and fails if called a second time.
 */
package com.obraro.activitys.personal.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class ForgetTradePwd2Activity_ViewBinding extends BaseActivity2_ViewBinding {
  private ForgetTradePwd2Activity target;

  /**
   * Holds the commit view so that unbind can remove its listener.
   */
  private View view2131428053;

  @UiThread
  public ForgetTradePwd2Activity_ViewBinding(ForgetTradePwd2Activity target) {
    // With the decor view as root, lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetTradePwd2Activity_ViewBinding(final ForgetTradePwd2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if its id is absent or the view has the wrong type, and the message names
    // the field.
    target.icon01 = Utils.findRequiredViewAsType(source, R.id.icon01, "field 'icon01'", ImageView.class);
    target.xmTv = Utils.findRequiredViewAsType(source, R.id.xmTv, "field 'xmTv'", TextView.class);
    target.nameEdi = Utils.findRequiredViewAsType(source, R.id.nameEdi, "field 'nameEdi'", EditText.class);
    target.icon11 = Utils.findRequiredViewAsType(source, R.id.icon11, "field 'icon11'", ImageView.class);
    target.sfzhTv = Utils.findRequiredViewAsType(source, R.id.sfzhTv, "field 'sfzhTv'", TextView.class);
    target.idNumEdt = Utils.findRequiredViewAsType(source, R.id.idNumEdt, "field 'idNumEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commitTv, "field 'commitTv' and method 'OnClick'");
    target.commitTv = Utils.castView(view, R.id.commitTv, "field 'commitTv'", TextView.class);
    view2131428053 = view;
    // The debouncing listener ignores repeat clicks until its posted re-enable runs, so a double
    // tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetTradePwd2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a later unbind reaches the exception above.
    this.target = null;

    target.icon01 = null;
    target.xmTv = null;
    target.nameEdi = null;
    target.icon11 = null;
    target.sfzhTv = null;
    target.idNumEdt = null;
    target.commitTv = null;

    // Removing the listener drops its reference to the activity.
    view2131428053.setOnClickListener(null);
    view2131428053 = null;

    super.unbind();
  }
}
