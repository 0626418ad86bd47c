/*
 * Lists bonds that can be transferred, paged through TransferableListController, and lets the user
 * start a transfer for one row. Paging runs as in the other record lists: initData loads the first
 * page, the adapter's load-more listener advances currentPage, and the callbacks append rows, read
 * totalPage and currentPage from the response and roll the page back on failure. A transfer tap
 * reaches transferConfirmListener, which asks for confirmation in a two-button dialog. Only a
 * confirming message calls transferBond, whose success drops the list state and requests the list
 * again as a refresh.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraro.R;
import com.obraro.adapter2.BondNegotiableAdapter;
import com.obraro.data.claims.TransferController;
import com.obraro.data.claims.TransferableListController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseListFragment;
import com.obraro.response.zq.BondRecordListItemBean;
import com.obraro.response.zq.PageBean;
import com.obraro.response.zq.TransferableListBean;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.WeakHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class BondRecordNegotiableFragment extends BaseListFragment implements View.OnClickListener {

    BondNegotiableAdapter adapter;
    TransferController transferRequest;
    private TransferableListController request;
    /**
     * Reassigned on each successful parse to that response's data list, so it holds only the last
     * page fetched rather than everything the adapter shows, and it is null when the response
     * carried no data.
     */
    ArrayList<BondRecordListItemBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bondrecord_negotiable;
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        adapter = new BondNegotiableAdapter(0, new ArrayList<>());
        adapter.attachContext(activity);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // currentPage moves forward before the request; onGetDataFailed moves it back, so
                // a failed page 4 leaves the counter at 3 and the next scroll retries page 4.
                currentPage++;
                loadData(false);
            }
        });

        adapter.setEmptyView(createEmptyView());
        // The listener field is already set by its initializer here, so every row's transfer
        // action reaches the confirmation dialog.
        adapter.setListener(transferConfirmListener);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void initData() {
        super.initData();
        loadData(true);

    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rv_list_products1;
    }

    @Override
    public int getSwipeLayoutId() {
        return R.id.swipeLayout_products1;
    }

    /**
     * A refresh disables load-more and a load-more disables the swipe layout, so only one page
     * request runs at a time; each callback branch re-enables the swipe layout.
     */
    public void requestData(final boolean refresh) {
        if (refresh) {
            adapter.setEnableLoadMore(false);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
        request = new TransferableListController(getActivity(), new DataCallback() {
            @Override
            public void onGetDataSuccess(String response) {
                LogUtils.logWithTag("123", response);
                swipeRefreshLayout.setRefreshing(false);
                onDataLoaded(adapter);
                // A null bean or data list shows the busy-network toast and is then handled like a
                // failed request; a missing page keeps the rows and ends load-more.
                TransferableListBean bean = JsonUtils.fromJson(response, TransferableListBean.class);
                if (bean == null) {
                    ToastUtils.showShortRes(getActivity(), R.string.net_busy);
                    onGetDataFailed(0, null);
                } else {
                    dataList = bean.getData();
                    if (dataList == null) {
                        ToastUtils.showShortRes(getActivity(), R.string.net_busy);
                        onGetDataFailed(0, null);
                    } else {
                        adapter.addData(dataList);
                        PageBean page = bean.getPage();
                        if (page == null) {
                            ToastUtils.showShortRes(getActivity(), R.string.net_busy);
                            // The rows are already added, so the page is kept and load-more ends.
                            adapter.loadMoreEnd();
                            adapter.setEnableLoadMore(false);
                            swipeRefreshLayout.setEnabled(true);
                        } else {
                            // For example totalPage 3 with currentPage 1 keeps load-more on, while
                            // currentPage 3 of 3 ends it.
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
                // A failed first page shows the empty view; a failed later page is reported to the
                // adapter as a load-more failure so it can be retried.
                if (currentPage == 0) {
                    adapter.setEmptyView(createEmptyView());
                } else {
                    adapter.loadMoreFail();
                    currentPage--;
                }
            }
        });
        request.fetchPage(currentPage, pageSize);
    }

    /**
     * Built as a field initializer so it exists before initView hands it to the adapter.
     */
    BondNegotiableAdapter.TransferListener transferConfirmListener = new BondNegotiableAdapter.TransferListener() {
        @Override
        public void onTransfer(final String bondId, String bondName, String interestRate) {
            // The prompt shows the bond name and interest rate, and the dialog's choice comes back
            // as a Message through a WeakHandler; bondId is final so this callback can pass it to
            // transferBond.
            DialogUtils.showTwoButtonDialog(activity, new String[] {"取消", "确定"}, "债权转让",
                    "确定将" + bondName + ",年化利率为" + interestRate + "进行转让吗",
                    new WeakHandler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            // Only a message whose what is 8002 starts the transfer; every other
                            // message is ignored.
                            switch (msg.what) {
                                case 8002:
                                    transferBond(bondId);
                                    break;

                                default:
                                    break;
                            }
                            // Returning false tells the Handler this callback did not consume the
                            // message.
                            return false;
                        }
                    }));
        }
    };

    /**
     * Sends the transfer for one bond id. On success the response text itself is shown as the
     * toast and the list is fetched again as a refresh; on failure only the error message is shown
     * and the list is left as it was.
     */
    public void transferBond(String bondId) {
        transferRequest = new TransferController(getActivity(), new DataCallback() {
            @Override
            public void onGetDataSuccess(String response) {
                ToastUtils.showShort(activity, response);
                dataList.clear();
                // resetPage runs before requestData(true) because the request reads currentPage at
                // the moment it is sent.
                resetPage();
                requestData(true);
            }

            @Override
            public void onGetDataFailed(int errorCode, String message) {
                ToastUtils.showShort(activity, message);
            }
        });
        transferRequest.transfer(bondId);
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
        // Undoes the register call from initView so EventBus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
