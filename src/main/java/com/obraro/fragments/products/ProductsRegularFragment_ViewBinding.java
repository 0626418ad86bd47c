/*
 * Binds the views of the products fragment layout into that fragment's fields, and clears them
 * again, in the form of a Butter Knife binder. The constructor fills each field from the given
 * root view, and unbind nulls the same fields so the fragment no longer holds its views.
 */
package com.obraro.fragments.products;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.widgets.custom.NoScrollViewPager;

public class ProductsRegularFragment_ViewBinding implements Unbinder {
  /**
   * This reference is kept only until unbind runs; a null value marks the bindings as already
   * cleared.
   */
  private ProductsRegularFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * is not of the expected class. All ten ids must therefore exist in the inflated layout.
   */
  @UiThread
  public ProductsRegularFragment_ViewBinding(ProductsRegularFragment target, View source) {
    this.target = target;

    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg_chooseTab, "field 'rg'", RadioGroup.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
    target.titleRel = Utils.findRequiredViewAsType(source, R.id.titleRel, "field 'titleRel'", RelativeLayout.class);
    target.titleWrapperLin = Utils.findRequiredViewAsType(source, R.id.titleWrapperLin, "field 'titleWrapperLin'", LinearLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", NoScrollViewPager.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.titleTvOne = Utils.findRequiredViewAsType(source, R.id.titleTvOne, "field 'titleTvOne'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsRegularFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rg = null;
    target.rightIcon = null;
    target.titleRel = null;
    target.titleWrapperLin = null;
    target.pager = null;
    target.rootView = null;
    target.titleTvOne = null;
  }
}
