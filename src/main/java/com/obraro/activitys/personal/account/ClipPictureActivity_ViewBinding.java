/*
 * Wires ClipPictureActivity's layout views into its fields and sends clicks on cancel and select
 * to its OnClick method; unbind later removes all of this. The one-argument constructor searches
 * the activity window's decor view, and the two-argument one takes any root view. Both
 * constructors expect to run on the UI thread.
 */
package com.obraro.activitys.personal.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.custom.clipview.ClipImageLayout;

public class ClipPictureActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private ClipPictureActivity target;

  /**
   * The clicked views are held here so that unbind can remove the listeners it attached.
   */
  private View view2131428075;

  private View view2131428076;

  @UiThread
  public ClipPictureActivity_ViewBinding(ClipPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipPictureActivity_ViewBinding(final ClipPictureActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change surfaces at bind time.
    target.clipView = Utils.findRequiredViewAsType(source, R.id.clipView, "field 'clipView'", ClipImageLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelTv, "field 'cancelTv' and method 'OnClick'");
    target.cancelTv = Utils.castView(view, R.id.cancelTv, "field 'cancelTv'", TextView.class);
    view2131428075 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on select does
    // not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectTv, "field 'selectTv' and method 'OnClick'");
    target.selectTv = Utils.castView(view, R.id.selectTv, "field 'selectTv'", TextView.class);
    view2131428076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClipPictureActivity target = this.target;
    // Bindings may be cleared only once; a second call fails at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the views' references to the activity after it is
    // gone.
    target.clipView = null;
    target.cancelTv = null;
    target.selectTv = null;

    view2131428075.setOnClickListener(null);
    view2131428075 = null;
    view2131428076.setOnClickListener(null);
    view2131428076 = null;

    // The base class clears its own bindings last, after this class has released its views.
    super.unbind();
  }
}
