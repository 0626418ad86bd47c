/*
 * Connects ForgetTradePwd1Activity's annotated fields to views in its layout and sends clicks on
 * the request-code and commit buttons to its OnClick method. The constructor fills each field and
 * installs both listeners. unbind undoes this so that the views and the activity stop referencing
 * each other, and it may run only once.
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

public class ForgetTradePwd1Activity_ViewBinding extends BaseActivity2_ViewBinding {
  private ForgetTradePwd1Activity target;

  /**
   * Holds the commit button view so that unbind can detach its listener.
   */
  private View view2131428053;

  /**
   * Holds the request-code button view, again so that unbind can detach its listener.
   */
  private View view2131428052;

  @UiThread
  public ForgetTradePwd1Activity_ViewBinding(ForgetTradePwd1Activity target) {
    // The window's decor view is the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetTradePwd1Activity_ViewBinding(final ForgetTradePwd1Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.icon01 = Utils.findRequiredViewAsType(source, R.id.icon01, "field 'icon01'", ImageView.class);
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phoneNumberTv, "field 'phoneNumberTv'", TextView.class);
    target.phoneNumberEdi = Utils.findRequiredViewAsType(source, R.id.phoneNumberEdi, "field 'phoneNumberEdi'", EditText.class);
    target.icon11 = Utils.findRequiredViewAsType(source, R.id.icon11, "field 'icon11'", ImageView.class);
    target.verifyNumTv = Utils.findRequiredViewAsType(source, R.id.verifyNumTv, "field 'verifyNumTv'", TextView.class);
    target.verifyNumEdt = Utils.findRequiredViewAsType(source, R.id.verifyNumEdt, "field 'verifyNumEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getVerifyNumBtn, "field 'getVerifyNumBtn' and method 'OnClick'");
    target.getVerifyNumBtn = Utils.castView(view, R.id.getVerifyNumBtn, "field 'getVerifyNumBtn'", TextView.class);
    view2131428052 = view;
    // DebouncingOnClickListener ignores clicks until a re-enable it posts to the main thread has
    // run, so a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitTv, "field 'commitTv' and method 'OnClick'");
    target.commitTv = Utils.castView(view, R.id.commitTv, "field 'commitTv'", TextView.class);
    view2131428053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetTradePwd1Activity target = this.target;
    // A second unbind fails here instead of touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon01 = null;
    target.phoneNumberTv = null;
    target.phoneNumberEdi = null;
    target.icon11 = null;
    target.verifyNumTv = null;
    target.verifyNumEdt = null;
    target.getVerifyNumBtn = null;
    target.commitTv = null;

    // The listeners capture target, so they are removed to drop that reference.
    view2131428052.setOnClickListener(null);
    view2131428052 = null;
    view2131428053.setOnClickListener(null);
    view2131428053 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
