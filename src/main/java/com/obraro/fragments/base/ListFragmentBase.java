/*
 * Base for paged lists on a PullToRefreshListView. Pulling down stamps the header with the current
 * time, sets isRefreshing and resets currentPage to START_PAGE; pulling up advances currentPage;
 * both then call requestData, which subclasses override. The subclass reports back through
 * onDataLoaded before adding items, onPageLoaded after, and onLoadFailed on error, which clear
 * stale items, switch the pull mode and undo a failed page step.
 */
package com.obraro.fragments.base;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.AppConstants;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

/**
 * 列表页面基础Fragment
 */
public abstract class ListFragmentBase extends BaseFragment {

    protected static final int START_PAGE = 0;

    protected PullToRefreshListView listView;
    protected ListView innerListView;

    // 网络异常提示图标
    private ImageView tipImage;
    // 是否为刷新操作
    protected boolean isRefreshing = false;
    // 当前页数
    protected int currentPage = START_PAGE;
    // 每页显示的数据个数
    protected int pageSize = AppConstants.PAGE_SIZE;

    protected PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2<View>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
            // Date and time in abbreviated form for the device locale, shown as the header's
            // last-updated label.
            String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            isRefreshing = true;
            currentPage = START_PAGE;
            requestData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
            // The page advances before the request, so requestData already sees the next page;
            // rollBackPage undoes this step if the load fails.
            currentPage += 1;
            requestData();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.pulllistview_normal;
    }

    @Override
    public void initView() {
        listView = (PullToRefreshListView) rootView.findViewById(getListViewId());
        listView.setOnRefreshListener(refreshListener);
        // Starts with pull-down only; onPageLoaded turns on pull-up while more pages remain.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        innerListView = listView.getRefreshableView();
        listView.setEmptyView(createEmptyView());
        tipImage = (ImageView) rootView.findViewById(R.id.network_product_tip);
    }

    @Override
    public void initData() {
    }

    public void requestData(){}

    /**
     * 数据加载之后的处理（刷新操作或第一页时，需要清空之前的数据）
     */
    protected void onDataLoaded(ListBaseAdapter adapter) {
        if (tipImage != null) tipImage.setVisibility(View.GONE);
        if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).disProDialog();
        }

        // Neither branch notifies the adapter, so the caller must add the new items and notify it;
        // a refresh also resets currentPage, so the page check below runs too.
        if (isRefreshing) {
            // 移除所有数据项
            adapter.items.clear();
            isRefreshing = false;
        }

        if (currentPage == START_PAGE) {
            adapter.items.clear();
        }
    }

    /**
     * 页面加载完毕的回调
     *
     * @param reqPage 不再加载更多的页码
     */
    protected void onPageLoaded(ListBaseAdapter adapter, int reqPage) {
        // Ends the header or footer animation first, whatever mode follows. With reqPage 4,
        // loading page 4 leaves pull-down only, while loading page 2 enables both directions.
        listView.onRefreshComplete();
        // 当前页等于reqPage时只允许下拉刷新
        if (currentPage == reqPage) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }

        // Jumps back to the top only for a non-empty first page, so later pages keep the scroll
        // position.
        if (currentPage == START_PAGE && adapter.items != null && adapter.items.size() > 0) {
            innerListView.setSelection(0);
        }
    }

    /**
     * 数据加载失败
     */
    protected void onLoadFailed(ListBaseAdapter adapter, String error) {
        if (tipImage != null) tipImage.setVisibility(View.GONE);
        if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).disProDialog();
        }
        // 如果已有数据，则显示提示
        if (adapter.items.size() > 0) {
            ToastUtils.showShort(getActivity(), error);
        } else {
            // With an empty list the tip image is shown instead of a toast; this path needs
            // tipImage to be non-null, unlike the guarded calls above.
            tipImage.setVisibility(View.VISIBLE);
        }
        // Rolled back so a retry asks for the same page: a failed pull-up to page 3 leaves
        // currentPage at 2, and the next pull-up requests 3 again.
        rollBackPage();
        listView.onRefreshComplete();
    }

    /** A failed pull-down ends the refresh; a failed pull-up rolls the page back for the retry. */
    protected void rollBackPage() {
        if (isRefreshing) {
            isRefreshing = false;
        } else if (currentPage > START_PAGE) {
            currentPage--;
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
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_content, null);
        ((TextView) emptyView.findViewById(R.id.tipTv)).setText(getEmptyText());
        ImageView img = (ImageView) emptyView.findViewById(R.id.img);
        // A resource id of 0 means no override, so the layout's own image stays.
        if (getEmptyImageRes() != 0) {
            img.setImageResource(getEmptyImageRes());
        }
        return emptyView;
    }

    protected String getEmptyText() {
        return "没有内容";
    }

    protected int getEmptyImageRes() {
        return 0;
    }

    public abstract int getListViewId();
}
