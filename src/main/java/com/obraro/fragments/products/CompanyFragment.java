/*
 * Shows a pull-to-refresh list of investment products in a ListView and opens a detail screen for
 * a tapped item. loadProducts requests one page through the investment loader using the product
 * type and a start and end cursor, appends the results to the adapter's items and asks uiHandler
 * to redraw. requestData repeats the request with the last cursors, which MSG_REQUEST_PAGE
 * messages set. The base class supplies paging state and the onDataLoaded, onPageLoaded and
 * onLoadFailed hooks. updateCountdown reloads the first page when a visible item's effective time
 * is reached.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obraro.R;
import com.obraro.adapter.ProductsAdapter;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.activitys.products.claims.NewClaimsDetailActivity3;
import com.obraro.data.claims.ClaimInvestmentList;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.ProductsBean;
import com.obraro.response.ProductsItem;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * A fragment representing a list of Items.
 * 企业投资
 */
@SuppressLint("ValidFragment")
public class CompanyFragment extends ListFragmentBase implements View.OnClickListener, ListBaseAdapter.OnItemClickListener {

    public static final int MSG_REQUEST_PAGE = 22;
    public static final int MSG_NOTIFY_DATA = 3;
    public static final int MSG_COUNTDOWN = 11;

    private static final int STATE_DEFAULT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private ClaimInvestmentList productLoader;

    ProductsAdapter productAdapter;
    private ProductsItem currentProduct;

    private int productType = 1;
    private static final int ORDER_ASC = 0;
    private static final int ORDER_DESC = 1;

    private int listSize = 0;

    private String cursorStart = "";
    private String cursorEnd = "";

    public CompanyFragment() {
    }

    /**
     * Maps the caller's type onto the request's product type: 0 becomes 1, 1 becomes 0, and any
     * other value keeps the default of 1.
     */
    public CompanyFragment(int type) {
        if (type == 0) {
            productType = 1;
        } else if (type == 1) {
            productType = 0;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pulllistview_normal1;
    }

    @Override
    public void initView() {
        super.initView();
        productAdapter = new ProductsAdapter(activity);
        productAdapter.setOnItemClickListener(this);

        // 根据屏幕像素设置不同的偏移量
        productAdapter.setSelectedIndex(screenHeight * 215 / 1920);
        innerListView.setAdapter(productAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        LogUtils.logWithTag("devlog", "InvestmentFragment -> doSomething()");
        loadProducts("", "");
    }

    @Override
    public int getListViewId() {
        return R.id.pull_lv1;
    }

    public void loadProducts(String start, String end) {
        productLoader = new ClaimInvestmentList(activity, new DataCallback() {
            @Override
            public void onGetDataSuccess(String json) {
                onDataLoaded(productAdapter);
                // A first-page response resets baseTime, the offset that updateCountdown subtracts
                // from the current clock.
                if (currentPage == 0) {
                    baseTime = 0;
                }
                ProductsBean bean = JsonUtils.fromJson(json, ProductsBean.class);
                if (bean == null) {
                    ToastUtils.showShortRes(activity, R.string.net_busy);
                    listView.onRefreshComplete();
                } else {
                    ArrayList<ProductsItem> items = bean.getAppRemotePage().getData();
                    if (items != null && items.size() > 0) {
                        if (0 != 0) {
                            items.add(0, null);
                        }
                        productAdapter.items.addAll(items);
                    } else {
                        // An empty page appends a single null entry in place of data.
                        productAdapter.items.add(null);
                    }
                    // The redraw is posted through uiHandler rather than done directly in the
                    // callback.
                    uiHandler.sendEmptyMessage(MSG_NOTIFY_DATA);
                    if (currentPage == 0) {
                    }
                    // The base class uses the server's total page count to decide whether more
                    // pages can be loaded.
                    onPageLoaded(productAdapter, bean.getAppRemotePage().getPage().getTotalPage());
                }
            }

            @Override
            public void onGetDataFailed(int failCode, String msgString) {
                onLoadFailed(productAdapter, msgString);
            }
        });
        // The first argument is fixed at 1 and the order at ORDER_ASC, and the cursors are passed
        // through unchanged.
        productLoader.loadInvestments(1, currentPage, pageSize, productType + "", ORDER_ASC, start, end);
    }

    @Override
    public void requestData() {
        loadProducts(cursorStart, cursorEnd);
    }
    private long baseTime;
    protected Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_NOTIFY_DATA:
                    productAdapter.notifyDataSetChanged();
                    break;
                case MSG_COUNTDOWN:
                    // The countdown message reschedules itself every second while the adapter
                    // holds any items, and it stops once the list is empty.
                    listSize = productAdapter.items.size();
                    if (listSize > 0) {
                        uiHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                    }
                    break;
                case MSG_REQUEST_PAGE:
                    // The cursor travels in arg1 and arg2 and is stored as strings, so requestData
                    // reuses it on later refreshes.
                    cursorStart = msg.arg1 + "";
                    cursorEnd = msg.arg2 + "";
                    loadProducts(cursorStart, cursorEnd);
                    break;
            }
        }
    };

    protected void updateCountdown(int dataPostion) {
        int firstIndex = innerListView.getFirstVisiblePosition();
        // Converts a data position into a ListView child index with a +1 offset; with the first
        // visible position 3 and data position 5, it checks child 3. Items scrolled above the
        // screen are skipped.
        int childPosition = dataPostion - firstIndex + 1;
        if (dataPostion - firstIndex > -1) {
            if (innerListView.getChildAt(childPosition) != null) {
                Date nowtime = new Date(System.currentTimeMillis() - baseTime);
                // The remaining time is the item's effective time in milliseconds minus the
                // baseTime-adjusted current time. For example, a diff of 3,725,000 ms splits into
                // 1 hour, 2 minutes and 5 seconds.
                long diff = new Date(Long.parseLong("" + productAdapter.items.get(dataPostion).getEffectiveTime())).getTime() - nowtime.getTime();
                long hours = diff / (1000 * 60 * 60);
                long minutes = (diff - hours * (1000 * 60 * 60)) / (1000 * 60);
                long seconds = (diff - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
                // All three parts truncate to zero only when the diff is under one second on
                // either side of the effective time, and only then is the list reloaded from page
                // 0.
                if (hours == 0 && minutes == 0 && seconds == 0) {
                    isRefreshing = true;
                    currentPage = 0;
                    requestData();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setOnItemClick(int position) {
        // position indexes productAdapter.items directly, and the item's identifiers and flags are
        // passed to the detail screen.
        ProductsItem item = productAdapter.items.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("id", item.getId());
        bundle.putString("claimSn", item.getClaimSn());
        bundle.putBoolean("isyuji", item.isYuji());
        bundle.putInt("isNewComerTag", item.getIsNewComerTag());
        bundle.putInt("isValidX", item.getIsValidX());
        bundle.putString("titleName", item.getTitleName());
        IntentUtils.launchActivity(activity, NewClaimsDetailActivity3.class, bundle);
    }
}
