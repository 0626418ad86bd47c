/*
 * Shows the paged bid log for one bond, loaded through QunmeiInvestRecord into a
 * CollectiveClaimBidLogAdapter. The bond id comes from the fragment arguments under "id", and
 * nothing loads until it is non-empty. After that, load-more advances currentPage and requestData
 * fetches ten rows per page. The success callback appends any rows and decides from the response's
 * page data whether more can load, while failures roll currentPage back. EventBus string events
 * for a bid-log refresh or reload restart paging from START_PAGE.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.adapter.CollectiveClaimBidLogAdapter;
import com.obraro.data.claims.QunmeiInvestRecord;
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

@SuppressLint("ValidFragment")
public class BookClaimBidLogRecyclerviewFragment extends BaseListFragment implements View.OnClickListener {

    CollectiveClaimBidLogAdapter adapter;
    private QunmeiInvestRecord request;
    /**
     * Empty until initData reads the arguments; every request sends whatever value it holds then.
     */
    private String bondId = "";

    public BookClaimBidLogRecyclerviewFragment() {
    }

    public BookClaimBidLogRecyclerviewFragment(int index) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_transfer;
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        adapter = new CollectiveClaimBidLogAdapter(0, new ArrayList<>());
        adapter.initContext(activity);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                loadData(false);
            }
        });

        adapter.setEmptyView(createEmptyView());

        recyclerView.setAdapter(adapter);
    }


    @Override
    public void initData() {
        super.initData();
        // With no arguments or an empty id no request is made and the list keeps its empty view.
        if (getArguments() != null) {
            bondId = getArguments().getString("id");
            if (!StringUtils.isEmpty(bondId))
                loadData(true);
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
     * A refresh disables load-more and a load-more disables the swipe layout so requests cannot
     * overlap; every callback path re-enables the swipe layout.
     */
    public void requestData(final boolean refresh) {
        if (refresh) {
            adapter.setEnableLoadMore(false);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
        request = new QunmeiInvestRecord(getActivity(), new DataCallback() {
            @Override
            public void onGetDataSuccess(String response) {
                swipeRefreshLayout.setRefreshing(false);
                onDataLoaded(adapter);
                CollectiveClaimBidLogBean bean = JsonUtils.fromJson(response, CollectiveClaimBidLogBean.class);
                // A response that cannot be parsed is handled apart from onGetDataFailed: the
                // empty view is not reset, and only a load-more marks the load as failed and rolls
                // currentPage back, so page 2 failing returns the counter to 1.
                if (bean == null) {
                    ToastUtils.showShortRes(getActivity(), R.string.net_busy);
                    swipeRefreshLayout.setEnabled(true);
                    if (!refresh) {
                        adapter.loadMoreFail();
                        currentPage--;
                    }
                } else {
                    // A null or empty list appends nothing, but the paging decision below still
                    // runs.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        adapter.addData(bean.getData());
                    }
                    // A response without a page keeps the old paging values and ends loading.
                    if (bean.getPage() != null) {
                        pageOffset = bean.getPage().getTotalPage();
                        scrollOffset = bean.getPage().getCurrentPage();
                    }
                    // The page check is repeated so a response without a page always ends
                    // load-more; otherwise stored values such as scrollOffset 1 and pageOffset 3
                    // from an earlier response would keep it on.
                    if (bean.getPage() != null && scrollOffset < pageOffset) {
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
            public void onGetDataFailed(int errorCode, String message) {
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                // A first-page failure shows the empty view; a later-page failure reports a
                // load-more failure and steps the page counter back.
                if (currentPage == 0) {
                    adapter.setEmptyView(createEmptyView());
                } else {
                    adapter.loadMoreFail();
                    currentPage--;
                }
            }
        });
        // The page size sent here is a fixed 10 rather than pageSize.
        request.loadInvestRecords(currentPage, 10, bondId);
    }

    @Override
    public void loadData(boolean refresh) {
        requestData(refresh);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        // Either event sets currentPage back to START_PAGE and requests that page as a refresh.
        if (message.equals(AppConstants.BID_LOG_REFRESH_EVENT) || message.equals(AppConstants.BID_LOG_RELOAD_EVENT)) {
            currentPage = START_PAGE;
            requestData(true);
        }
    }

    @Override
    public void onDestroy() {
        // Paired with the register call in initView so EventBus releases this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
