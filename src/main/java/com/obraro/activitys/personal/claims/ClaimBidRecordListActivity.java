/*
 * Shows the bid records of one claim, named by the "claimSn" intent extra, one page at a time.
 * initView reads the extra, attaches a ClaimBidLogAdapter and asks for the current page.
 * getListData creates one ClaimBidLogs controller on its first call and asks it for page pageNum
 * with 10 rows. The response is handled with the inherited preProcess, finalProcess and
 * failedProcess helpers, which get the adapter and the total page count. Returning from request
 * 8888 with RESULT_OK resets paging and reloads.
 */
package com.obraro.activitys.personal.claims;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.obraro.R;
import com.obraro.adapter.ClaimBidLogAdapter;
import com.obraro.activitys.base.ListActivityBase2;
import com.obraro.data.claims.ClaimBidLogs;
import com.obraro.data.net.DataCallback;
import com.obraro.response.ClaimBidLogBean;
import com.obraro.response.ClaimBidLogItem;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

//投资记录列表
public class ClaimBidRecordListActivity extends ListActivityBase2 {

    @BindView(R.id.pull_lv)
    PullToRefreshListView pull_lv;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    private ClaimBidLogAdapter adapter;
    /**
     * Null when the intent has no extras or no "claimSn" key; it is passed to loadBidLogs as it
     * is.
     */
    private String claimSn;

    @Override
    protected int getContentView() {
        return R.layout.layout_coupon_list_jx;
    }

    @Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
        setTitle("投资记录");
        // Runs before getListData so that claimSn is set when the first request goes out.
        initData();
        adapter = new ClaimBidLogAdapter(this);
        listview.setAdapter(adapter);
        getListData();
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            claimSn = extras.getString("claimSn");
        }
    }

    @Override
    protected int getPullId() {
        return R.id.pull_lv;
    }


    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    private ClaimBidLogs claimBidLogController;

    @Override
    protected void getListData() {
        showProDialogCancel();
        // One controller and callback are reused for every page request.
        if (claimBidLogController == null) {
            claimBidLogController = new ClaimBidLogs(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    // The inherited pre-step gets the adapter before the response is parsed.
                    preProcess(adapter);
                    ClaimBidLogBean bean = JsonUtils.fromJson(data, ClaimBidLogBean.class);
                    // If the response cannot be parsed, a "network busy" toast is shown and the
                    // refresh indicator stops; finalProcess is skipped.
                    if (bean == null) {
                        ToastUtils.showShortRes(ClaimBidRecordListActivity.this, R.string.net_busy);
                        pullLv.onRefreshComplete();
                    } else {
                        ArrayList<ClaimBidLogItem> datas = bean.getData();
                        adapter.items.addAll(datas);
                        adapter.notifyDataSetChanged();
                        // The total page count from the response's page info goes to finalProcess
                        // with the adapter.
                        finalProcess(adapter, bean.getPage().getTotalPage());

                    }


                }

                @Override
                public void onGetDataFailed(int errCode, String errMsg) {
                    failedProcess(adapter, errMsg);
                }
            });
        }
        // The page size is fixed at 10; pageNum is the inherited page counter.
        claimBidLogController.loadBidLogs(pageNum, 10, claimSn);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 8888 with RESULT_OK, paging goes back to page 0 and the inherited
        // ifClearArray flag is set before the list is reloaded.
        if (requestCode == 8888 && resultCode == Activity.RESULT_OK) {
            pageNum = 0;
            ifClearArray = true;
            getListData();
        }
    }

    @Override
    protected String getNoContentTip() {
        return "没有内容";
    }
}
