/*
 * Fills FogetPwd's thirteen view fields from the layout and attaches debouncing click listeners to
 * six of them, all forwarding to onmyclick, which switches on the view id. Each clickable view is
 * kept in its own field so unbind can later detach its listener. unbind also nulls every view
 * field, then hands over to the base binding's unbind.
 */
package com.obraro.activitys.pre;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class FogetPwd_ViewBinding extends BaseActivity2_ViewBinding {
  private FogetPwd target;

  /**
   * These six fields, one per clickable id, exist only so unbind can reach the views whose
   * listeners it must remove.
   */
  private View view2131428044;

  private View view2131428051;

  private View view2131428047;

  private View view2131428092;

  private View view2131427495;

  private View view2131428048;

  @UiThread
  public FogetPwd_ViewBinding(FogetPwd target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FogetPwd_ViewBinding(final FogetPwd target, View source) {
    // The base binding runs first so the base class's views are bound before this class's own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    target.phoneEdi = Utils.findRequiredViewAsType(source, R.id.phoneEdi, "field 'phoneEdi'", EditText.class);
    target.codeEdi = Utils.findRequiredViewAsType(source, R.id.codeEdi, "field 'codeEdi'", EditText.class);
    // A required view that is missing, or of the wrong type when cast, throws with the quoted
    // field and method description, naming the broken binding.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onmyclick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view2131428044 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onmyclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onmyclick(p0);
      }
    });
    target.vericodeEdi = Utils.findRequiredViewAsType(source, R.id.vericodeEdi, "field 'vericodeEdi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear2, "field 'iv_clear2' and method 'onmyclick'");
    target.iv_clear2 = Utils.castView(view, R.id.iv_clear2, "field 'iv_clear2'", ImageView.class);
    view2131428051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onmyclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear1, "field 'iv_clear1' and method 'onmyclick'");
    target.iv_clear1 = Utils.castView(view, R.id.iv_clear1, "field 'iv_clear1'", ImageView.class);
    view2131428047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onmyclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getVerifyNum, "field 'getVerifyNum' and method 'onmyclick'");
    target.getVerifyNum = Utils.castView(view, R.id.getVerifyNum, "field 'getVerifyNum'", Button.class);
    view2131428092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onmyclick(p0);
      }
    });
    target.pwdEdi = Utils.findRequiredViewAsType(source, R.id.pwdEdi, "field 'pwdEdi'", EditText.class);
    target.rePwdEdi = Utils.findRequiredViewAsType(source, R.id.rePwdEdi, "field 'rePwdEdi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'onmyclick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", Button.class);
    view2131427495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onmyclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCode, "field 'imgCode' and method 'onmyclick'");
    target.imgCode = Utils.castView(view, R.id.imgCode, "field 'imgCode'", ImageView.class);
    view2131428048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onmyclick(p0);
      }
    });
    target.codeRe = Utils.findRequiredViewAsType(source, R.id.codeRe, "field 'codeRe'", RelativeLayout.class);
    // Bound without a type cast because the codeDev field is declared as a plain View.
    target.codeDev = Utils.findRequiredView(source, R.id.codeDev, "field 'codeDev'");
  }

  /**
   * A second call throws because target is already null. Every view field is cleared so the
   * activity no longer holds views after unbinding.
   */
  @Override
  public void unbind() {
    FogetPwd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdi = null;
    target.codeEdi = null;
    target.iv_clear = null;
    target.vericodeEdi = null;
    target.iv_clear2 = null;
    target.iv_clear1 = null;
    target.getVerifyNum = null;
    target.pwdEdi = null;
    target.rePwdEdi = null;
    target.doCommit = null;
    target.imgCode = null;
    target.codeRe = null;
    target.codeDev = null;

    // Listeners come off each stored view before its field is nulled, since the view is reachable
    // only through that field.
    view2131428044.setOnClickListener(null);
    view2131428044 = null;
    view2131428051.setOnClickListener(null);
    view2131428051 = null;
    view2131428047.setOnClickListener(null);
    view2131428047 = null;
    view2131428092.setOnClickListener(null);
    view2131428092 = null;
    view2131427495.setOnClickListener(null);
    view2131427495 = null;
    view2131428048.setOnClickListener(null);
    view2131428048 = null;

    // Called last so the base binding clears its own views after this class's.
    super.unbind();
  }
}
