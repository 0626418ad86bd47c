/*
 * Wires EmailActivity's layout views into its fields and sends clicks on the clear icon and the
 * save button to its OnClick method; unbind undoes all of this. The one-argument constructor
 * searches the activity window's decor view. The email field is bound only as a field and gets no
 * click listener.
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

public class EmailActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private EmailActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131428088;

  private View view2131428089;

  @UiThread
  public EmailActivity_ViewBinding(EmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailActivity_ViewBinding(final EmailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup fails at bind time if the layout lacks emailEdi or it is not an EditText.
    target.emailEdi = Utils.findRequiredViewAsType(source, R.id.emailEdi, "field 'emailEdi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'OnClick'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    view2131428088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveTv, "field 'saveTv' and method 'OnClick'");
    target.saveTv = Utils.castView(view, R.id.saveTv, "field 'saveTv'", TextView.class);
    view2131428089 = view;
    // Rapid repeat taps on save are filtered, so a quick double tap does not send two update
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmailActivity target = this.target;
    // Clearing twice fails here, since the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEdi = null;
    target.clearImg = null;
    target.saveTv = null;

    view2131428088.setOnClickListener(null);
    view2131428088 = null;
    view2131428089.setOnClickListener(null);
    view2131428089 = null;

    super.unbind();
  }
}
