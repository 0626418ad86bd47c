/*
 * Connects Login to its layout: the constructor finds each view by id, casts it into the matching
 * Login field and, for the seven clickable views, installs a DebouncingOnClickListener that calls
 * the Login method of the same name. Each clickable view is also kept in its own field so unbind
 * can detach its listener later. unbind nulls every Login field and listener, then hands on to
 * BaseActivity2_ViewBinding; a second unbind throws IllegalStateException.
 */
package com.obraro.activitys.pre;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class Login_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private Login target;

  /**
   * Held only so unbind can remove the click listener; the six fields below do the same for the
   * other clickable views.
   */
  private View view2131427495;

  private View view2131427966;

  private View view2131428112;

  private View view2131428111;

  private View view2131428044;

  private View view2131428051;

  private View view2131428114;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window.
   */
  @UiThread
  public Login_ViewBinding(Login target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_ViewBinding(final Login target, View source) {
    // The parent binding sets up the BaseActivity2 views before any Login field is assigned.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.nameEdi = Utils.findRequiredViewAsType(source, R.id.nameEdi, "field 'nameEdi'", EditText.class);
    target.pwdEdi = Utils.findRequiredViewAsType(source, R.id.pwdEdi, "field 'pwdEdi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'doCommit'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", Button.class);
    view2131427495 = view;
    // The debounced listener runs doCommit from doClick, on top of the isFastClick guard inside
    // that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.toRegist, "field 'toRegist' and method 'toRegist'");
    target.toRegist = Utils.castView(view, R.id.toRegist, "field 'toRegist'", TextView.class);
    view2131427966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRegist();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPwd, "field 'forgetPwd' and method 'forgetPwd'");
    target.forgetPwd = Utils.castView(view, R.id.forgetPwd, "field 'forgetPwd'", TextView.class);
    view2131428112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.eyeImg, "field 'eyeImg' and method 'eyeImg'");
    target.eyeImg = Utils.castView(view, R.id.eyeImg, "field 'eyeImg'", ImageView.class);
    view2131428111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eyeImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'iv_clear'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view2131428044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear2, "field 'iv_clear2' and method 'iv_clear2'");
    target.iv_clear2 = Utils.castView(view, R.id.iv_clear2, "field 'iv_clear2'", ImageView.class);
    view2131428051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_clear2();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginByWeixin, "field 'loginByWeixin' and method 'loginByWeixin'");
    target.loginByWeixin = Utils.castView(view, R.id.loginByWeixin, "field 'loginByWeixin'", LinearLayout.class);
    view2131428114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginByWeixin();
      }
    });
    // These two views get no listener, so they need no kept reference for unbind.
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.logoImg, "field 'logoImg'", ImageView.class);
    target.placeView = Utils.findRequiredView(source, R.id.placeView, "field 'placeView'");
  }

  @Override
  public void unbind() {
    Login target = this.target;
    // Calling unbind twice fails here rather than touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdi = null;
    target.pwdEdi = null;
    target.doCommit = null;
    target.toRegist = null;
    target.forgetPwd = null;
    target.eyeImg = null;
    target.iv_clear = null;
    target.iv_clear2 = null;
    target.loginByWeixin = null;
    target.logoImg = null;
    target.placeView = null;

    // Listeners are removed through the kept views, since the Login fields above are already null.
    view2131427495.setOnClickListener(null);
    view2131427495 = null;
    view2131427966.setOnClickListener(null);
    view2131427966 = null;
    view2131428112.setOnClickListener(null);
    view2131428112 = null;
    view2131428111.setOnClickListener(null);
    view2131428111 = null;
    view2131428044.setOnClickListener(null);
    view2131428044 = null;
    view2131428051.setOnClickListener(null);
    view2131428051 = null;
    view2131428114.setOnClickListener(null);
    view2131428114 = null;

    // The parent binding is cleared last, after all Login-specific references.
    super.unbind();
  }
}
