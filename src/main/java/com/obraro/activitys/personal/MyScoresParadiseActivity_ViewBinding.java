/*
 * Binds the pager and its container from the activity's layout into MyScoresParadiseActivity's
 * package-visible fields, and throws if either id is missing or has a different type. unbind
 * clears both fields once, then releases the base binding. A second call throws.
 */
package com.obraro.activitys.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.clipviewpager.ClipViewPager;

public class MyScoresParadiseActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private MyScoresParadiseActivity target;

  @UiThread
  public MyScoresParadiseActivity_ViewBinding(MyScoresParadiseActivity target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyScoresParadiseActivity_ViewBinding(MyScoresParadiseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ClipViewPager.class);
    target.vpContentRe = Utils.findRequiredViewAsType(source, R.id.vpContentRe, "field 'vpContentRe'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyScoresParadiseActivity target = this.target;
    // Clearing the target guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.vpContentRe = null;

    super.unbind();
  }
}
