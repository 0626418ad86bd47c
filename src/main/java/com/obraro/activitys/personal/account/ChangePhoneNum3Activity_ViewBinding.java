/*
 * Finds the views of ChangePhoneNum3Activity by id, casts them to their field types and assigns
 * them. The six clickable views are routed to the activity's OnClick. unbind reverses this by
 * clearing the fields and detaching the listeners, and it works only once, since it throws on a
 * second call.
 */
package com.obraro.activitys.personal.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class ChangePhoneNum3Activity_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Set to null by unbind; a second unbind sees null and throws IllegalStateException.
   */
  private ChangePhoneNum3Activity target;

  /**
   * The clickable views are held here so unbind can remove their listeners even after the target's
   * fields are cleared.
   */
  private View viewCommitTv;

  private View viewGetVerifyNumBtn;

  private View viewIvClear;

  private View viewIvClear1;

  private View viewIvClear2;

  private View viewImgCode;

  @UiThread
  public ChangePhoneNum3Activity_ViewBinding(ChangePhoneNum3Activity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNum3Activity_ViewBinding(final ChangePhoneNum3Activity target, View source) {
    // The base binding binds its own fields before this class binds anything.
    super(target, source);

    this.target = target;

    View view;
    target.newPhoneEdi = Utils.findRequiredViewAsType(source, R.id.newPhoneEdi, "field 'newPhoneEdi'", EditText.class);
    target.verifyNumEdt = Utils.findRequiredViewAsType(source, R.id.verifyNumEdt, "field 'verifyNumEdt'", EditText.class);
    // findRequiredView throws when the id is missing from source, and the message names both the
    // field and the OnClick method.
    view = Utils.findRequiredView(source, R.id.getVerifyNumBtn, "field 'getVerifyNumBtn' and method 'OnClick'");
    target.getVerifyNumBtn = Utils.castView(view, R.id.getVerifyNumBtn, "field 'getVerifyNumBtn'", TextView.class);
    viewGetVerifyNumBtn = view;
    // DebouncingOnClickListener drops clicks that follow too closely after an accepted one, across
    // all instances, so a double tap calls OnClick only once.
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
    view = Utils.findRequiredView(source, R.id.iv_clear1, "field 'iv_clear1' and method 'OnClick'");
    target.iv_clear1 = Utils.castView(view, R.id.iv_clear1, "field 'iv_clear1'", ImageView.class);
    viewIvClear1 = view;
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
    view = Utils.findRequiredView(source, R.id.imgCode, "field 'imgCode' and method 'OnClick'");
    target.imgCode = Utils.castView(view, R.id.imgCode, "field 'imgCode'", ImageView.class);
    viewImgCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These three views take no click handler, so they are only looked up and cast.
    target.codeRe = Utils.findRequiredViewAsType(source, R.id.codeRe, "field 'codeRe'", RelativeLayout.class);
    target.codeDev = Utils.findRequiredView(source, R.id.codeDev, "field 'codeDev'");
    target.codeEdi = Utils.findRequiredViewAsType(source, R.id.codeEdi, "field 'codeEdi'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangePhoneNum3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the null check above catches any repeat call.
    this.target = null;

    target.newPhoneEdi = null;
    target.verifyNumEdt = null;
    target.getVerifyNumBtn = null;
    target.commitTv = null;
    target.iv_clear = null;
    target.iv_clear1 = null;
    target.iv_clear2 = null;
    target.imgCode = null;
    target.codeRe = null;
    target.codeDev = null;
    target.codeEdi = null;

    // Detaching the listeners drops their references to the target from the views.
    viewGetVerifyNumBtn.setOnClickListener(null);
    viewGetVerifyNumBtn = null;
    viewCommitTv.setOnClickListener(null);
    viewCommitTv = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewIvClear1.setOnClickListener(null);
    viewIvClear1 = null;
    viewIvClear2.setOnClickListener(null);
    viewIvClear2 = null;
    viewImgCode.setOnClickListener(null);
    viewImgCode = null;

    // The base class bindings are released last, after this class's own.
    super.unbind();
  }
}
