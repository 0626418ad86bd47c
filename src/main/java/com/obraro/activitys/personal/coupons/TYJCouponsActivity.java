/*
 * Lists the user's trial-fund coupons in a paged pull-to-refresh list built on ListActivityBase,
 * reusing the layout_coupon_list_jx layout. initView sets up the title bar and a TYJCouponAdapter
 * and triggers the first fetch. getListData lazily creates a single PayCouponListController whose
 * callback parses each JSON page into a TYJCouponsBean, appends its items to adapter.list and
 * gives the server's total page count to finalProcess. A RESULT_OK return for request code 8888
 * resets paging to page 0 and refetches, and lifecycle overrides notify the tracing agent before
 * calling super.
 */
package com.obraro.activitys.personal.coupons;

import android.content.Intent;
import android.os.Bundle;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.adapter.coupons.TYJCouponAdapter;
import com.obraro.activitys.base.ListActivityBase;
import com.obraro.data.coupon.PayCouponListController;
import com.obraro.data.net.DataCallback;
import com.obraro.response.coupons.TYJCouponItem;
import com.obraro.response.coupons.TYJCouponsBean;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 体验金
 *
 */
@InjectLayer(value = R.layout.layout_coupon_list_jx, parent = R.id.rl_body_main)
@NBSInstrumented
public class TYJCouponsActivity extends ListActivityBase implements TraceFieldInterface {

    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;
    @InjectAll
    SubViews sv;

    private TYJCouponAdapter adapter;

    private PayCouponListController tyjCouponController;

    @Override
    public void initView() {
        super.initView();

        setLeftIcon(R.drawable.icon_back);
        setTitle("体验金");
        adapter = new TYJCouponAdapter(TYJCouponsActivity.this);
        listview.setAdapter(adapter);
        // The fetch is started only once the adapter exists, since the callback writes into
        // adapter.list.
        getListData();
    }

    @Override
    protected int getPullId() {
        // Tells the base class which view in the injected layout is the pull-to-refresh list.
        return R.id.pull_lv;
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    class ClickViews {

    }

    class SubViews {

    }

    @Override
    protected void getListData() {
        showProDialogCancel();
        // The controller is built on the first call and kept, so later page loads and reloads go
        // through the same callback and only change pageNum.
        if (tyjCouponController == null) {
            tyjCouponController = new PayCouponListController(TYJCouponsActivity.this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String strData) {
                    // The adapter is passed to preProcess before parsing, so this runs even for a
                    // response that does not parse.
                    preProcess(adapter);
                    TYJCouponsBean mTYJCouponBean = JsonUtils.parseObject(strData, TYJCouponsBean.class);
                    // A null parse result shows the busy toast and ends the refresh indicator, and
                    // adapter.list keeps its current contents.
                    if (null == mTYJCouponBean) {
                        ToastUtils.show(TYJCouponsActivity.this, R.string.net_busy);
                        pullLv.onRefreshComplete();
                    } else {
                        ArrayList<TYJCouponItem> arrays = mTYJCouponBean.getData();
                        adapter.list.addAll(arrays);
                        adapter.notifyDataSetChanged();

                        // The server's totalPage, not the size of this page, is what the base
                        // class receives to decide whether to allow further pages.
                        finalProcess(adapter, mTYJCouponBean.getPage().getTotalPage());
                    }
                }

                @Override
                public void onGetDataFailed(int errorType, String errorMsg) {
                    // All failures are forwarded to failedProcess with the adapter and server
                    // message; errorType is ignored.
                    failedProcess(adapter, errorMsg);
                }
            });
        }
        // Called on every load with the current paging fields, including the first load from
        // initView.
        tyjCouponController.fetchPage(pageNum, pageSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8888 with RESULT_OK causes a reload; every other return leaves the
        // list untouched.
        switch (requestCode) {
            case 8888:
                if (resultCode == RESULT_OK) {
                    // pageNum is reset and ifClearArray is set before getListData, so the reload
                    // starts again from page 0 under the base class's clear flag.
                    pageNum = 0;
                    ifClearArray = true;
                    getListData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected String getNoContentTip() {

        return "还没有体验金，赶快去领取吧 =^_^=";
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The tracing call comes first and super second, the same order used in onPostResume,
        // onStart and onStop below.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
