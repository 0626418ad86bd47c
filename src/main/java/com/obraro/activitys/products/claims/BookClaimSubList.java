/*
 * Shows the reservation match records for one id from the launching intent as a paged RecyclerView
 * list with swipe refresh and load-more. initView registers with EventBus, reads id and title, and
 * loads the first page only when id is set. Load-more and the REFRESH_EVENT string message both go
 * through getData. getData builds a fresh request each time and sets the adapter's load-more state
 * and the swipe layout from the page counters in the reply. onDestroy undoes the registration.
 */
package com.obraro.activitys.products.claims;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraro.R;
import com.obraro.adapter.ClaimTransferAdapter;
import com.obraro.activitys.base.BaseListActivity;
import com.obraro.data.claims.QunmeiComponentList;
import com.obraro.data.net.DataCallback;
import com.obraro.response.CollectiveClaimsSubListBean;
import com.obraro.response.CollectiveClaimsSubListItem;
import com.obraro.utils.AppConstants;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约匹配记录列表
 */
public class BookClaimSubList extends BaseListActivity {

    /**
     * Empty until initData reads the intent; while it is empty, initView sends no request.
     */
    private String id = "";
    private String title = "";

    private ClaimTransferAdapter adapter;

    private QunmeiComponentList controller;

    @Override
    protected int getContentView() {
        return R.layout.activity_claimtransferlist;
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        onBackPressed();
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("预约匹配记录");
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));


        // Paired with the unregister in onDestroy; without it the bus would keep a reference to
        // the finished activity.
        EventBus.getDefault().register(this);

        initListview();

        // initData must run before the first getData, which sends id with the request.
        initData();
        if (!StringUtils.isEmpty(id)) {
            getData(true);
        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            title = bundle.getString("title");
            if (!StringUtils.isEmpty(title)) {
                setTitle(title);
            }
        }

    }


    @Override
    public int getPullId() {
        return R.id.recyclerView;
    }



    private void initListview() {
        adapter = new ClaimTransferAdapter(new ArrayList<CollectiveClaimsSubListItem>());
        adapter.attachContext(this);
        // Each load-more advances pageNum before fetching; getData's failure branch undoes that
        // step.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                getData(false);
            }
        });
        adapter.setEmptyView(createEmptyView());
        mRecyclerView.setAdapter(adapter);


        //增加点击事件
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectiveClaimsSubListItem item = (CollectiveClaimsSubListItem) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());

                IntentUtils.openActivity(BookClaimSubList.this, NewClaimsDetailActivity3.class, bundle);
            }
        });
    }

    @Override
    protected void getData(boolean isAll) {
        // A full reload turns off load-more, and a load-more turns off swipe refresh, so the two
        // kinds of request do not overlap; a parsed reply re-enables swipe refresh.
        if (isAll) {
            adapter.setEnableLoadMore(false);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }

        // A new request object and callback are built on every call.
        controller = new QunmeiComponentList(this, new DataCallback() {
            @Override
            public void onGetDataSuccess(String response) {
                mSwipeRefreshLayout.setRefreshing(false);
                preProcess(adapter);

                CollectiveClaimsSubListBean item = JsonUtils.fromJson(response, CollectiveClaimsSubListBean.class);

                // For a reply that does not parse, only a toast is shown; the load-more and
                // swipe-enabled states are left as set at the top of getData.
                if (item == null) {
                    ToastUtils.showShortRes(BookClaimSubList.this, R.string.net_busy);
                } else {
                    ArrayList<CollectiveClaimsSubListItem> list = item.getData();
                    if (list != null && list.size() > 0) {
                        adapter.addData(list);
                    }

                    totalPage = item.getPage().getTotalPage();
                    currentPage = item.getPage().getCurrentPage();
                    // For example, currentPage 1 of totalPage 3 keeps load-more on; at 3 of 3 the
                    // footer shows the end and load-more stays off.
                    if (currentPage < totalPage) {
                        adapter.loadMoreComplete();
                        adapter.setEnableLoadMore(true);
                    } else {
                        adapter.loadMoreEnd();
                        adapter.setEnableLoadMore(false);
                    }

                    mSwipeRefreshLayout.setEnabled(true);
                }
            }

            @Override
            public void onGetDataFailed(int errNo, String strMsg) {
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                // pageNum 0 means the first page failed, so the empty view is shown. A later page
                // that fails shows the retry footer and steps pageNum back, for example from 2 to
                // 1, so the next load-more asks for page 2 again.
                if (pageNum == 0) {
                    adapter.setEmptyView(createEmptyView());
                } else {
                    adapter.loadMoreFail();
                    pageNum--;
                }
            }
        });

        controller.loadComponents(pageNum, pageSize, id);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String register_event) {
        // Only the REFRESH_EVENT string reloads from page 0; any other string posted on the bus is
        // ignored.
        if (!StringUtils.isEmpty(register_event) && register_event.equals(AppConstants.REFRESH_EVENT)) {
            pageNum = 0;
            getData(true);
        }
    }
}
