/*
 * Connects WithDrawMoneyResult's annotated fields to its layout views and sends clicks on the
 * record row to its OnClick method. unbind undoes every assignment. Construct it only after the
 * activity's content view is set, because each lookup requires its view to exist and throws
 * otherwise.
 */
package com.obraro.activitys.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class WithDrawMoneyResult_ViewBinding extends BaseActivity2_ViewBinding {
  private WithDrawMoneyResult target;

  private View toRecordView;

  @UiThread
  public WithDrawMoneyResult_ViewBinding(WithDrawMoneyResult target) {
    // Uses the window's decor view as the root that every id lookup searches under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawMoneyResult_ViewBinding(final WithDrawMoneyResult target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // toRecord is both a field and a click source. It is looked up once, cast to RelativeLayout,
    // and kept in toRecordView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.toRecord, "field 'toRecord' and method 'OnClick'");
    target.toRecord = Utils.castView(view, R.id.toRecord, "field 'toRecord'", RelativeLayout.class);
    toRecordView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been processed,
    // so one quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.subTitle1 = Utils.findRequiredViewAsType(source, R.id.subTitle1, "field 'subTitle1'", TextView.class);
    target.subTitle2 = Utils.findRequiredViewAsType(source, R.id.subTitle2, "field 'subTitle2'", TextView.class);
    target.subTitle3 = Utils.findRequiredViewAsType(source, R.id.subTitle3, "field 'subTitle3'", TextView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
    target.content3 = Utils.findRequiredViewAsType(source, R.id.content3, "field 'content3'", TextView.class);
    target.recordTv = Utils.findRequiredViewAsType(source, R.id.recordTv, "field 'recordTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WithDrawMoneyResult target = this.target;
    // target is nulled on the first unbind, so a second call throws and the binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.toRecord = null;
    target.subTitle1 = null;
    target.subTitle2 = null;
    target.subTitle3 = null;
    target.content1 = null;
    target.content2 = null;
    target.content3 = null;
    target.recordTv = null;

    toRecordView.setOnClickListener(null);
    toRecordView = null;

    // Base class bindings are cleared last, after this class's own views.
    super.unbind();
  }
}
