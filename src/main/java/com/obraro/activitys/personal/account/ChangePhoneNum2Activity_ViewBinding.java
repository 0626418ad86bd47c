/*
 * Connects ChangePhoneNum2Activity's fields and its single OnClick handler to the views in its
 * layout. The constructor first binds the base class's views, then looks up each required view by
 * id and casts it to the field's type. It attaches a debouncing click listener to the five
 * clickable views (the request button, the next button, the two clear icons and the picture code).
 * unbind clears every field, detaches those listeners and then calls the base unbind. A second
 * unbind throws instead of repeating the work.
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

public class ChangePhoneNum2Activity_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ChangePhoneNum2Activity target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View getVerifyNumView;
  private View nextView;
  private View iv_clear2View;
  private View iv_clear1View;
  private View imgCodeView;

  @UiThread
  public ChangePhoneNum2Activity_ViewBinding(ChangePhoneNum2Activity target) {
    // Without a source view, the decor view is searched so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNum2Activity_ViewBinding(final ChangePhoneNum2Activity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view in turn, and copied into its own field before the next lookup
    // replaces it.
    View view;
    // Views without click handling are found and cast in one call; a missing id or a wrong type
    // fails with the quoted field name.
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phoneNumberTv, "field 'phoneNumberTv'", TextView.class);
    target.verifyNumEdt = Utils.findRequiredViewAsType(source, R.id.verifyNumEdt, "field 'verifyNumEdt'", EditText.class);
    // Clickable views are found as plain Views first, so the same instance can become both the
    // typed field and the listener holder.
    view = Utils.findRequiredView(source, R.id.getVerifyNumBtn, "field 'getVerifyNumBtn' and method 'OnClick'");
    target.getVerifyNumBtn = Utils.castView(view, R.id.getVerifyNumBtn, "field 'getVerifyNumBtn'", Button.class);
    getVerifyNumView = view;
    // Every listener forwards to the same OnClick, which uses the view id to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextTv, "field 'nextTv' and method 'OnClick'");
    target.nextTv = Utils.castView(view, R.id.nextTv, "field 'nextTv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear2, "field 'iv_clear2' and method 'OnClick'");
    target.iv_clear2 = Utils.castView(view, R.id.iv_clear2, "field 'iv_clear2'", ImageView.class);
    iv_clear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // codeEdi is bound between the clickable views, in the same order as the fields are declared
    // in the activity.
    target.codeEdi = Utils.findRequiredViewAsType(source, R.id.codeEdi, "field 'codeEdi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear1, "field 'iv_clear1' and method 'OnClick'");
    target.iv_clear1 = Utils.castView(view, R.id.iv_clear1, "field 'iv_clear1'", ImageView.class);
    iv_clear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCode, "field 'imgCode' and method 'OnClick'");
    target.imgCode = Utils.castView(view, R.id.imgCode, "field 'imgCode'", ImageView.class);
    imgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.codeRe = Utils.findRequiredViewAsType(source, R.id.codeRe, "field 'codeRe'", RelativeLayout.class);
    // codeDev is bound as a plain View, so no cast is needed.
    target.codeDev = Utils.findRequiredView(source, R.id.codeDev, "field 'codeDev'");
  }

  @Override
  public void unbind() {
    ChangePhoneNum2Activity target = this.target;
    // Calling unbind again after it has run fails fast with this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views, so nothing leaks past unbind.
    target.phoneNumberTv = null;
    target.verifyNumEdt = null;
    target.getVerifyNumBtn = null;
    target.nextTv = null;
    target.iv_clear2 = null;
    target.codeEdi = null;
    target.iv_clear1 = null;
    target.imgCode = null;
    target.codeRe = null;
    target.codeDev = null;

    // Listeners are removed through the stored views because the activity's fields were nulled
    // above.
    getVerifyNumView.setOnClickListener(null);
    getVerifyNumView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    iv_clear2View.setOnClickListener(null);
    iv_clear2View = null;
    iv_clear1View.setOnClickListener(null);
    iv_clear1View = null;
    imgCodeView.setOnClickListener(null);
    imgCodeView = null;

    // The base binding is cleared last, after this class's own views.
    super.unbind();
  }
}
