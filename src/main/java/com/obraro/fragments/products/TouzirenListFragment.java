/*
 * Shows a paged, pull-to-refresh list of bid log entries inside a claim detail screen. It loads
 * the first time the fragment becomes visible, and again whenever a matching event-bus string
 * arrives while it is resumed. Every load goes through one lazily built ClaimBidLogs request,
 * whose callback fills the adapter and drives the paging helpers of ListFragmentBase.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.view.View;

import com.obraro.App;
import com.obraro.R;
import com.obraro.adapter.ClaimBidLogAdapter;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.data.claims.ClaimBidLogs;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.ClaimBidLogBean;
import com.obraro.response.ClaimBidLogItem;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class TouzirenListFragment extends ListFragmentBase implements View.OnClickListener, ListBaseAdapter.OnItemClickListener {
    ClaimBidLogAdapter adapter;


    private ClaimBidLogs claimLogRequest;


    private String claimSn = "";
    private String productSn = "";
    private String filter = "";

    private String ownerId = "";

    private boolean firstLoad = true;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_claimdetail_touziren;
    }


    /**
     * Call this before the first load, because requestData sends productSn as the query key;
     * claimSn and ownerId are only stored.
     */
    public void setClaimInfo(String claimSn, String productSn, String ownerId) {
        this.claimSn = claimSn;
        this.productSn = productSn;
        this.ownerId = ownerId;
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new ClaimBidLogAdapter(activity);
        adapter.setOnItemClickListener(this);
        innerListView.setAdapter(adapter);
    }

    /**
     * Registering here is paired with the unregister in onPause, so events are received only while
     * the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // firstLoad makes this fire once: the first time the page is shown it starts a load, and
        // later visibility changes do nothing.
        if (isVisibleToUser && firstLoad ) {
            firstLoad = false;
            requestData();
        }
    }

    @Override
    public void requestData() {
        // Every call restarts at page 0. The host activity must be a BaseActivity2, because the
        // progress dialog is shown through a cast to it.
        currentPage = 0;
        ((BaseActivity2) activity).showProDialog();
        // The request object and its callback are built once and reused by every later load.
        if (claimLogRequest == null) {
            claimLogRequest = new ClaimBidLogs(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    onDataLoaded(adapter);
                    ClaimBidLogBean claims = JsonUtils.fromJson(data, ClaimBidLogBean.class);
                    if (claims == null) {
                        ToastUtils.showShortRes(activity, R.string.net_busy);
                        listView.onRefreshComplete();
                    } else {
                        ArrayList<ClaimBidLogItem> items = claims.getData();
                        // The page's items are appended to the adapter's list rather than
                        // replacing it.
                        adapter.items.addAll(items);

                        adapter.notifyDataSetChanged();
                        onPageLoaded(adapter, claims.getPage().getTotalPage());
                    }
                }

                @Override
                public void onGetDataFailed(int errorNo, String errorMessage) {
                    // A failure undoes the page step, closes the dialog and stops the refresh
                    // spinner before any message is shown.
                    rollBackPage();
                    ((BaseActivity2) activity).disProDialog();
                    listView.onRefreshComplete();
                    // Error codes 2 and 6 are handled as an expired login. The user sees a notice,
                    // is logged out and is sent to the login screen, with a token request first
                    // for code 2 only.
                    if (errorNo == 2 || errorNo == 6) {
                        ToastUtils.showShort(activity, "登录状态失效，请重新登录");
                        App.logout();
                        if (errorNo == 2) {
                            ((BaseActivity2) activity).getToken();
                        }

                        IntentUtils.toLogin(activity);
                        listView.onRefreshComplete();
                        // Restricting the list to pull-from-start leaves only refresh available
                        // after the login redirect.
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        ToastUtils.showShort(activity, errorMessage + "");
                    }
                }
            });
        }
        claimLogRequest.loadBidLogs(currentPage, pageSize, productSn);
    }

    @Override
    public void setOnItemClick(int position) {
    }

    @Override
    public int getListViewId() {
        return R.id.pull_lv;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Only the exact string claimdetail_getmore_record triggers a reload; empty or other
        // strings are ignored.
        if (!StringUtils.isEmpty(event) && event.equals("claimdetail_getmore_record")) {
            requestData();
        }
    }


}
