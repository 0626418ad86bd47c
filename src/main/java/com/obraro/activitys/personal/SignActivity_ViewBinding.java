/*
 * Wires SignActivity's views from a root view. Each id is looked up as required and cast to its
 * field type. The toNext and toGame views get debounced click listeners that both call
 * SignActivity.OnClick, and unbind later clears every field and listener. The two click views are
 * kept in fields only so unbind can detach their listeners.
 */
package com.obraro.activitys.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class SignActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private SignActivity target;

  private View toNextClickView;

  private View toGameClickView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    super(target,source);

    this.target = target;

    View view;
    // findRequiredView throws an exception that names the field and method if the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.toNext, "field 'toNext' and method 'OnClick'");
    target.toNext = Utils.castView(view, R.id.toNext, "field 'toNext'", LinearLayout.class);
    toNextClickView = view;
    // DebouncingOnClickListener drops a tap that arrives while the previous one is still being
    // handled. It forwards the view so OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.guide1 = Utils.findRequiredViewAsType(source, R.id.guide1, "field 'guide1'", ImageView.class);
    target.guide2 = Utils.findRequiredViewAsType(source, R.id.guide2, "field 'guide2'", ImageView.class);
    target.guide3 = Utils.findRequiredViewAsType(source, R.id.guide3, "field 'guide3'", ImageView.class);
    target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottomTv, "field 'bottomTv'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.daysTv = Utils.findRequiredViewAsType(source, R.id.daysTv, "field 'daysTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toGame, "field 'toGame' and method 'OnClick'");
    target.toGame = Utils.castView(view, R.id.toGame, "field 'toGame'", TextView.class);
    toGameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toNext = null;
    target.guide1 = null;
    target.guide2 = null;
    target.guide3 = null;
    target.bottomTv = null;
    target.arrow = null;
    target.daysTv = null;
    target.toGame = null;

    // Removing the listeners drops their captured reference to the activity.
    toNextClickView.setOnClickListener(null);
    toNextClickView = null;
    toGameClickView.setOnClickListener(null);
    toGameClickView = null;

    super.unbind();
  }
}
