/*
 * Connects a FindRecyclerFragmentNew to the views of its layout and later releases them. The
 * constructor looks up each view in the given root by resource id and assigns it to the matching
 * target field, casting where a specific type is needed. unbind reverses this by setting every one
 * of those fields to null. The two calls run in that order, once each: unbind clears the stored
 * target on its first call, so a second call fails.
 */
package com.obraro.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraro.R;
import com.obraro.widgets.HeightExpendListView;
import com.obraro.widgets.NestedScrollView;
import com.obraro.widgets.custom.CircleImageView;
import com.obraro.widgets.custom.MyGridView;

public class FindRecyclerFragmentNew_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is non-null from construction until unbind, and its
   * null value marks the binding as released.
   */
  private FindRecyclerFragmentNew target;

  /**
   * Must run on the UI thread. Each lookup is a required one, so a missing id stops binding with
   * an exception whose message carries the quoted field description, rather than leaving a field
   * null.
   */
  @UiThread
  public FindRecyclerFragmentNew_ViewBinding(FindRecyclerFragmentNew target, View source) {
    this.target = target;

    // Plain View lookup with no cast; the typed lookups that follow fail if the view found under
    // the id is of another class.
    target.topBg = Utils.findRequiredView(source, R.id.topBg, "field 'topBg'");
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.headIcon, "field 'headIcon'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv01, "field 'tv01'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv03, "field 'tv03'", TextView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv04, "field 'tv04'", TextView.class);
    target.gd_view = Utils.findRequiredViewAsType(source, R.id.gd_view, "field 'gd_view'", MyGridView.class);
    // Field and id names need not match: tv_invite feeds tvInvite, and the description string
    // names the field, not the id.
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    target.rl_yaoqinghaoyou = Utils.findRequiredViewAsType(source, R.id.rl_yaoqinghaoyou, "field 'rl_yaoqinghaoyou'", RelativeLayout.class);
    target.tvInvite2 = Utils.findRequiredViewAsType(source, R.id.tv_invite2, "field 'tvInvite2'", TextView.class);
    target.rl_jifenchoujiang = Utils.findRequiredViewAsType(source, R.id.rl_jifenchoujiang, "field 'rl_jifenchoujiang'", RelativeLayout.class);
    target.tv_findmoreactivity = Utils.findRequiredViewAsType(source, R.id.tv_findmoreactivity, "field 'tv_findmoreactivity'", TextView.class);
    target.iv_activity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'iv_activity'", ImageView.class);
    target.tv_findmoretask = Utils.findRequiredViewAsType(source, R.id.tv_findmoretask, "field 'tv_findmoretask'", TextView.class);
    target.ic1 = Utils.findRequiredViewAsType(source, R.id.ic1, "field 'ic1'", ImageView.class);
    target.tvtask01 = Utils.findRequiredViewAsType(source, R.id.tvtask01, "field 'tvtask01'", TextView.class);
    target.ivtask01 = Utils.findRequiredViewAsType(source, R.id.ivtask01, "field 'ivtask01'", ImageView.class);
    target.tvtask01Des = Utils.findRequiredViewAsType(source, R.id.tvtask01_des, "field 'tvtask01Des'", TextView.class);
    target.btn_task01 = Utils.findRequiredViewAsType(source, R.id.btn_task01, "field 'btn_task01'", TextView.class);
    target.regRe = Utils.findRequiredViewAsType(source, R.id.regRe, "field 'regRe'", RelativeLayout.class);
    target.noMoreTask1 = Utils.findRequiredViewAsType(source, R.id.noMoreTask1, "field 'noMoreTask1'", TextView.class);
    target.ic2 = Utils.findRequiredViewAsType(source, R.id.ic2, "field 'ic2'", ImageView.class);
    target.tvtask02 = Utils.findRequiredViewAsType(source, R.id.tvtask02, "field 'tvtask02'", TextView.class);
    target.ivtask02 = Utils.findRequiredViewAsType(source, R.id.ivtask02, "field 'ivtask02'", ImageView.class);
    target.tvtask02Des = Utils.findRequiredViewAsType(source, R.id.tvtask02_des, "field 'tvtask02Des'", TextView.class);
    target.btn_task02 = Utils.findRequiredViewAsType(source, R.id.btn_task02, "field 'btn_task02'", TextView.class);
    target.bindCardRe = Utils.findRequiredViewAsType(source, R.id.bindCardRe, "field 'bindCardRe'", RelativeLayout.class);
    target.noMoreTask2 = Utils.findRequiredViewAsType(source, R.id.noMoreTask2, "field 'noMoreTask2'", TextView.class);
    target.gv_boutiqueexchange = Utils.findRequiredViewAsType(source, R.id.gv_boutiqueexchange, "field 'gv_boutiqueexchange'", MyGridView.class);
    target.tv_findmoreclassroom = Utils.findRequiredViewAsType(source, R.id.tv_findmoreclassroom, "field 'tv_findmoreclassroom'", TextView.class);
    target.rl_caifuketang = Utils.findRequiredViewAsType(source, R.id.rl_caifuketang, "field 'rl_caifuketang'", RelativeLayout.class);
    target.heightExpendListView_classroom = Utils.findRequiredViewAsType(source, R.id.heightExpendListView_classroom, "field 'heightExpendListView_classroom'", HeightExpendListView.class);
    // refreshScrollView comes from refreshScrollView_find and mSwipeRefreshLayout from
    // swipeLayout_findfragmentnew_top, so renaming either id in the layout affects these two
    // lookups.
    target.refreshScrollView = Utils.findRequiredViewAsType(source, R.id.refreshScrollView_find, "field 'refreshScrollView'", NestedScrollView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout_findfragmentnew_top, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The title bar views, down to titleWrapperLin, are looked up in the same source view, so the
    // layout given must contain the title bar as well as the content.
    target.titleBg = Utils.findRequiredView(source, R.id.titleBg, "field 'titleBg'");
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'rightIcon'", ImageView.class);
    target.top_bottom_line = Utils.findRequiredView(source, R.id.top_bottom_line, "field 'top_bottom_line'");
    target.titleRel = Utils.findRequiredViewAsType(source, R.id.titleRel, "field 'titleRel'", RelativeLayout.class);
    target.titleWrapperLin = Utils.findRequiredViewAsType(source, R.id.titleWrapperLin, "field 'titleWrapperLin'", LinearLayout.class);
    target.find_change_dev = Utils.findRequiredView(source, R.id.find_change_dev, "field 'find_change_dev'");
    target.ll_top_memberCenter = Utils.findRequiredViewAsType(source, R.id.ll_top_memberCenter, "field 'll_top_memberCenter'", LinearLayout.class);
    target.rl_01 = Utils.findRequiredViewAsType(source, R.id.rl_01, "field 'rl_01'", RelativeLayout.class);
    target.ivstar_level = Utils.findRequiredViewAsType(source, R.id.ivstar_level, "field 'ivstar_level'", ImageView.class);
    target.rl_02 = Utils.findRequiredViewAsType(source, R.id.rl_02, "field 'rl_02'", RelativeLayout.class);
    target.line_hengxian = Utils.findRequiredView(source, R.id.line_hengxian, "field 'line_hengxian'");
    target.line_shuxian = Utils.findRequiredView(source, R.id.line_shuxian, "field 'line_shuxian'");
    target.headRe = Utils.findRequiredViewAsType(source, R.id.headRe, "field 'headRe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindRecyclerFragmentNew target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops holding the
    // fragment; the local copy serves the clears below.
    this.target = null;

    // Clearing each field lets the inflated views be garbage collected while the fragment object
    // lives on; any use of these fields after unbind sees null.
    target.topBg = null;
    target.headIcon = null;
    target.tv_name = null;
    target.tv01 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.gd_view = null;
    target.tvInvite = null;
    target.rl_yaoqinghaoyou = null;
    target.tvInvite2 = null;
    target.rl_jifenchoujiang = null;
    target.tv_findmoreactivity = null;
    target.iv_activity = null;
    target.tv_findmoretask = null;
    target.ic1 = null;
    target.tvtask01 = null;
    target.ivtask01 = null;
    target.tvtask01Des = null;
    target.btn_task01 = null;
    target.regRe = null;
    target.noMoreTask1 = null;
    target.ic2 = null;
    target.tvtask02 = null;
    target.ivtask02 = null;
    target.tvtask02Des = null;
    target.btn_task02 = null;
    target.bindCardRe = null;
    target.noMoreTask2 = null;
    target.gv_boutiqueexchange = null;
    target.tv_findmoreclassroom = null;
    target.rl_caifuketang = null;
    target.heightExpendListView_classroom = null;
    target.refreshScrollView = null;
    target.mSwipeRefreshLayout = null;
    target.titleBg = null;
    target.leftIcon = null;
    target.titleTv = null;
    target.rightIcon = null;
    target.top_bottom_line = null;
    target.titleRel = null;
    target.titleWrapperLin = null;
    target.find_change_dev = null;
    target.ll_top_memberCenter = null;
    target.rl_01 = null;
    target.ivstar_level = null;
    target.rl_02 = null;
    target.line_hengxian = null;
    target.line_shuxian = null;
    target.headRe = null;
  }
}
