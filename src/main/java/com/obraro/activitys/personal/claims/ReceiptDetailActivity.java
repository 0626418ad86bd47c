/*
 * Shows a pull-to-refresh, paged list of the items for one claim, identified by the detailId
 * extra. ListActivityBase2 supplies the list, the page counters and the preProcess, finalProcess
 * and failedProcess helpers. getListData fetches the current page through a ReceiptDetail request
 * that is created once, and it appends each page's items to ReceiptDetailAdapter.
 */
package com.obraro.activitys.personal.claims;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.obraro.R;
import com.obraro.activitys.base.ListActivityBase2;
import com.obraro.adapter2.ReceiptDetailAdapter;
import com.obraro.data.claims.ReceiptDetail;
import com.obraro.data.net.DataCallback;
import com.obraro.response.zq.ReceiptDetailBean;
import com.obraro.response.zq.ReceiptDetailItem;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 债权平台-单个债权详情
 */
public class ReceiptDetailActivity extends ListActivityBase2 {

    @BindView(R.id.transferTv)
    TextView transferTv;
    @BindView(R.id.pull_lv_zq_period)
    PullToRefreshListView pull_lv_zq_period;

    /**
     * Starts empty, but Bundle.getString returns null when the key is absent, so extras without
     * detailId leave it null.
     */
    private String detailId="";
    private ReceiptDetailAdapter receiptDetailAdapter;
    private ReceiptDetail receiptDetailController;

    @Override
    protected int getContentView() {
        return R.layout.layout_zq_period;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("投资记录");
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            detailId=bundle.getString("detailId");
        }
        receiptDetailAdapter = new ReceiptDetailAdapter(this);
        listview.setAdapter(receiptDetailAdapter);
        // Loads the first page right after the adapter is attached to the list.
        getListData();

    }

    @Override
    protected int getPullId() {
        return R.id.pull_lv_zq_period;
    }


    @Override
    protected void getListData() {
        if (receiptDetailController == null) {
            receiptDetailController = new ReceiptDetail(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    // Called before the new items are appended, with the same adapter the other
                    // base helpers receive.
                    preProcess(receiptDetailAdapter);
                    ReceiptDetailBean receiptDetailBean = JsonUtils.fromJson(result, ReceiptDetailBean.class);
                    if (receiptDetailBean == null) {
                        ToastUtils.showShortRes(ReceiptDetailActivity.this, R.string.net_busy);
                        // A response that does not parse shows the busy message as a toast and
                        // stops the refresh indicator.
                        pullLv.onRefreshComplete();
                    } else {
                        ArrayList<ReceiptDetailItem> list = receiptDetailBean.getData();
                        // Items are appended rather than replaced, so pages accumulate in the
                        // list. finalProcess then receives the total page count from the response.
                        receiptDetailAdapter.items.addAll(list);
                        receiptDetailAdapter.notifyDataSetChanged();
                        finalProcess(receiptDetailAdapter, receiptDetailBean.getPage().getTotalPage());
                    }
                }

                @Override
                public void onGetDataFailed(int status, String errorMsg) {
                    failedProcess(receiptDetailAdapter, errorMsg);
                }
            });
        }
        // Sends the pageNum and pageSize held by the base class with each request.
        receiptDetailController.loadReceiptDetail(detailId,pageNum,pageSize);
    }

    @Override
    public void onLeftClick() {
        //能够回退
        onBackPressed();
    }


}
