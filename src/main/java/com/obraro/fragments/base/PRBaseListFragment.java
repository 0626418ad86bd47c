/*
 * Base for paged RecyclerView lists driven by a PullRefreshLayout with a SinaRefreshView header. A
 * pull sets isRefreshing, resets currentPage to START_PAGE and calls the subclass's
 * loadData(true). The subclass then calls onDataLoaded before adding results, which hides the tip
 * image, closes the host BaseActivity2's dialog and clears stale items. getScrollDistance
 * estimates the scroll in pixels from the first visible row.
 */
package com.obraro.fragments.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.AppConstants;
import com.obraro.widgets.aniPullRefresh.PullRefreshLayout;
import com.obraro.widgets.aniPullRefresh.RefreshListenerAdapter;
import com.obraro.widgets.aniPullRefresh.header.SinaRefreshView;

/**
 * 列表页面基础Fragment
 */
public abstract class PRBaseListFragment extends BaseFragment {

    protected static final int START_PAGE = 0;

    protected RecyclerView recyclerView;
    // 网络异常提示图标
    private ImageView tipImage;
    // 竖向布局LinearLayoutManager
    private LinearLayoutManager layoutManager;
    // 下拉刷新布局
    protected PullRefreshLayout refreshLayout;
    // 是否为刷新操作
    protected boolean isRefreshing = false;
    // 当前页数
    protected int currentPage = START_PAGE;
    protected int pageOffset = 0;
    protected int scrollOffset = 0;
    // 每页显示的数据个数
    protected int pageSize = AppConstants.PAGE_SIZE;
    // 是否开启上拉加载更多数据功能
    protected boolean loadMoreEnabled = true;

    /**
     * Private, so subclasses cannot replace it; super.onRefresh runs first, then the paging state
     * is reset before loadData.
     */
    private RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {

        @Override
        public void onRefresh(PullRefreshLayout layout) {
            super.onRefresh(layout);
            isRefreshing = true;
            currentPage = START_PAGE;
            loadData(true);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_normal_pr;
    }

    @Override
    public void initView() {
        // Looked up through the host activity, so both ids must exist in the activity's view
        // hierarchy, while the tip image is taken from rootView.
        recyclerView = (RecyclerView) activity.findViewById(getRecyclerViewId());
        refreshLayout = (PullRefreshLayout) activity.findViewById(getRefreshLayoutId());
        SinaRefreshView headView = new SinaRefreshView(activity);
        refreshLayout.setHeaderView(headView);
        // Only the top pull is wired: onRefresh is the sole callback overridden here, and the
        // bottom over-scroll display is turned off.
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setOnRefreshListener(refreshListener);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        tipImage = (ImageView) rootView.findViewById(R.id.network_product_tip);
    }

    public int getScrollDistance() {
        // Assumes uniform row height: first visible position 2, row height 300 and top -120 give
        // 600 + 120 = 720 pixels. Returns 0 when no view exists at that position, as with an empty
        // list.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(firstVisibleItemPosition);
        if (view == null) return 0;

        return firstVisibleItemPosition * view.getHeight() - view.getTop();
    }

    @Override
    public void initData() {
    }

    /**
     * 加载数据
     *
     * @param isRefresh 是否为刷新操作
     */
    protected void loadData(boolean isRefresh) {

    }

    /**
     * 数据加载之后的处理（刷新操作或第一页时，需要清空之前的数据）
     */
    protected void onDataLoaded(BaseQuickAdapter adapter) {
        if (tipImage != null) tipImage.setVisibility(View.GONE);
        if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).disProDialog();
        }

        // A pull also resets currentPage, so after this block the page check below clears the now
        // empty list again; only this branch notifies the adapter.
        if (isRefreshing) {
            // 移除所有数据项
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            isRefreshing = false;
        }
        // Clears stale first-page data without a notify, leaving the caller to add the new items
        // and notify.
        if (currentPage == START_PAGE) {
            adapter.getData().clear();
        }
    }

    /**
     * 重置为第一页
     */
    public void resetPage() {
        this.currentPage = START_PAGE;
    }

    /**
     * 设置为刷新状态(默认值：false)
     *
     * @param isRefreshing if or not in refreshing.
     */
    public void setRefreshing(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }

    // 提示界面
    protected View createEmptyView() {
        // Only the text can be changed here, through getEmptyText; unlike the
        // PullToRefreshListView base, there is no image override.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_no_content, null);
        ((TextView) emptyView.findViewById(R.id.tipTv)).setText(getEmptyText());
        return emptyView;
    }

    protected String getEmptyText() {
        return "没有内容";
    }

    public abstract int getRecyclerViewId();

    public abstract int getRefreshLayoutId();
}
