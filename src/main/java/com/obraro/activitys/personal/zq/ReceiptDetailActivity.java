/*
 * Shows a paged list of receipt details for one claim, identified by the detailId intent extra,
 * using ListActivityBase's pull list and paging fields. getListData creates a ReceiptDetail
 * controller once and asks it for the page given by pageNum and pageSize. On success the JSON is
 * parsed into ReceiptDetailBean, its items are appended to ReceiptDetailAdapter and the total page
 * count is passed to finalProcess.
 */
package com.obraro.activitys.personal.zq;

import android.os.Bundle;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.adapter2.ReceiptDetailAdapter;
import com.obraro.activitys.base.ListActivityBase;
import com.obraro.data.claims.ReceiptDetail;
import com.obraro.data.net.DataCallback;
import com.obraro.response.zq.ReceiptDetailBean;
import com.obraro.response.zq.ReceiptDetailItem;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

@InjectLayer(value = R.layout.layout_zq_period, parent = R.id.rl_body_main)
public class ReceiptDetailActivity extends ListActivityBase {

    private ReceiptDetail receiptDetailController;
    /**
     * Stays empty when the intent has no extras; an extras bundle without the key sets it to null
     * instead.
     */
    private String detailId = "";

    class ClickViews {
    }

    class SubViews {
        TextView commentTv;
    }

    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;

    @InjectAll
    SubViews sv;

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("债权资产");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            detailId = bundle.getString("detailId");
        }
        // The adapter is created and attached before the first getListData call because the
        // controller callback writes into it.
        receiptDetailAdapter = new ReceiptDetailAdapter(this);
        listview.setAdapter(receiptDetailAdapter);
        getListData();
    }

    private ReceiptDetailAdapter receiptDetailAdapter;

    @Override
    protected int getPullId() {
        return R.id.pull_lv_zq_period;
    }

    @Override
    protected void getListData() {
        if (receiptDetailController == null) {
            receiptDetailController = new ReceiptDetail(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String poJson) {
                    // Runs before parsing, so it happens on both the parse-failure path and the
                    // normal path.
                    preProcess(receiptDetailAdapter);
                    ReceiptDetailBean receiptDetailBean = JsonUtils.fromJson(poJson, ReceiptDetailBean.class);
                    // On a parse failure the refresh indicator is stopped here directly, and
                    // finalProcess is not called.
                    if (receiptDetailBean == null) {
                        ToastUtils.show(ReceiptDetailActivity.this, R.string.net_busy);
                        pullLv.onRefreshComplete();
                        return;
                    }
                    ArrayList<ReceiptDetailItem> items = receiptDetailBean.getData();

                    receiptDetailAdapter.items.addAll(items);
                    receiptDetailAdapter.notifyDataSetChanged();
                    finalProcess(receiptDetailAdapter, receiptDetailBean.getPage().getTotalPage());
                }

                @Override
                public void onGetDataFailed(int errorID, String failMsg) {
                    failedProcess(receiptDetailAdapter, failMsg);
                }
            });
        }
        // Sends the current pageNum and pageSize on each call, so which page loads is set by those
        // base-class fields, not by the controller.
        receiptDetailController.loadReceiptDetail(detailId, pageNum, pageSize);
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }
}
