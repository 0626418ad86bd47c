/*
 * Connects WithDrawResult's annotated fields to its layout views and sends clicks on
 * resultTextBlue to its OnClick handler, and unbind undoes every assignment. A lookup throws if
 * its view is missing or of another type, so the layout must hold each id, including text_content
 * for textContent.
 */
package com.obraro.activitys.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.custom.RoundProgressBar;

public class WithDrawResult_ViewBinding extends BaseActivity2_ViewBinding {
  private WithDrawResult target;

  private View resultTextBlueView;

  @UiThread
  public WithDrawResult_ViewBinding(WithDrawResult target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawResult_ViewBinding(final WithDrawResult target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'roundProgressBar'", RoundProgressBar.class);
    target.resultIcon = Utils.findRequiredViewAsType(source, R.id.resultIcon, "field 'resultIcon'", ImageView.class);
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.resultTitle, "field 'resultTitle'", TextView.class);
    target.resultTextOne = Utils.findRequiredViewAsType(source, R.id.resultTextOne, "field 'resultTextOne'", TextView.class);
    target.resultTextTwo = Utils.findRequiredViewAsType(source, R.id.resultTextTwo, "field 'resultTextTwo'", TextView.class);
    // resultTextBlue is both a field and a click source, so it is found once as a plain View. The
    // reference is kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.resultTextBlue, "field 'resultTextBlue' and method 'OnClick'");
    target.resultTextBlue = Utils.castView(view, R.id.resultTextBlue, "field 'resultTextBlue'", TextView.class);
    resultTextBlueView = view;
    // Debouncing ignores a second tap that arrives before the first is processed, so a double tap
    // cannot open two screens or start two dialers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tipIcon = Utils.findRequiredViewAsType(source, R.id.tipIcon, "field 'tipIcon'", ImageView.class);
    target.wxtsTv = Utils.findRequiredViewAsType(source, R.id.wxtsTv, "field 'wxtsTv'", TextView.class);
    // textContent ends up pointing at the same view that the activity separately assigns to
    // text_content with findViewById.
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawResult target = this.target;
    // target is nulled on the first call, so clearing a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.roundProgressBar = null;
    target.resultIcon = null;
    target.resultTitle = null;
    target.resultTextOne = null;
    target.resultTextTwo = null;
    target.resultTextBlue = null;
    target.tipIcon = null;
    target.wxtsTv = null;
    target.textContent = null;

    // Detaching the listener stops the view from holding a reference back to the activity.
    resultTextBlueView.setOnClickListener(null);
    resultTextBlueView = null;

    // Base class bindings are cleared after this class's own views.
    super.unbind();
  }
}
