/*
 * Shows a paged list of trade log records. initView reads the fromPay extra, attaches a
 * TradingRecordAdapter to the base class's listview, shows a cancellable progress dialog and loads
 * the first page. getListData queries pageNum and pageSize through a lazily built controller. Its
 * callback appends the parsed items and passes the total page count to finalProcess, while errors
 * go to failedProcess. Cancelling the progress dialog aborts the request and closes the screen.
 */
package com.obraro.activitys.personal;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.base.ListActivityBase2;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.adapter.TradingRecordAdapter;
import com.obraro.data.account.TradeLogsController;
import com.obraro.data.net.DataCallback;
import com.obraro.response.TradingRecordBean;
import com.obraro.response.TradingRecordItem;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class TradingRecordActivity extends ListActivityBase2 implements
        ListBaseAdapter.OnItemClickListener {

    @BindView(R.id.pull_lv)
    PullToRefreshListView pullLv;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    private TradingRecordAdapter adapter;
    private TradeLogsController jiaoyijiluController;
    protected boolean ifClearArray = false;
    /**
     * True only when the launching intent's extras carry fromPay=true, and false when there are no
     * extras.
     */
    private boolean fromPay = false;


    @Override
    protected int getContentView() {
        return R.layout.pulllistview_balance_change_log;
    }

    @Override
    public void initView() {
        super.initView();

        setLeftIcon(R.drawable.icon_back);
        setTitle("账单明细");
        setRightIconGone();

        initData();

        adapter = new TradingRecordAdapter(this);
        adapter.setOnItemClickListener(this);
        listview.setAdapter(adapter);

        showProDialogCancel();
        getListData();

    }

    private void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromPay = bundle.getBoolean("fromPay");
        }

    }

    @Override
    protected int getPullId() {
        return R.id.pull_lv;
    }

    @Override
    public void setOnItemClick(int position) {

    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When fromPay is set, MainActivity is started with pageIndex 13 before the normal back
        // handling closes this screen.
        if (fromPay) {
            Bundle bundle = new Bundle();
            bundle.putInt("pageIndex", 13);
            IntentUtils.startActivity(this, MainActivity.class, bundle);
        }
        super.onBackPressed();
    }

    @Override
    protected void getListData() {
        if (jiaoyijiluController == null) {
            // Built once, so later calls reuse the same controller and callback and only change
            // the page requested.
            jiaoyijiluController = new TradeLogsController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String response) {
                    // Runs before parsing, so it happens on every successful response, even one
                    // that fails to parse.
                    preProcess(adapter);

                    TradingRecordBean tradingRecordBean = JsonUtils.fromJson(response, TradingRecordBean.class);

                    // On an unparseable response, a network-busy toast is shown, the refresh
                    // spinner is stopped and no items are added.
                    if (tradingRecordBean == null) {
                        ToastUtils.showShortRes(TradingRecordActivity.this, R.string.net_busy);
                        pullLv.onRefreshComplete();
                    } else {
                        ArrayList<TradingRecordItem> array = tradingRecordBean.getData();
                        // Items are appended rather than replaced, so each page adds to the rows
                        // already in the adapter.
                        adapter.items.addAll(array);
                        adapter.notifyDataSetChanged();

                        finalProcess(adapter, tradingRecordBean.getPage().getTotalPage());
                    }
                }

                @Override
                public void onGetDataFailed(int code, String message) {
                    failedProcess(adapter, message);
                }
            });
        }

        // pageNum and pageSize are fields of the base list activity.
        jiaoyijiluController.queryTradeLogs(pageNum, pageSize);
    }


    @Override
    public void onProdialogCancel() {
        super.onProdialogCancel();
        // The null check is there because the controller is created lazily on the first load.
        // Cancelling the dialog also finishes the activity.
        if (jiaoyijiluController != null) {
            jiaoyijiluController.cancelRequest(this);
        }
        finish();
    }
}
