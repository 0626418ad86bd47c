/*
 * Shows a paged list of sub-items for one collection, identified by the id passed in the launching
 * intent, and opens the detail screen for a tapped item. Paging state (pageNum, pageSize,
 * totalPage, currentPage) and the swipe layout come from the base list screen; getData requests
 * page pageNum, and its callback appends the results and decides whether more pages can load. A
 * refresh disables load-more and a page load disables the swipe refresh, so the two requests do
 * not overlap. A REFRESH_EVENT string posted on the event bus restarts the list from page zero.
 */
package com.obraro.activitys.products.claims;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraro.adapter.OnItemClickListener;
import com.obraro.R;
import com.obraro.adapter.ClaimTransferAdapter;
import com.obraro.activitys.base.BaseListActivity;
import com.obraro.data.claims.BundleComponentList;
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
 * Description:集合标的列表
 **/
public class ClaimTransferList extends BaseListActivity {


    /**
     * Empty until initData reads the intent; no request is sent while it stays empty.
     */
    private String id = "";
    private String title = "";

    private ClaimTransferAdapter adapter;
    private BundleComponentList controller;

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
        // The right button both goes back and finishes the activity explicitly.
        onBackPressed();
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("项目集合列表");
        setLeftIcon(R.drawable.icon_back);
        setLeftTv(getResources().getString(R.string.go_back));
        //注册
        EventBus.getDefault().register(this);
        // The list is set up before the intent is read, so the adapter exists by the time getData
        // runs just below.
        initListview();
        initData();
        if (!StringUtils.isEmpty(id)) {
            getData(true);
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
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

    /**
     * 初始化列表
     */
    private void initListview() {
        adapter = new ClaimTransferAdapter(new ArrayList<>());
        adapter.attachContext(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载下一页
                pageNum += 1;
                getData(false);
            }
        });
        adapter.setEmptyView(createEmptyView());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter passed in is the list's own adapter, so the item is a sub-list
                // entry, and its id is what the detail screen is launched with.
                CollectiveClaimsSubListItem item = (CollectiveClaimsSubListItem) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                IntentUtils.startActivity(ClaimTransferList.this, NewClaimsDetailActivity3.class, bundle);
            }
        });
    }

    /**
     * 子标的列表
     */
    @Override
    protected void getData(boolean isRefresh) {
        // Only the kind of request in progress is blocked: a refresh stops load-more, and a page
        // load stops the swipe gesture; the callbacks re-enable them.
        if (isRefresh) {
            adapter.setEnableLoadMore(false);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
        controller = new BundleComponentList(this, new DataCallback() {
            @Override
            public void onGetDataSuccess(String response) {
                mSwipeRefreshLayout.setRefreshing(false);
                preProcess(adapter);
                CollectiveClaimsSubListBean result = JsonUtils.fromJson(response, CollectiveClaimsSubListBean.class);
                if (null == result) {
                    ToastUtils.showShortRes(ClaimTransferList.this, R.string.net_busy);
                } else {
                    ArrayList<CollectiveClaimsSubListItem> ls = result.getData();
                    if (null != ls && ls.size() > 0) {
                        adapter.addData(ls);
                    }
                    totalPage = result.getPage().getTotalPage();
                    currentPage = result.getPage().getCurrentPage();
                    // More pages remain only while currentPage is below totalPage; for example,
                    // page 2 of 5 re-enables load-more, while 5 of 5 marks the end and disables
                    // it.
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
            public void onGetDataFailed(int code, String msg) {
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                // A failed first page leaves the list empty and shows the empty view; a failed
                // later page shows the load-more failure and undoes the increment made in
                // onLoadMoreRequested.
                if (pageNum == 0) {
                    adapter.setEmptyView(createEmptyView());
                } else {
                    adapter.loadMoreFail();
                    pageNum -= 1;
                }
            }

        });
        controller.loadComponents(pageNum, pageSize, id);
    }


    @Override
    protected void onDestroy() {
        //反注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Description : 接收刷新数据事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        if (msg.equals(AppConstants.REFRESH_EVENT)) {
            //刷新列表数据
            pageNum = 0;
            getData(true);
        }
    }


}
