/*
 * Binds the success screen's two buttons, toRecharge and toDetail, to the activity's fields and
 * sends clicks on both to its single OnClick method through debounced listeners. The base binding
 * runs first. unbind undoes each step and then hands off to the base class.
 */
package com.obraro.activitys.personal.intelligentinvest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class IntelligentInvestSuccessResultActivity_ViewBinding extends  BaseActivity2_ViewBinding {
  private  IntelligentInvestSuccessResultActivity target;

  private  View toRechargeView;

   private  View toDetailView;

  @UiThread
  public IntelligentInvestSuccessResultActivity_ViewBinding(IntelligentInvestSuccessResultActivity target) {
    // Searches the whole window from its decor view, so both ids must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligentInvestSuccessResultActivity_ViewBinding(final IntelligentInvestSuccessResultActivity target, View source) {
    super(target,source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toRecharge, "field 'toRecharge' and method 'OnClick'");
    target.toRecharge = Utils.castView(view, R.id.toRecharge, "field 'toRecharge'", Button.class);
    // Kept so unbind can detach the listener even after the activity's own field has been nulled.
    toRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view= Utils.findRequiredView(source, R.id.toDetail, "field 'toDetail' and method 'OnClick'");
    target.toDetail=Utils.castView(view, R.id.toDetail, "field 'toDetail'", Button.class);
    toDetailView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentInvestSuccessResultActivity target = this.target;
    // A second unbind call fails here because the target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.toRecharge=null;
    target.toDetail=null;
    toRechargeView.setOnClickListener(null);
    toRechargeView = null;
    toDetailView.setOnClickListener(null);
    toDetailView = null;
    super.unbind();
  }
}
