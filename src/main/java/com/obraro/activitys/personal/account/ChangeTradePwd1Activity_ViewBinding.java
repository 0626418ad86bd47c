/*
 * Butter Knife binding for ChangeTradePwd1Activity. The constructor finds each annotated view
 * under source and assigns it to the activity's fields. Six of those views get click listeners
 * that forward to target.OnClick. unbind reverses this and may run only once.
 */
package com.obraro.activitys.personal.account;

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

public class ChangeTradePwd1Activity_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ChangeTradePwd1Activity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View viewGetVerifyNumBtn;

  private View viewCommitTv;

  private View viewIvClear;

  private View viewIvClear2;

  private View viewIvClear1;

  private View viewImgCode;

  @UiThread
  public ChangeTradePwd1Activity_ViewBinding(ChangeTradePwd1Activity target) {
    // With no explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTradePwd1Activity_ViewBinding(final ChangeTradePwd1Activity target, View source) {
    // The base binding handles the views declared by the parent activity class first.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, so the layout
    // must contain every bound id.
    target.phoneNumberEdi = Utils.findRequiredViewAsType(source, R.id.phoneNumberEdi, "field 'phoneNumberEdi'", EditText.class);
    target.verifyNumEdt = Utils.findRequiredViewAsType(source, R.id.verifyNumEdt, "field 'verifyNumEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getVerifyNumBtn, "field 'getVerifyNumBtn' and method 'OnClick'");
    target.getVerifyNumBtn = Utils.castView(view, R.id.getVerifyNumBtn, "field 'getVerifyNumBtn'", Button.class);
    viewGetVerifyNumBtn = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not send the
    // same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitTv, "field 'commitTv' and method 'OnClick'");
    target.commitTv = Utils.castView(view, R.id.commitTv, "field 'commitTv'", TextView.class);
    viewCommitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'OnClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear2, "field 'iv_clear2' and method 'OnClick'");
    target.iv_clear2 = Utils.castView(view, R.id.iv_clear2, "field 'iv_clear2'", ImageView.class);
    viewIvClear2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // codeEdi is bound without a click listener; its edits are handled by the TextWatcher set up
    // in initView.
    target.codeEdi = Utils.findRequiredViewAsType(source, R.id.codeEdi, "field 'codeEdi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear1, "field 'iv_clear1' and method 'OnClick'");
    target.iv_clear1 = Utils.castView(view, R.id.iv_clear1, "field 'iv_clear1'", ImageView.class);
    viewIvClear1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCode, "field 'imgCode' and method 'OnClick'");
    target.imgCode = Utils.castView(view, R.id.imgCode, "field 'imgCode'", ImageView.class);
    viewImgCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.codeRe = Utils.findRequiredViewAsType(source, R.id.codeRe, "field 'codeRe'", RelativeLayout.class);
    // codeDev is bound as a plain View because it is only shown or hidden.
    target.codeDev = Utils.findRequiredView(source, R.id.codeDev, "field 'codeDev'");
  }

  @Override
  public void unbind() {
    ChangeTradePwd1Activity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberEdi = null;
    target.verifyNumEdt = null;
    target.getVerifyNumBtn = null;
    target.commitTv = null;
    target.iv_clear = null;
    target.iv_clear2 = null;
    target.codeEdi = null;
    target.iv_clear1 = null;
    target.imgCode = null;
    target.codeRe = null;
    target.codeDev = null;

    // Listeners are detached before the references are dropped, so stray clicks stop reaching the
    // released activity.
    viewGetVerifyNumBtn.setOnClickListener(null);
    viewGetVerifyNumBtn = null;
    viewCommitTv.setOnClickListener(null);
    viewCommitTv = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewIvClear2.setOnClickListener(null);
    viewIvClear2 = null;
    viewIvClear1.setOnClickListener(null);
    viewIvClear1 = null;
    viewImgCode.setOnClickListener(null);
    viewImgCode = null;

    // The parent binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
