/*
 * Wires ChangeLoginPwdActivity's annotated fields and its commit click handler to views found by
 * id, and undoes that in unbind. Missing or wrongly typed views make the required lookups throw.
 * Only doCommit gets a listener, which forwards clicks to target.OnClick through a debouncing
 * wrapper.
 */
package com.obraro.activitys.personal.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class ChangeLoginPwdActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private ChangeLoginPwdActivity target;

  /**
   * Kept so unbind can detach the listener after the target's field is nulled.
   */
  private View doCommitView;

  @UiThread
  public ChangeLoginPwdActivity_ViewBinding(ChangeLoginPwdActivity target) {
    // Without an explicit source, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLoginPwdActivity_ViewBinding(final ChangeLoginPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.oldPwdEdi = Utils.findRequiredViewAsType(source, R.id.oldPwdEdi, "field 'oldPwdEdi'", EditText.class);
    target.pwdEdi = Utils.findRequiredViewAsType(source, R.id.pwdEdi, "field 'pwdEdi'", EditText.class);
    target.pswIndicatorTv = Utils.findRequiredViewAsType(source, R.id.pswIndicatorTv, "field 'pswIndicatorTv'", TextView.class);
    target.pswIndicatorRel = Utils.findRequiredViewAsType(source, R.id.pswIndicatorRel, "field 'pswIndicatorRel'", RelativeLayout.class);
    target.rePwdEdi = Utils.findRequiredViewAsType(source, R.id.rePwdEdi, "field 'rePwdEdi'", EditText.class);
    target.verifyTv = Utils.findRequiredViewAsType(source, R.id.verifyTv, "field 'verifyTv'", TextView.class);
    target.verifyRel = Utils.findRequiredViewAsType(source, R.id.verifyRel, "field 'verifyRel'", RelativeLayout.class);
    // One lookup yields the view that is both cast into doCommit and given the click listener.
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", TextView.class);
    doCommitView = view;
    // Repeated taps before the main thread re-enables clicks reach OnClick once, so one tap sends
    // one password request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeLoginPwdActivity target = this.target;
    // A second unbind throws instead of clearing already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwdEdi = null;
    target.pwdEdi = null;
    target.pswIndicatorTv = null;
    target.pswIndicatorRel = null;
    target.rePwdEdi = null;
    target.verifyTv = null;
    target.verifyRel = null;
    target.doCommit = null;

    // Removing the listener drops the anonymous object that references the activity.
    doCommitView.setOnClickListener(null);
    doCommitView = null;

    super.unbind();
  }
}
