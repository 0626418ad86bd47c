/*
 * Lists claim investment products in a pull-to-refresh list and opens the detail screen for a
 * tapped item. Each call to loadProducts builds a fresh ClaimInvestmentList request with the
 * current page, the tab type and two filter bounds. On success it appends the page to the adapter
 * and refreshes the list through handler7. handler7 also starts filtered loads from MSG_LOAD
 * messages and runs a one-second MSG_COUNTDOWN loop.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.adapter.ProductsAdapter;
import com.obraro.activitys.products.claims.NewClaimsDetailActivity3;
import com.obraro.data.claims.ClaimInvestmentList;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.ProductsBean;
import com.obraro.response.ProductsItem;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;

@SuppressLint("ValidFragment")
public class TransferFragment extends ListFragmentBase implements View.OnClickListener, ListBaseAdapter.OnItemClickListener {

    public static final int MSG_COUNTDOWN = 11;
    public static final int MSG_LOAD = 0x16;
    public static final int MSG_NOTIFY = 0x03;

    private static final int TAB_ONGOING = 0;
    private static final int TAB_FINISHED = 1;
    private static final int TAB_ALL = 2;

    private static final int SORT_ASC = 0;
    private static final int SORT_DESC = 1;

    /**
     * This offset is subtracted from the device clock to estimate server time in
     * refreshCountdownItem; it is reset to 0 whenever page 0 loads.
     */
    private long serverTimeOffset;

    private ClaimInvestmentList productsRequest;
    ProductsAdapter adapter;


    private ProductsItem selectedItem;

    /**
     * The tab type is sent to the server as a string; the no-argument constructor leaves it at
     * TAB_FINISHED.
     */
    private int tabType = TAB_FINISHED;
    private int itemCount = 0;

    private String filterStart = "";
    private String filterEnd = "";


    public TransferFragment() {

    }

    /**
     * SORT_ASC maps to TAB_FINISHED and SORT_DESC to TAB_ONGOING; any other value keeps the
     * default TAB_FINISHED.
     */
    public TransferFragment(int type) {
        if (type == SORT_ASC) {
            tabType = TAB_FINISHED;
        } else if (type == SORT_DESC) {
            tabType = TAB_ONGOING;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.pulllistview_normal1;
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new ProductsAdapter(activity);
        adapter.setOnItemClickListener(this);
        // This scales 215 px from a 1920 px reference height to the real screen height. For
        // example, a 1280 px screen gives 1280 * 215 / 1920 = 143 after integer division.
        adapter.setSelectedIndex(screenHeight * 215 / 1920);
        innerListView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        loadProducts("", "");
    }

    @Override
    public int getListViewId() {
        return R.id.pull_lv1;
    }

    public void loadProducts(String filterStart, String filterEnd) {
        productsRequest = new ClaimInvestmentList(activity, new DataCallback() {
            @Override
            public void onGetDataSuccess(String data) {
                onDataLoaded(adapter);
                if (currentPage == 0) {
                    serverTimeOffset = 0;
                }
                ProductsBean products = JsonUtils.fromJson(data, ProductsBean.class);
                if (products == null) {
                    ToastUtils.showShortRes(activity, R.string.net_busy);
                    listView.onRefreshComplete();
                } else {
                    ArrayList<ProductsItem> items = products.getAppRemotePage().getData();

                    // A null or empty page adds one null entry to the adapter instead of items.
                    if (items != null && items.size() > 0) {
                        if (0 != 0) {
                            items.add(0, null);//添加标题分类
                        }
                        adapter.items.addAll(items);
                    } else {
                        adapter.items.add(null);
                    }
                    handler7.sendEmptyMessage(MSG_NOTIFY);
                    if (currentPage == 0) {
                    }
                    onPageLoaded(adapter, products.getAppRemotePage().getPage().getTotalPage());
                }
            }

            @Override
            public void onGetDataFailed(int errorNo, String errorMessage) {
                onLoadFailed(adapter, errorMessage);
            }
        });
        // filterStart and filterEnd here are the parameters: requestData passes the fields last
        // set by MSG_LOAD, and initData passes empty strings.
        productsRequest.loadInvestments(1, currentPage, pageSize, tabType + "", 0, filterStart, filterEnd);
    }

    @Override
    public void requestData() {
        loadProducts(filterStart, filterEnd);
    }

    protected void refreshCountdownItem(int position) {
        int iVisiblePos = innerListView.getFirstVisiblePosition();
        // Only rows currently on screen are checked; the child index is offset by one from the
        // visible position.
        if (position - iVisiblePos > -1 && innerListView.getChildAt(position - iVisiblePos + 1) != null) {
            Date serverTime = new Date(System.currentTimeMillis() - serverTimeOffset);
            Date openDate = new Date(Long.parseLong(adapter.items.get(position).getEffectiveTime() + ""));
            long diff = openDate.getTime() - serverTime.getTime();//毫秒
            // Splits the remaining milliseconds into hours, minutes and seconds; for example, a
            // diff of 3,725,000 gives 1 h, 2 min and 5 s.
            long hour = diff / (60 * 60 * 1000);
            long min = (diff - hour * (60 * 60 * 1000)) / (60 * 1000);
            long sec = (diff - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000;
            // All three parts are zero only when the effective time is less than one second away
            // in either direction, because long division truncates toward zero. That case reloads
            // from page 0.
            if (hour == 0 && min == 0 && sec == 0) {
                isRefreshing = true;
                currentPage = 0;
                requestData();
            }
        }
    }


    protected Handler handler7 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    // The loop re-posts itself every 1000 ms while the adapter holds at least one
                    // item, and stops once the adapter is empty.
                    itemCount = adapter.items.size();
                    if (itemCount > 0) {
                        handler7.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                    }
                    break;
                case MSG_LOAD:
                    //搜索
                    filterStart = "" + msg.arg1;
                    filterEnd = "" + msg.arg2;
                    loadProducts(filterStart, filterEnd);
                    break;
                case MSG_NOTIFY:
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setOnItemClick(int position) {
        // The tapped item's id, claimSn, flags and title are handed to NewClaimsDetailActivity3 in
        // a Bundle.
        ProductsItem item = adapter.items.get(position);
        Bundle b = new Bundle();
        b.putString("id", item.getId());
        b.putString("claimSn", item.getClaimSn());
        b.putBoolean("isyuji", item.isYuji());
        b.putInt("isNewComerTag", item.getIsNewComerTag());
        b.putInt("isValidX", item.getIsValidX());
        b.putString("titleName",item.getTitleName());
        IntentUtils.startActivity(activity, NewClaimsDetailActivity3.class, b);
    }


    @Override
    public void onClick(View v) {
    }


}
