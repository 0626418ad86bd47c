/*
 * Binds FeedBack's views from the layout by id and routes taps on the commit button and the phone
 * label to FeedBack.OnClick through debouncing listeners. The two clicked views are kept so unbind
 * can detach their listeners. unbind also nulls every bound field and can run only once.
 */
package com.obraro.activitys.personal.findmore;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class FeedBack_ViewBinding extends BaseActivity2_ViewBinding {
  private FeedBack target;

  /**
   * Commit button view, kept so unbind can detach its listener.
   */
  private View view2131427495;

  /**
   * Phone label view, kept for the same reason.
   */
  private View view2131428036;

  @UiThread
  public FeedBack_ViewBinding(FeedBack target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBack_ViewBinding(final FeedBack target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type.
    target.contentEdi = Utils.findRequiredViewAsType(source, R.id.contentEdi, "field 'contentEdi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", Button.class);
    view2131427495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneTv, "field 'phoneTv' and method 'OnClick'");
    target.phoneTv = Utils.castView(view, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    view2131428036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.qqEdi = Utils.findRequiredViewAsType(source, R.id.qqEdi, "field 'qqEdi'", EditText.class);
    target.gd_view = Utils.findRequiredViewAsType(source, R.id.gd_view, "field 'gd_view'", GridView.class);
  }

  @Override
  public void unbind() {
    FeedBack target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEdi = null;
    target.doCommit = null;
    target.phoneTv = null;
    target.qqEdi = null;
    target.gd_view = null;

    view2131427495.setOnClickListener(null);
    view2131427495 = null;
    view2131428036.setOnClickListener(null);
    view2131428036 = null;

    super.unbind();
  }
}
