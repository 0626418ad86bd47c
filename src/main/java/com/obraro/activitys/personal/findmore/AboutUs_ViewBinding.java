/*
 * Connects AboutUs's fields and click handler to views in the inflated layout. The constructor
 * looks up each id under the source view, checks and casts its type, and stores it in the target.
 * The two clickable rows get debouncing listeners that forward to target.OnClick. unbind reverses
 * this by clearing the fields and the listeners before delegating to the base binding, and it may
 * run only once.
 */
package com.obraro.activitys.personal.findmore;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class AboutUs_ViewBinding extends BaseActivity2_ViewBinding {
  private AboutUs target;

  private View toCallView;
  private View toNetView;

  @UiThread
  public AboutUs_ViewBinding(AboutUs target) {
    // With the window's decor view as the root, any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUs_ViewBinding(final AboutUs target, View source) {
    // The base binding runs first, so the base activity's fields are set before this class's own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    // The row is fetched as a plain View and cast separately, because the uncast reference is also
    // kept for attaching and later removing the listener.
    view = Utils.findRequiredView(source, R.id.toCall, "field 'toCall' and method 'OnClick'");
    target.toCall = Utils.castView(view, R.id.toCall, "field 'toCall'", RelativeLayout.class);
    toCallView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to OnClick. It captures
    // the final target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.emailTv, "field 'emailTv'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.toEmail = Utils.findRequiredViewAsType(source, R.id.toEmail, "field 'toEmail'", RelativeLayout.class);
    target.netTv = Utils.findRequiredViewAsType(source, R.id.netTv, "field 'netTv'", TextView.class);
    target.netUrlTv = Utils.findRequiredViewAsType(source, R.id.netUrlTv, "field 'netUrlTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toNet, "field 'toNet' and method 'OnClick'");
    target.toNet = Utils.castView(view, R.id.toNet, "field 'toNet'", RelativeLayout.class);
    toNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AboutUs target = this.target;
    // target is nulled on the first unbind, so a second call reaches this check and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.toCall = null;
    target.emailTv = null;
    target.email = null;
    target.toEmail = null;
    target.netTv = null;
    target.netUrlTv = null;
    target.toNet = null;
    target.rootView = null;

    // Removing the listeners stops the row views from holding the activity through the anonymous
    // listeners.
    toCallView.setOnClickListener(null);
    toCallView = null;
    toNetView.setOnClickListener(null);
    toNetView = null;

    // The base binding is cleared last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}
