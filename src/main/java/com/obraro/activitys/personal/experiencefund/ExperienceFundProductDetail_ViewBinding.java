/*
 * Binds ExperienceFundProductDetail's five views by id and sends taps on the invest button to its
 * OnClick. unbind clears the fields, detaches that listener and then releases the base binding;
 * calling it a second time throws.
 */
package com.obraro.activitys.personal.experiencefund;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class ExperienceFundProductDetail_ViewBinding extends BaseActivity2_ViewBinding {
  private ExperienceFundProductDetail target;

  /**
   * Kept so unbind can remove the button's listener.
   */
  private View view2131427495;

  @UiThread
  public ExperienceFundProductDetail_ViewBinding(ExperienceFundProductDetail target) {
    // Searches for views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceFundProductDetail_ViewBinding(final ExperienceFundProductDetail target,
      View source) {
    super(target, source);

    this.target = target;

    target.yearRateTv = Utils.findRequiredViewAsType(source, R.id.yearRateTv, "field 'yearRateTv'", TextView.class);
    target.durationTv = Utils.findRequiredViewAsType(source, R.id.durationTv, "field 'durationTv'", TextView.class);
    target.calcInterestMethodTv = Utils.findRequiredViewAsType(source, R.id.calcInterestMethodTv, "field 'calcInterestMethodTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.descriptionTv, "field 'descriptionTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", Button.class);
    view2131427495 = view;
    // Debounced so rapid repeat taps are filtered before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExperienceFundProductDetail target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearRateTv = null;
    target.durationTv = null;
    target.calcInterestMethodTv = null;
    target.descriptionTv = null;
    target.doCommit = null;

    view2131427495.setOnClickListener(null);
    view2131427495 = null;

    super.unbind();
  }
}
