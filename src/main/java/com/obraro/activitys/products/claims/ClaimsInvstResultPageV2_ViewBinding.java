/*
 * Binds the views of a ClaimsInvstResultPageV2 screen to that screen's fields and sends clicks on
 * four of them to the screen's OnClick method. The constructor looks up each view by id under the
 * source view, casts it to the field's type, and assigns it to the target. It also keeps the four
 * clickable views in its own fields so that unbind can later detach their listeners. The parent
 * binding is set up first in the constructor and released last in unbind, and unbind works only
 * once.
 */
package com.obraro.activitys.products.claims;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;

public class ClaimsInvstResultPageV2_ViewBinding extends BaseActivity2_ViewBinding {
  /**
   * Holds the bound screen until unbind runs; a null value here means the bindings have already
   * been cleared.
   */
  private ClaimsInvstResultPageV2 target;

  /**
   * This field and the three after it keep the clickable views separately from the target's
   * fields, so their listeners can still be removed after the target's references are nulled.
   */
  private View viewToRecord;

  private View viewDoCommit;

  private View viewToAdvice;

  private View viewToRecommend;

  @UiThread
  public ClaimsInvstResultPageV2_ViewBinding(ClaimsInvstResultPageV2 target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // content of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClaimsInvstResultPageV2_ViewBinding(final ClaimsInvstResultPageV2 target, View source) {
    // The base binding runs first, so the parent class's fields are bound before this class binds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is absent under source. The description
    // string only goes into that error message.
    view = Utils.findRequiredView(source, R.id.toRecord, "field 'toRecord' and method 'OnClick'");
    // castView fails if the view found is not a RelativeLayout, so the layout and the field type
    // must agree.
    target.toRecord = Utils.castView(view, R.id.toRecord, "field 'toRecord'", RelativeLayout.class);
    viewToRecord = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so one quick double
    // tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call the same OnClick, so the target has to tell them apart by
        // v.getId().
        target.OnClick(v);
      }
    });
    target.subTitle1 = Utils.findRequiredViewAsType(source, R.id.subTitle1, "field 'subTitle1'", TextView.class);
    target.subTitle2 = Utils.findRequiredViewAsType(source, R.id.subTitle2, "field 'subTitle2'", TextView.class);
    target.subTitle3 = Utils.findRequiredViewAsType(source, R.id.subTitle3, "field 'subTitle3'", TextView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
    target.content3 = Utils.findRequiredViewAsType(source, R.id.content3, "field 'content3'", TextView.class);
    target.recordTv = Utils.findRequiredViewAsType(source, R.id.recordTv, "field 'recordTv'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.doCommit, "field 'doCommit' and method 'OnClick'");
    target.doCommit = Utils.castView(view, R.id.doCommit, "field 'doCommit'", Button.class);
    viewDoCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toAdvice, "field 'toAdvice' and method 'OnClick'");
    target.toAdvice = Utils.castView(view, R.id.toAdvice, "field 'toAdvice'", TextView.class);
    viewToAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // dev1 to dev3 are bound as plain View with no cast, so any widget type in the layout is
    // accepted.
    target.dev1 = Utils.findRequiredView(source, R.id.dev1, "field 'dev1'");
    target.dev2 = Utils.findRequiredView(source, R.id.dev2, "field 'dev2'");
    target.dev3 = Utils.findRequiredView(source, R.id.dev3, "field 'dev3'");
    target.moneyTv2 = Utils.findRequiredViewAsType(source, R.id.moneyTv2, "field 'moneyTv2'", TextView.class);
    target.moneyTv3 = Utils.findRequiredViewAsType(source, R.id.moneyTv3, "field 'moneyTv3'", TextView.class);
    target.recommendRe = Utils.findRequiredViewAsType(source, R.id.recommendRe, "field 'recommendRe'", RelativeLayout.class);
    target.recoTitleTv = Utils.findRequiredViewAsType(source, R.id.recoTitleTv, "field 'recoTitleTv'", TextView.class);
    target.recoContentTv = Utils.findRequiredViewAsType(source, R.id.recoContentTv, "field 'recoContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toRecommend, "field 'toRecommend' and method 'OnClick'");
    target.toRecommend = Utils.castView(view, R.id.toRecommend, "field 'toRecommend'", TextView.class);
    viewToRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'scoreLayout'", FrameLayout.class);
    target.growthLayout = Utils.findRequiredViewAsType(source, R.id.growthLayout, "field 'growthLayout'", FrameLayout.class);
    target.sgLin = Utils.findRequiredViewAsType(source, R.id.sgLin, "field 'sgLin'", LinearLayout.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.scoreTv, "field 'scoreTv'", TextView.class);
    target.growthTv = Utils.findRequiredViewAsType(source, R.id.growthTv, "field 'growthTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ClaimsInvstResultPageV2 target = this.target;
    // Calling unbind a second time throws here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as spent before the teardown below runs.
    this.target = null;

    // Nulling every bound field drops the screen's references to the view tree.
    target.toRecord = null;
    target.subTitle1 = null;
    target.subTitle2 = null;
    target.subTitle3 = null;
    target.content1 = null;
    target.content2 = null;
    target.content3 = null;
    target.recordTv = null;
    target.img1 = null;
    target.img2 = null;
    target.doCommit = null;
    target.toAdvice = null;
    target.dev1 = null;
    target.dev2 = null;
    target.dev3 = null;
    target.moneyTv2 = null;
    target.moneyTv3 = null;
    target.recommendRe = null;
    target.recoTitleTv = null;
    target.recoContentTv = null;
    target.toRecommend = null;
    target.scoreLayout = null;
    target.growthLayout = null;
    target.sgLin = null;
    target.scoreTv = null;
    target.growthTv = null;

    // Removing each listener stops a late click from calling into a screen whose fields are now
    // null.
    viewToRecord.setOnClickListener(null);
    viewToRecord = null;
    viewDoCommit.setOnClickListener(null);
    viewDoCommit = null;
    viewToAdvice.setOnClickListener(null);
    viewToAdvice = null;
    viewToRecommend.setOnClickListener(null);
    viewToRecommend = null;

    // The parent is released last, which reverses the order used in the constructor.
    super.unbind();
  }
}
