/*
 * Binds IntelligentInvested's views. Fourteen fields are looked up in the window, and isAgreeIv,
 * protocolTV and doCommit also get debounced click listeners that all call the activity's OnClick,
 * which switches on the view id. Those three clickable views are kept privately, so unbind can
 * detach their listeners after it nulls every activity field and before the base class unbinds.
 */
package com.obraro.activitys.personal.intelligentinvest;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class IntelligentInvested_ViewBinding extends BaseActivity2_ViewBinding {
  private IntelligentInvested target;

  private View isAgreeIvView;

  private View protocolTVView;

  private View doCommitView;

  @UiThread
  public IntelligentInvested_ViewBinding(IntelligentInvested target) {
    // The decor view is the root of the whole window, so the ids can sit anywhere inside the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligentInvested_ViewBinding(final IntelligentInvested target, View source) {
    super(target,source);
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type, so a layout change fails here at bind time rather than
    // later as a null view.
    target.swipeLayout= Utils.findRequiredViewAsType(source,R.id.swipeLayout,"field 'swipeLayout'", SwipeRefreshLayout.class);
    target.tv_dayName=Utils.findRequiredViewAsType(source,R.id.tv_dayName,"field 'tv_dayName'", TextView.class);
    target.tv02=Utils.findRequiredViewAsType(source,R.id.tv02,"field 'tv02'", TextView.class);
    target.tv_entrustBidAmount=Utils.findRequiredViewAsType(source,R.id.tv_entrustBidAmount,"field 'tv_entrustBidAmount'", TextView.class);
    target.tv_obligateAmount=Utils.findRequiredViewAsType(source,R.id.tv_obligateAmount,"field 'tv_obligateAmount'", TextView.class);
    // The field name mChart differs from the id chart1; error messages use the quoted field name.
    target.mChart=Utils.findRequiredViewAsType(source,R.id.chart1,"field 'mChart'", PieChart.class);
    target.portfolioLin=Utils.findRequiredViewAsType(source,R.id.portfolioLin,"field 'portfolioLin'", LinearLayout.class);
    target.yearratetv=Utils.findRequiredViewAsType(source,R.id.yearratetv,"field 'yearratetv'", TextView.class);
    target.tv_yeatrate=Utils.findRequiredViewAsType(source,R.id.tv_yeatrate,"field 'tv_yeatrate'", TextView.class);

    view =Utils.findRequiredView(source,R.id.isAgreeIv,"field 'isAgreeIv' and method 'OnClick'");
    target.isAgreeIv=Utils.castView(view,R.id.isAgreeIv,"field 'isAgreeIv'",ImageView.class);
    isAgreeIvView=view;
    // Debounced: a second click delivered before the first one's reset has run on the main thread
    // is dropped, so one double tap cannot flip the agreement toggle twice.
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    view=Utils.findRequiredView(source,R.id.protocolTV,"field 'protocolTV' and method 'OnClick'");
    target.protocolTV=Utils.castView(view,R.id.protocolTV,"field 'protocolTV'",TextView.class);
    protocolTVView=view;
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

    // Each lookup stands alone, so order does not matter here, but every id must exist in the
    // layout.
    target.rl_nodata=Utils.findRequiredViewAsType(source,R.id.rl_nodata,"field 'rl_nodata'", RelativeLayout.class);
    target.ll_picchart=Utils.findRequiredViewAsType(source,R.id.ll_picchart,"field 'll_picchart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntelligentInvested target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared first, so a repeated unbind throws above instead of working on released views.
    this.target = null;

    target.swipeLayout=null;
    target.tv_dayName=null;
    target.tv02=null;
    target.tv_entrustBidAmount=null;
    target.tv_obligateAmount=null;
    target.mChart=null;
    target.portfolioLin=null;
    target.yearratetv=null;
    target.tv_yeatrate=null;
    target.isAgreeIv=null;
    target.protocolTV=null;
    target.doCommit=null;
    target.rl_nodata=null;
    target.ll_picchart=null;

    // Listeners are removed through the saved views, because the activity fields were nulled
    // above.
    isAgreeIvView.setOnClickListener(null);
    isAgreeIvView = null;
    protocolTVView.setOnClickListener(null);
    protocolTVView = null;
    doCommitView.setOnClickListener(null);
    doCommitView = null;
    // The base binding is released last, once this class has dropped every reference it held.
    super.unbind();
  }
}
