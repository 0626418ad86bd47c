/*
 * Shows the paged list of announcements in the account centre with swipe-to-refresh and load-more,
 * opening each announcement as a web page when tapped. initView builds the adapter, whose
 * load-more listener bumps currentPage and calls loadData(false); initData starts with
 * loadData(true). Each loadData call creates a new request whose callback appends the page to the
 * adapter and compares the server's current page with its total page count to decide whether more
 * can be loaded. A refresh and a load-more are kept apart by disabling the other gesture while one
 * runs, and a failed load-more steps currentPage back so the same page is retried.
 */
package com.obraro.fragments.account.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obraro.R;
import com.obraro.adapter.UserMsgAdapter;
import com.obraro.activitys.MainActivity;
import com.obraro.AppConstants;
import com.obraro.data.account.identity.AnnouncementListRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseListFragment;
import com.obraro.response.user.UserMsgBean;
import com.obraro.response.user.UserMsgItem;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 个人中心-公告信息
 */
public class NoticeListFragment extends BaseListFragment {
    /**
     * Replaced on every loadData call; the callback of the most recent request is the one kept
     * here.
     */
    private AnnouncementListRequest request;
    private ArrayList<UserMsgItem> messages;
    private UserMsgAdapter adapter;

    public NoticeListFragment() {

    }

    public static NoticeListFragment newInstance() {
        NoticeListFragment fragment = new NoticeListFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_normal;
    }

    @Override
    public void initView() {
        super.initView();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new UserMsgAdapter(new ArrayList<UserMsgItem>());
        // Load-more advances the page before loading, so a failed load has to step it back again.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                loadData(false);
            }
        });
        adapter.setEmptyView(createEmptyView());
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserMsgItem msg = (UserMsgItem) adapter.getItem(position);
                // The detail address is NOTICE_DETAIL_URL followed by the item's id and ".htm";
                // for an id of 42 it ends in "42.htm".
                IntentUtils.openWebPage(activity, AppConstants.NOTICE_DETAIL_URL + msg.getId() + ".htm", "示例公告");
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rv_list;
    }

    @Override
    public int getSwipeLayoutId() {
        return R.id.swipeLayout;
    }

    @Override
    public void initData() {
        loadData(true);
    }

    /**
     * Stops the swipe refresh indicator when it receives MSG_REFRESH_DONE; other message codes are
     * ignored. Created with no Looper argument, it binds to the thread that constructs the
     * fragment.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_DONE:
                    swipeRefreshLayout.setRefreshing(false);
                    break;
            }
        }
    };
    public static final int MSG_REFRESH_DONE = 10;

    @Override
    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            // While refreshing, load-more is switched off, and while loading more, swipe refresh
            // is switched off, so the two never run at once; both are re-enabled in the callback.
            adapter.setEnableLoadMore(false);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
        request = new AnnouncementListRequest(activity, new DataCallback() {
            @Override
            public void onGetDataSuccess(String data) {
                swipeRefreshLayout.setRefreshing(false);
                onDataLoaded(adapter);
                UserMsgBean userMsgBean = JsonUtils.fromJson(data, UserMsgBean.class);
                // An unparsable response re-enables swiping, and for a load-more also marks the
                // load as failed and undoes the page increment so the same page is retried.
                if (userMsgBean == null) {
                    ToastUtils.showShortRes(activity, R.string.net_busy);
                    swipeRefreshLayout.setEnabled(true);
                    if (!isRefresh) {
                        adapter.loadMoreFail();
                        currentPage -= 1;
                    }
                } else {
                    messages = userMsgBean.getData();
                    // A page with no data array adds nothing and only redraws the list.
                    if (messages != null) {
                        adapter.addData(messages);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // pageOffset gets the total page count and scrollOffset the server's current
                    // page. Example: current 2 of total 3 keeps load-more on; current 3 of 3 ends
                    // it.
                    pageOffset = userMsgBean.getPage().getTotalPage();
                    scrollOffset = userMsgBean.getPage().getCurrentPage();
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

            @Override
            public void onGetDataFailed(int errorCode, String message) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
                adapter.loadMoreComplete();
                // A failure on the first page shows the empty view; on a later page it marks
                // load-more failed and steps currentPage back by one.
                if (currentPage == 0) {
                    adapter.setEmptyView(createEmptyView());
                } else {
                    adapter.loadMoreFail();
                    currentPage -= 1;
                }
            }
        });
        request.loadAnnouncements(currentPage, pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics event is sent only while MainActivity.curRdoIndex equals 2.
        if (MainActivity.curRdoIndex == 2) {
            com.umeng.analytics.MobclickAgent.onEvent(activity, "d_10001");
        }
    }
}
