/*
 * Shows a paged list of bond records fetched through TransferredListController with status 1 and
 * appended to a BondTransferredAdapter. initData requests the first page and the adapter's
 * load-more listener requests each following one by raising currentPage and calling loadData,
 * which hands off to requestData. On success the JSON is parsed, its rows appended and the
 * response's totalPage and currentPage decide whether more pages can load; on failure the page
 * step is undone. EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraro.R;
import com.obraro.adapter2.BondTransferredAdapter;
import com.obraro.data.claims.TransferredListController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseListFragment;
import com.obraro.response.zq.BondRecordListItemBean2;
import com.obraro.response.zq.PageBean;
import com.obraro.response.zq.TransferableListBean2;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class BondRecordTransferredFragment extends BaseListFragment implements View.OnClickListener {

    BondTransferredAdapter adapter;
    private TransferredListController request;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bondrecord_transferred;
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        adapter = new BondTransferredAdapter(0, new ArrayList<>());
        adapter.attachContext(activity);
        // Raising currentPage first means the request asks for the next page; a failure lowers it
        // again, so page 2 failing leaves the counter at 1 for the retry.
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
        loadData(true);

    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rv_list_products3;
    }

    @Override
    public int getSwipeLayoutId() {
        return R.id.swipeLayout_products3;
    }

    /**
     * During a refresh load-more is disabled, and during a load-more the swipe layout is disabled,
     * so the two gestures cannot start overlapping requests; success and failure both re-enable
     * the swipe layout.
     */
    public void requestData(final boolean refresh) {
        if (refresh) {
            adapter.setEnableLoadMore(false);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
        // Each call builds its own controller and callback, replacing the one stored in request.
        request = new TransferredListController(getActivity(), new DataCallback() {
            @Override
            public void onGetDataSuccess(String response) {
                LogUtils.logWithTag("123", response);
                swipeRefreshLayout.setRefreshing(false);
                onDataLoaded(adapter);
                // A null bean or data list shows the busy-network toast and is then handled like a
                // failed request; a missing page keeps the rows and ends load-more.
                TransferableListBean2 bean = JsonUtils.fromJson(response, TransferableListBean2.class);
                if (bean == null) {
                    ToastUtils.showShortRes(getActivity(), R.string.net_busy);
                    onGetDataFailed(0, null);
                } else {
                    ArrayList<BondRecordListItemBean2> data = bean.getData();
                    if (data == null) {
                        ToastUtils.showShortRes(getActivity(), R.string.net_busy);
                        onGetDataFailed(0, null);
                    } else {
                        adapter.addData(data);
                        PageBean page = bean.getPage();
                        if (page == null) {
                            ToastUtils.showShortRes(getActivity(), R.string.net_busy);
                            // The rows are already added, so the page is kept and load-more ends.
                            adapter.loadMoreEnd();
                            adapter.setEnableLoadMore(false);
                            swipeRefreshLayout.setEnabled(true);
                        } else {
                            // Worked case: totalPage 4 and currentPage 3 leave load-more on;
                            // currentPage 4 of 4 ends it and blocks further loads.
                            pageOffset = page.getTotalPage();
                            scrollOffset = page.getCurrentPage();
                            if (scrollOffset < pageOffset) {
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            } else {
                                adapter.loadMoreEnd();
                                adapter.setEnableLoadMore(false);
                            }
                            swipeRefreshLayout.setEnabled(true);
                        }
                    }
                }
            }

            @Override
            public void onGetDataFailed(int errorCode, String message) {
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                // When the first page fails the empty view is shown; when a later page fails the
                // adapter shows a load-more failure that the user can retry.
                if (currentPage == 0) {
                    adapter.setEmptyView(createEmptyView());
                } else {
                    adapter.loadMoreFail();
                    currentPage--;
                }
            }
        });
        // 1 selects the records already transferred
        request.fetchPage(currentPage, pageSize, 1);
    }

    @Override
    public void loadData(boolean refresh) {
        requestData(refresh);
    }

    @Override
    public void onClick(View v) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initView so EventBus stops holding this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
