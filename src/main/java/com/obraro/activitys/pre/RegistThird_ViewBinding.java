/*
 * Connects RegistThird's annotated fields and its OnClick method to views inside the given source.
 * The password field is found and cast. The clear icon, eye icon and commit button are stored and
 * given click listeners that forward to target.OnClick. unbind clears the fields and listeners and
 * may run only once.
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

public class RegistThird_ViewBinding extends BaseActivity2_ViewBinding {
  private RegistThird target;

  private View view2131428044;

  private View view2131428111;

  private View view2131427495;

  /**
   * Searches the activity's decor view for the bound ids.
   */
  @UiThread
  public RegistThird_ViewBinding(RegistThird target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistThird_ViewBinding(final RegistThird target, View source) {
    super(target, source);

    this.target = target;

    // Throws when the id is absent or the view has another type, naming the field in the message.
    target.edi = Utils.findRequiredViewAsType(source, R.id.edi, "field 'edi'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'OnClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view2131428044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eyeImg, "field 'eyeImg' and method 'OnClick'");
    target.eyeImg = Utils.castView(view, R.id.eyeImg, "field 'eyeImg'", ImageView.class);
    view2131428111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", Button.class);
    view2131427495 = view;
    // Debounced: a repeated tap before the previous click is handled does not reach OnClick, so
    // one double tap cannot start doRegist twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls target first, so a second call throws IllegalStateException; listeners are removed
   * through the stored views before the base class unbinds its own.
   */
  @Override
  public void unbind() {
    RegistThird target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edi = null;
    target.iv_clear = null;
    target.eyeImg = null;
    target.doCommit = null;

    view2131428044.setOnClickListener(null);
    view2131428044 = null;
    view2131428111.setOnClickListener(null);
    view2131428111 = null;
    view2131427495.setOnClickListener(null);
    view2131427495 = null;

    super.unbind();
  }
}
