/*
 * Shows the user's electronic coupons as a paged pull-to-refresh list built on ListActivityBase.
 * initView sets up the title bar, attaches an ECouponAdapter to the inherited listview and starts
 * the first fetch. getListData lazily creates a single EcouponListController whose callback parses
 * each JSON page into an ECouponsBean, appends its items to adapter.list and hands the server's
 * total page count to finalProcess. Lifecycle overrides report to the tracing agent before
 * delegating to super.
 */
package com.obraro.activitys.personal.coupons;

import android.os.Bundle;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.adapter.ECouponAdapter;
import com.obraro.activitys.base.ListActivityBase;
import com.obraro.data.coupon.EcouponListController;
import com.obraro.data.net.DataCallback;
import com.obraro.response.ECouponItem;
import com.obraro.response.ECouponsBean;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 我的电子券
 *
 */
@InjectLayer(value = R.layout.layout_ecoupon, parent = R.id.rl_body_main)
@NBSInstrumented
public class ECouponActivity extends ListActivityBase implements TraceFieldInterface {

    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;

    @InjectAll
    SubViews sv;

    private ECouponAdapter adapter;

    private EcouponListController eCouponsListController;

    @Override
    public void initView() {
        super.initView();

        setLeftIcon(R.drawable.icon_back);
        setTitle("我的电子券");
        adapter = new ECouponAdapter(ECouponActivity.this);
        listview.setAdapter(adapter);
        // The fetch starts only after the adapter is attached, because the success callback
        // appends straight into this adapter.
        getListData();

    }

    /**
     * Supplies the resource id of the pull-to-refresh list inside the injected layout to the base
     * class.
     */
    @Override
    protected int getPullId() {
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
        // The controller and its callback are built once and then reused, so each later call only
        // issues fetchPage with the current pageNum and pageSize.
        if (eCouponsListController == null) {
            eCouponsListController = new EcouponListController(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String strData) {
                    // preProcess receives the adapter before any parsing, so it runs even when the
                    // body turns out not to parse.
                    preProcess(adapter);
                    ECouponsBean mECouponsBean = JsonUtils.parseObject(strData, ECouponsBean.class);
                    // A null bean means the response did not parse into ECouponsBean, so the list
                    // is left unchanged and only the busy toast and the end of the refresh happen.
                    if (null == mECouponsBean) {
                        ToastUtils.show(ECouponActivity.this, R.string.net_busy);
                        pullLv.onRefreshComplete();
                    } else {
                        ArrayList<ECouponItem> arrays = mECouponsBean.getData();
                        adapter.list.addAll(arrays);
                        adapter.notifyDataSetChanged();

                        // Paging is bounded by the server's totalPage, not by the number of items
                        // on this page.
                        finalProcess(adapter, mECouponsBean.getPage().getTotalPage());

                    }
                }

                @Override
                public void onGetDataFailed(int errorType, String errorMsg) {
                    // Every failure is passed to the base class with the server message; errorType
                    // is not used here.
                    failedProcess(adapter, errorMsg);
                }
            });
        }
        eCouponsListController.fetchPage(pageNum, pageSize);
    }

    @Override
    protected String getNoContentTip() {

        return "没有电子券 >_<|||";
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each tracing call comes before the matching super call, and the same pattern holds in
        // the other three lifecycle overrides below.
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
