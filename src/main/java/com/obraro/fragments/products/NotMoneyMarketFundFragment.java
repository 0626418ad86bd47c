/*
 * Shows a paged list of non-money-market funds. Each request fetches one page through
 * NonMoneyFundList, and the success callback appends the parsed items to the NotMoneyFundAdapter
 * and reports the paging result to ListFragmentBase. A tap opens the fund in WebviewFund. Paging
 * state (currentPage, pageSize) comes from the base class. The web domain from the latest response
 * is kept so that item clicks can build the detail URL, and adapter refreshes go through uiHandler
 * messages.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.obraro.R;
import com.obraro.adapter.NotMoneyFundAdapter;
import com.obraro.activitys.web.WebviewFund;
import com.obraro.data.claims.NonMoneyFundList;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.ProductsNotMoneyFundBean;
import com.obraro.response.ProductsNotMoneyFundItem;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class NotMoneyMarketFundFragment extends ListFragmentBase implements AdapterView.OnItemClickListener {

    /**
     * Set only by the two-argument constructor: page index 0 maps to 1 and page index 1 maps to 0,
     * and any other index keeps the default of 1.
     */
    private int mode = 1;
    /**
     * Message codes handled by uiHandler below.
     */
    public static final int MSG_LOAD_DATA = 22;
    public static final int MSG_CHECK_ITEMS = 11;
    public static final int MSG_NOTIFY_ADAPTER = 3;
    /**
     * Reset to 0 whenever a response arrives while currentPage is 0.
     */
    private long cursor;
    private ProductsNotMoneyFundItem currentItem;
    /**
     * Base URL from the most recent parsed response; onItemClick appends the fund id to it.
     */
    private String webDomain;

    /**
     * Receives message 1111 from requestData on first-page loads. It is null with the no-argument
     * constructor, and then nothing is sent.
     */
    private Handler parentHandler;

    public NotMoneyMarketFundFragment() {
    }

    public NotMoneyMarketFundFragment(int pageIndex, Handler parentHandler) {
        this.parentHandler = parentHandler;
        if (pageIndex == 0) {
            this.mode = 1;
        } else if (pageIndex == 1) {
            this.mode = 0;
        }
    }

    private int itemCount = 0;
    protected Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    isOwnerActive();
                    break;
                case MSG_NOTIFY_ADAPTER:
                    fundAdapter.notifyDataSetChanged();
                    break;
                case MSG_CHECK_ITEMS:
                    // Re-posts itself every 1000 ms while the adapter holds items, so the poll
                    // stops on its own once the list is empty; itemCount keeps the last size seen.
                    itemCount = fundAdapter.items.size();
                    if (itemCount > 0) {
                        uiHandler.sendEmptyMessageDelayed(MSG_CHECK_ITEMS, 1000);
                    }
                    break;
            }
        }

        ;
    };
    NotMoneyFundAdapter fundAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.pulllistview_normal1;
    }

    @Override
    public void initView() {
        super.initView();
        fundAdapter = new NotMoneyFundAdapter(activity);
        // Scales a 215-pixel value from a 1920-pixel-tall reference screen. Multiplying before
        // dividing keeps the integer result close, e.g. screenHeight 1280 gives 215 * 1280 / 1920
        // = 143.
        fundAdapter.setSelectedIndex(215 * screenHeight / 1920);
        innerListView.setAdapter(fundAdapter);
        innerListView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        LogUtils.logWithTag("devuser", "InvestmentFragment -> doSomething()");

        // The current page is loaded as soon as data setup runs.
        isOwnerActive();
    }

    @Override
    public int getListViewId() {
        return R.id.pull_lv1;
    }

    private NonMoneyFundList fundRequest;

    /**
     * Issues one page request for currentPage with pageSize and replaces fundRequest with the new
     * request object each time. Parsed items are appended to what the adapter already holds.
     */
    public void isOwnerActive() {
        fundRequest = new NonMoneyFundList(activity, new DataCallback() {

            @Override
            public void onGetDataSuccess(String responseInfo) {
                // Runs before parsing, so the base class leaves its loading state even when the
                // body cannot be parsed.
                onDataLoaded(fundAdapter);

                if (currentPage == 0)
                    cursor = 0;

                ProductsNotMoneyFundBean r = JsonUtils.fromJson(
                        responseInfo, ProductsNotMoneyFundBean.class);
                // An unparsable body shows the busy-network toast and stops the pull-to-refresh
                // spinner without changing the adapter or paging.
                if (r == null) {
                    ToastUtils.showShortRes(activity, R.string.net_busy);
                    listView.onRefreshComplete();
                } else {
                    ArrayList<ProductsNotMoneyFundItem> lists = r
                            .getData();
                    webDomain = r.getMwebDomain();
                    if (lists != null && lists.size() > 0) {
                        for (int i = 0; i < lists.size(); i++) {
                            ProductsNotMoneyFundItem item = lists.get(i);
                            fundAdapter.items.add(item);
                        }
                    }
                    // Posted rather than called directly, so the adapter refresh runs through
                    // uiHandler's message queue.
                    uiHandler
                            .sendEmptyMessage(NotMoneyMarketFundFragment.MSG_NOTIFY_ADAPTER);
                    // Hands the server's total page count to the base class paging logic.
                    onPageLoaded(fundAdapter, r.getPage().getTotalPage());
                }
            }

            @Override
            public void onGetDataFailed(int statusCode, String errorMsg) {
                onLoadFailed(fundAdapter, errorMsg);
            }
        });

        fundRequest.loadFunds(currentPage, pageSize);
    }

    @Override
    public void requestData() {
        // On a first-page load, removing any pending 1111 before sending keeps at most one such
        // message queued on the parent handler.
        if (currentPage == 0 && parentHandler != null) {
            parentHandler.removeMessages(1111);
            parentHandler.sendEmptyMessage(1111);
        }
        isOwnerActive();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // the list view's header takes position 0
        ProductsNotMoneyFundItem item = fundAdapter.items.get(position - 1);

        Bundle b = new Bundle();
        // For a domain D and fund id 42, the url becomes D?fundId=42. The id is also passed on its
        // own as a string, with isRedirection set to false.
        b.putString("url", webDomain + "?fundId=" + item.getFundId());
        b.putString("fundId", item.getFundId() + "");
        b.putBoolean("isRedirection", false);
        IntentUtils.startActivity(activity, WebviewFund.class, b);
    }

}
