/*
 * Shows the paged bid records of one claim in a list. initData reads the claim id from the "id"
 * argument and asks for the first page. The load-more listener moves currentPage forward and asks
 * for the next page. Each reply is added to the adapter, and the page info in the reply decides
 * whether more pages can load. While the fragment is registered with EventBus (from initView to
 * onDestroy), a reserve-success or invest-success string event resets the page and reloads.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraro.R;
import com.obraro.adapter.CollectiveClaimBidLogAdapter;
import com.obraro.activitys.MainActivity;
import com.obraro.data.claims.BundleInvestRecord;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseListFragment;
import com.obraro.response.CollectiveClaimBidLogBean;
import com.obraro.utils.AppConstants;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 联合债权 投标记录
 */

@SuppressLint("ValidFragment")
public class CollectiveClaimBidLogRecyclerviewFragment extends BaseListFragment implements View.OnClickListener {

    /**
     * Created in initView with an empty list; later pages are appended to it through addData(...) on
     * each successful response.
     */
    CollectiveClaimBidLogAdapter adapter;

    /**
     * Stays empty when the fragment has no arguments, and then no request is ever made.
     */
    private String claimId = "";    // 债权id
    /**
     * A new request object is made on every call to requestBidLog, and only the latest one is kept
     * here.
     */
    private BundleInvestRecord bidLogRequest;

    /**
     * The constructor used by the detail pager, which then sets the "id" argument.
     */
    public CollectiveClaimBidLogRecyclerviewFragment(){}

    public CollectiveClaimBidLogRecyclerviewFragment(int index){}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_transfer;
    }

    @Override
    public void initView() {
        super.initView();
        // Registering here and unregistering in onDestroy means onMessageEvent only gets events
        // between those two points.
        EventBus.getDefault().register(this);

        adapter =  new CollectiveClaimBidLogAdapter(0, new ArrayList<>());
        adapter.initContext(activity);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request is sent. Both failure paths lower it
                // again, so the same page is asked for next time: if page 2 fails, currentPage
                // goes back to 1 and the next load-more asks for 2 again.
                currentPage++;
                loadData(false);
            }
        });
        // Shown by the adapter while its list is empty.
        adapter.setEmptyView(createEmptyView());
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {
        super.initData();

        // With no arguments, or an empty id, the list only shows its empty view.
        if (getArguments() !=null){
            claimId = getArguments().getString("id");
            if (!StringUtils.isEmpty(claimId)){
                loadData(true);
            }
        }
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rv_list_transfer;
    }

    @Override
    public int getSwipeLayoutId() {
        return R.id.swipeLayout_transfer;
    }

    /**
     * 获取债权投标记录
     *
     * @param isRefresh  是否是刷新操作
     */
    public void requestBidLog(boolean isRefresh) {

        // A refresh turns off load-more, and a load-more turns off swipe refresh, so only one kind
        // of request runs at a time. Both reply paths turn swipe refresh back on.
        if (isRefresh) {
            adapter.setEnableLoadMore(false);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
        bidLogRequest = new BundleInvestRecord(getActivity(), new DataCallback() {
            @Override
            public void onGetDataSuccess(String result) {
                swipeRefreshLayout.setRefreshing(false);
                onDataLoaded(adapter);
                CollectiveClaimBidLogBean data = JsonUtils.fromJson(result, CollectiveClaimBidLogBean.class);
                // A reply that fails to parse counts as a busy network. For a load-more, the
                // adapter is told it failed and the page increment is undone.
                if (data == null) {
                    ToastUtils.showShortRes(getActivity(),R.string.net_busy);
                    swipeRefreshLayout.setEnabled(true);
                    if (!isRefresh) {
                        adapter.loadMoreFail();
                        currentPage--;
                    }
                } else {
                    if (data.getData() != null && data.getData().size() > 0) {
                        adapter.addData(data.getData());
                    }
                    // pageOffset takes the server's total page count and scrollOffset the server's
                    // current page. Both keep their old values when the reply has no page info.
                    if (data.getPage() != null) {
                        pageOffset = data.getPage().getTotalPage();
                        scrollOffset = data.getPage().getCurrentPage();
                    }
                    // More pages remain only while the current page is below the total. For
                    // example, page 2 of 5 keeps load-more on, while page 5 of 5, or a reply with
                    // no page info, ends loading.
                    if (data.getPage() != null && scrollOffset < pageOffset) {
                        adapter.loadMoreComplete();
                        adapter.setEnableLoadMore(true);
                    } else {
                        adapter.loadMoreEnd();
                        adapter.setEnableLoadMore(false);
                    }
                    swipeRefreshLayout.setEnabled(true);
                }

            }

            @Override
            public void onGetDataFailed(int code, String msg) {
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                // A failure while currentPage is 0 is treated as a first load and only resets the
                // empty view. Any other failure marks the load-more as failed and rolls back the
                // page.
                if (currentPage == 0) {
                    adapter.setEmptyView(createEmptyView());
                } else {
                    adapter.loadMoreFail();
                    currentPage--;
                }
            }
        });
        // Asks for 10 records per page for the current claim.
        bidLogRequest.loadInvestRecords(currentPage, 10, claimId);
    }


    @Override
    public void loadData(boolean isRefresh) {
        requestBidLog(isRefresh);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onResume() {
        super.onResume();
        if (MainActivity.curRdoIndex == 1) {
        }
    }

    /**
     * Runs on the main thread, so it can touch the views. Only the two success constants trigger a
     * reload, starting again from START_PAGE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        if (!StringUtils.isEmpty(msg)){
            if (msg.equals(AppConstants.EVENT_RESERVE_SUCCESS) || msg.equals(AppConstants.EVENT_INVEST_SUCCESS)) {
                currentPage = START_PAGE;
                requestBidLog(true);
            }

        }

    }


    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so that no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
