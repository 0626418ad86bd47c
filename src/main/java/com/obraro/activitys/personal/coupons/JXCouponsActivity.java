/*
 * Lists the user's rate-increase coupons in a paged pull-to-refresh list built on
 * ListActivityBase. initView sets up the title bar and a CouponAdapter and starts the first fetch.
 * getListData lazily creates a single IncCouponListController whose callback parses each JSON page
 * into a JXCouponsBean, appends the items to adapter.items and passes the server's total page
 * count to finalProcess. A RESULT_OK return for request code 8888 restarts paging from page 0 and
 * refetches. Lifecycle overrides notify the tracing agent before calling super.
 */
package com.obraro.activitys.personal.coupons;

import android.content.Intent;
import android.os.Bundle;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.adapter.coupon.CouponAdapter;
import com.obraro.activitys.base.ListActivityBase;
import com.obraro.data.coupon.IncCouponListController;
import com.obraro.data.net.DataCallback;
import com.obraro.response.coupons.JXCouponItem;
import com.obraro.response.coupons.JXCouponsBean;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 加息券
 *
 */
@InjectLayer(value = R.layout.layout_coupon_list_jx, parent = R.id.rl_body_main)
@NBSInstrumented
public class JXCouponsActivity extends ListActivityBase implements TraceFieldInterface {

    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;
    @InjectAll
    SubViews sv;

    private CouponAdapter adapter;

    private IncCouponListController jxCouponController;

    @Override
    public void initView() {
        super.initView();

        setLeftIcon(R.drawable.icon_back);
        setTitle("加息券");
        adapter = new CouponAdapter(JXCouponsActivity.this);
        listview.setAdapter(adapter);
        // The first fetch follows setAdapter because the callback fills this adapter's items list.
        getListData();

    }

    @Override
    protected int getPullId() {
        // Gives the base class the id of the pull-to-refresh list in layout_coupon_list_jx.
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
        // The controller is created on the first call only, so paging, refresh and reload after a
        // result all reuse the same callback.
        if (jxCouponController == null) {
            jxCouponController = new IncCouponListController(this, new DataCallback() {

                @Override
                public void onGetDataSuccess(String strData) {
                    // preProcess is handed the adapter before parsing, so it also runs for a body
                    // that fails to parse.
                    preProcess(adapter);
                    JXCouponsBean mJXCouponsBean = JsonUtils.parseObject(strData, JXCouponsBean.class);
                    // When parsing yields null, the busy toast is shown and the refresh indicator
                    // is stopped, but adapter.items is not modified.
                    if (null == mJXCouponsBean) {
                        ToastUtils.show(JXCouponsActivity.this, R.string.net_busy);
                        pullLv.onRefreshComplete();
                    } else {
                        ArrayList<JXCouponItem> arrays = mJXCouponsBean.getData();
                        adapter.items.addAll(arrays);
                        adapter.notifyDataSetChanged();

                        // The total page count comes from the response's page object, which the
                        // base class uses to decide whether more pages follow.
                        finalProcess(adapter, mJXCouponsBean.getPage().getTotalPage());

                    }
                }

                @Override
                public void onGetDataFailed(int errorType, String errorMsg) {
                    // Failure handling is left entirely to failedProcess, which gets the adapter
                    // and the server's message.
                    failedProcess(adapter, errorMsg);
                }
            });
        }
        jxCouponController.fetchPage(pageNum, pageSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8888 is handled; any other code, or 8888 with a result other than
        // RESULT_OK, leaves the list as it is.
        switch (requestCode) {
            case 8888:
                if (resultCode == RESULT_OK) {
                    // Page number and clear flag are set before getListData so that the fetch
                    // requests page 0 under the base class's clear flag.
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

        return "还没有加息券，赶快去大转盘抽奖吧 =^_^=";
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Tracing events are sent before the super call here and in the three overrides that
        // follow.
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
