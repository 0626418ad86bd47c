/*
 * Connects HeadImgSettingActivity's annotated fields to views looked up by id in the given root
 * view, and routes clicks on select, selectFromAlbumRel and takePhotoRel to the activity's OnClick
 * through debounced listeners. The views with listeners are also kept here so unbind can detach
 * them; unbind nulls the activity fields, clears those listeners and then lets the base class
 * release its own bindings.
 */
package com.obraro.activitys.personal.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2_ViewBinding;
import com.obraro.widgets.custom.CircleImageView;

public class HeadImgSettingActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private HeadImgSettingActivity target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View selectBoundView;
  private View selectFromAlbumRelBoundView;
  private View takePhotoRelBoundView;

  @UiThread
  public HeadImgSettingActivity_ViewBinding(HeadImgSettingActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadImgSettingActivity_ViewBinding(final HeadImgSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", CircleImageView.class);
    target.headLin = Utils.findRequiredViewAsType(source, R.id.headLin, "field 'headLin'", LinearLayout.class);
    // One lookup serves both the field and the listener. ButterKnife's findRequiredView throws if
    // the id is absent, with this text in the message.
    view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'OnClick'");
    target.select = Utils.castView(view, R.id.select, "field 'select'", RelativeLayout.class);
    selectBoundView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot start the picker or
    // camera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectFromAlbumRel, "field 'selectFromAlbumRel' and method 'OnClick'");
    target.selectFromAlbumRel = Utils.castView(view, R.id.selectFromAlbumRel, "field 'selectFromAlbumRel'", RelativeLayout.class);
    selectFromAlbumRelBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhotoRel, "field 'takePhotoRel' and method 'OnClick'");
    target.takePhotoRel = Utils.castView(view, R.id.takePhotoRel, "field 'takePhotoRel'", TextView.class);
    takePhotoRelBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeadImgSettingActivity target = this.target;
    // A second unbind fails here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.headLin = null;
    target.select = null;
    target.selectFromAlbumRel = null;
    target.takePhotoRel = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    selectBoundView.setOnClickListener(null);
    selectBoundView = null;
    selectFromAlbumRelBoundView.setOnClickListener(null);
    selectFromAlbumRelBoundView = null;
    takePhotoRelBoundView.setOnClickListener(null);
    takePhotoRelBoundView = null;

    super.unbind();
  }
}
