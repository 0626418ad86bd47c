/*
 * Binds FogetPwdSecond's three views from the layout and routes clicks on iv_clear and doCommit to
 * its OnClick method through debouncing listeners. unbind later detaches those listeners and
 * clears the fields.
 */
package com.obraro.activitys.pre;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class FogetPwdSecond_ViewBinding extends BaseActivity2_ViewBinding {
  private FogetPwdSecond target;

  private View view2131428044;

  private View view2131427495;

  @UiThread
  public FogetPwdSecond_ViewBinding(FogetPwdSecond target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FogetPwdSecond_ViewBinding(final FogetPwdSecond target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing or the view has the wrong type, so a
    // layout mismatch fails at bind time.
    target.pwdEdi = Utils.findRequiredViewAsType(source, R.id.pwdEdi, "field 'pwdEdi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'OnClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    // The clicked view is kept so that unbind can detach its listener.
    view2131428044 = view;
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
   * Can run only once: a second call finds target null and throws. Nulling the fields and
   * listeners stops this binding from holding the activity's views after unbinding.
   */
  @Override
  public void unbind() {
    FogetPwdSecond target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdEdi = null;
    target.iv_clear = null;
    target.doCommit = null;

    view2131428044.setOnClickListener(null);
    view2131428044 = null;
    view2131427495.setOnClickListener(null);
    view2131427495 = null;

    super.unbind();
  }
}
