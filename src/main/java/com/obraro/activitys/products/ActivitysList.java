/*
 * Shows the list of activities loaded through SiteBannerController in a pull-to-refresh list and
 * opens a tapped item's page in ActivityDetail. initView shows a cancellable dialog and starts the
 * first load; a pull down sets ifClearArray so the next successful response replaces the list
 * instead of being appended to it. One lazily built controller and callback serve the first load
 * and every refresh. An empty result closes the screen, and a detail screen that returns RESULT_OK
 * makes the same item open again.
 */
package com.obraro.activitys.products;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.google.gson.reflect.TypeToken;
import com.obraro.R;
import com.obraro.adapter.ActivityAdapter;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.account.SiteBannerController;
import com.obraro.data.net.DataCallback;
import com.obraro.response.ActivityItem;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 活动列表
 * 
 */
@InjectLayer(value = R.layout.pulllistview_normal, parent = R.id.rl_body_main)
@NBSInstrumented
public class ActivitysList extends BaseActivity implements ListBaseAdapter.OnItemClickListener,
    TraceFieldInterface {

  /**
   * Empty, so no views are bound to onmyclick.
   */
  class ClickViews {

  }

  /**
   * pull_lv hosts the list; infoTv is a message view hidden on refresh and when items arrive.
   */
  class SubViews {
    PullToRefreshListView pull_lv;
    TextView infoTv;
  }

  @InjectAll(value = { @InjectBinder(method = "onmyclick", listeners = OnClick.class) })
  ClickViews clickViews;
  @InjectAll
  SubViews subViews10;

  SiteBannerController controller;
  /**
   * Set by a pull down so the next successful load clears the list first; reset once cleared.
   */
  protected boolean ifClearArray = false;

  protected ListView listview;
  private ActivityAdapter adapter;

  @Override
  public void initView() {
    super.initView();
    setLeftIcon(R.drawable.icon_back);
    setLeftTv(getResources().getString(R.string.go_back));
    setTitle("活动中心");
    setRightIconGone();
    subViews10.pull_lv.setOnRefreshListener(listener);
    // Only pulling from the top refreshes; onPullUpToRefresh is empty.
    subViews10.pull_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    listview = subViews10.pull_lv.getRefreshableView();
    adapter = new ActivityAdapter(this);
    // initWidth comes from BaseActivity; items get twice that width.
    adapter.setItemWidth(initWidth * 2);
    adapter.setOnItemClickListener(this);
    listview.setAdapter(adapter);
    // First load; either callback dismisses the dialog.
    showProDialogCancel();
    getData();
  }

  @Override
  public void onLeftClick() {
    onBackPressed();
  }

  protected PullToRefreshBase.OnRefreshListener2<View> listener = new PullToRefreshBase.OnRefreshListener2<View>() {
    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<View> refreshView) {
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<View> refreshView) {
      // 保存刷新时间
      String time = DateUtils.formatDateTime(ActivitysList.this,
          System.currentTimeMillis(),
          DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
      // Shows the current date and time, abbreviated, as the last-updated label.
      refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(time);
      subViews10.infoTv.setVisibility(View.GONE);
      // A failed load leaves this set, so the next successful load still clears the old items.
      ifClearArray = true;
      getData();
    }
  };

  protected void getData() {
    if (controller == null) {
      // Built on the first call only; later calls reuse it and its callback.
      controller = new SiteBannerController(this, new DataCallback() {
        @Override
        public void onGetDataSuccess(String result) {
          disProDialog();
          ArrayList<ActivityItem> mlist = null;

          if (ifClearArray) {
            adapter.list.clear();
            ifClearArray = false;
          }
          // The parsed list is checked below, and a null result counts as a failure.
          mlist = (ArrayList<ActivityItem>) JsonUtils.fromJson(result, new TypeToken<ArrayList<ActivityItem>>() {
          }.getType());
          // Three cases: items are appended and shown; an empty list shows "no activities" and
          // closes the screen; null shows a retry-later toast and keeps the current items. Each
          // case stops the refresh spinner.
          if (mlist != null && mlist.size() > 0) {
            adapter.list.addAll(mlist);
            subViews10.infoTv.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            subViews10.pull_lv.onRefreshComplete();
          } else {

            if (mlist != null && mlist.size() == 0) {
              ToastUtils.showToast(ActivitysList.this, "暂无活动");
              finish();
            } else {
              ToastUtils.showToast(ActivitysList.this, "数据获取失败，请稍后重试");
            }

            subViews10.pull_lv.onRefreshComplete();
          }

        }

        @Override
        public void onGetDataFailed(int code, String result) {
          disProDialog();
          ToastUtils.showToast(ActivitysList.this, result + "");
          subViews10.pull_lv.onRefreshComplete();
        }
      });
    }
    // Each call sends a new request through the one controller.
    controller.getSiteBanners();
  }

  /**
   * No case is handled, so every click falls to default.
   */
  private void onmyclick(View v) {
    switch (v.getId()) {
    default:
      break;
    }
  }

  @Override
  public void onProdialogCancel() {
    super.onProdialogCancel();
    // Cancels through SiteBannerController.getInstance(), then closes the screen.
    SiteBannerController.getInstance().cancelRequest(this);
    finish();
  }

  /**
   * Last tapped position, -1 until a tap; kept so onActivityResult can reopen that item.
   */
  private int position = -1;

  @Override
  public void setOnItemClick(int position) {
    this.position = position;
    jumpToDetail(position);
  }

  private void jumpToDetail(int position) {
    Bundle bundle = new Bundle();
    // "" + name always yields a string; a null name becomes the text "null".
    bundle.putString("title", "" + adapter.list.get(position).getName());
    bundle.putString("url", adapter.list.get(position).getUrl());
    ActivityNavigator.startWithBundleForResult(this, ActivityDetail.class, bundle,
        1001);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A detail screen that closes with RESULT_OK for request 1001 reopens the detail of the same
    // item.
    if (requestCode == 1001
        && resultCode == RESULT_OK) {
      jumpToDetail(position);
    }
  }

  /* * * * * * *统计页面时长* * ** * * */

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    // Reports the lifecycle event to the NBS trace engine before the framework call; the three
    // overrides below follow the same order.
    NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
    super.onPostCreate(savedInstanceState);
  }

  @Override
  public void onPostResume() {
    NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
    super.onPostResume();
  }

  // 在onStart, onStop中加
  @Override
  public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(
        getClass().getSimpleName());
    super.onStart();
  }

  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(
        getClass().getSimpleName());
    super.onStop();
  }
}
