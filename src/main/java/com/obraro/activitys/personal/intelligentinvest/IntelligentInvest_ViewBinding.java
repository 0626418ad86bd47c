/*
 * Connects the invest setup screen's views to the activity. gd_view, a MyGridView, is only looked
 * up. statusImg, agreeTv, dealTv, doCommit and doClose are looked up, cast and given debounced
 * listeners that all call the activity's one OnClick method, which has to branch on the view id.
 * Each clickable view is also kept in a private field so unbind can remove its listener. unbind
 * clears the activity fields first, then the listeners, and calls the base class last.
 */
package com.obraro.activitys.personal.intelligentinvest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.custom.MyGridView;

public class IntelligentInvest_ViewBinding extends BaseActivity2_ViewBinding {
  private IntelligentInvest target;

  private View statusImgView;

  private View agreeTvView;

  private View dealTvView;

  private View doCommitView;

  private View doCloseView;

  @UiThread
  public IntelligentInvest_ViewBinding(IntelligentInvest target) {
    // Searches the whole window from its decor view; each id below must be present, or
    // findRequiredView throws with the quoted field description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligentInvest_ViewBinding(final IntelligentInvest target, View source) {
    super(target,source);
    this.target = target;

    View view;
    // Bound as a field only; it gets no click listener, so no view is saved for it and unbind only
    // nulls the activity field.
    target.gd_view = Utils.findRequiredViewAsType(source, R.id.gd_view, "field 'gd_view'", MyGridView.class);

    view =Utils.findRequiredView(source,R.id.statusImg,"field 'statusImg' and method 'OnClick'");
    target.statusImg=Utils.castView(view,R.id.statusImg,"field 'statusImg'",ImageView.class);
    statusImgView=view;
    // The debounced listener drops a click that arrives too soon after another, so a quick double
    // tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view=Utils.findRequiredView(source,R.id.agreeTv,"field 'agreeTv' and method 'OnClick'");
    target.agreeTv=Utils.castView(view,R.id.agreeTv,"field 'agreeTv'",TextView.class);
    agreeTvView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    view=Utils.findRequiredView(source,R.id.dealTv,"field 'dealTv' and method 'OnClick'");
    target.dealTv=Utils.castView(view,R.id.dealTv,"field 'dealTv'",TextView.class);
    dealTvView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    view=Utils.findRequiredView(source,R.id.doCommit,"field 'doCommit' and method 'OnClick'");
    target.doCommit=Utils.castView(view,R.id.doCommit,"field 'doCommit'",Button.class);
    doCommitView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    view=Utils.findRequiredView(source,R.id.doClose,"field 'doClose' and method 'OnClick'");
    target.doClose=Utils.castView(view,R.id.doClose,"field 'doClose'",TextView.class);
    doCloseView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentInvest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target before clearing fields makes any later unbind call hit the exception
    // above instead of touching released views.
    this.target = null;

    target.gd_view = null;
    target.statusImg = null;
    target.agreeTv = null;
    target.dealTv = null;
    target.doCommit = null;
    target.doClose = null;

    statusImgView.setOnClickListener(null);
    statusImgView = null;
    agreeTvView.setOnClickListener(null);
    agreeTvView = null;
    dealTvView.setOnClickListener(null);
    dealTvView = null;
    doCommitView.setOnClickListener(null);
    doCommitView = null;
    doCloseView.setOnClickListener(null);
    doCloseView = null;

    // The base class clears its own bindings last, after every reference held by this class is
    // gone.
    super.unbind();
  }
}
