/*
 * Base for paged RecyclerView lists with swipe-to-refresh. initView attaches the refresh listener
 * and a vertical LinearLayoutManager; a swipe sets isRefreshing, resets currentPage to START_PAGE
 * and calls the subclass's loadData(true). When results arrive, the subclass calls onDataLoaded
 * before adding them, which hides the tip image, closes the host BaseActivity2's dialog and clears
 * old items for a refresh or for the first page.
 */
package com.obraro.fragments.base;

import android.support.v4.widget.SwipeRefreshLayout;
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

/**
 * 列表页面基础Fragment
 */
public abstract class BaseListFragment extends BaseFragment {

    protected static final int START_PAGE = 0;

    protected RecyclerView recyclerView;
    // 网络异常提示图标
    private ImageView tipImage;
    // 竖向布局LinearLayoutManager
    private LinearLayoutManager layoutManager;
    // 下拉刷新布局
    protected SwipeRefreshLayout swipeRefreshLayout;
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
     * Runs on each swipe, so loadData already sees currentPage reset to the first page.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            isRefreshing = true;
            currentPage = START_PAGE;
            loadData(true);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_normal;
    }

    @Override
    public void initView() {
        // Both views are looked up through the host activity rather than rootView, so their ids
        // must be in the activity's view hierarchy by onActivityCreated; the tip image comes from
        // rootView.
        recyclerView = (RecyclerView) activity.findViewById(getRecyclerViewId());
        swipeRefreshLayout = (SwipeRefreshLayout) activity.findViewById(getSwipeLayoutId());
        swipeRefreshLayout.setColorSchemeResources(R.color.bg_229EFF);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        tipImage = (ImageView) rootView.findViewById(R.id.network_product_tip);
    }

    public int getScrollDistance() {
        // Estimates the pixels scrolled by assuming every row is as tall as the first visible one:
        // position 3, height 200 and top -50 give 3*200 - (-50) = 650. Returns 0 when no view is
        // laid out at that position, as with an empty list where the position is -1.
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

        // A refresh also resets currentPage, so both blocks run; only this one notifies the
        // adapter, and the page check below then clears an already empty list.
        if (isRefreshing) {
            // 移除所有数据项
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            isRefreshing = false;
        }
        // The first page is cleared without a notify, so the caller must add the new items and
        // notify afterwards.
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
        // Inflated with no parent; the text comes from getEmptyText, which subclasses may
        // override.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_no_content, null);
        ((TextView) emptyView.findViewById(R.id.tipTv)).setText(getEmptyText());
        return emptyView;
    }

    protected String getEmptyText() {
        return "没有内容";
    }

    public abstract int getRecyclerViewId();
    public abstract int getSwipeLayoutId();
}
