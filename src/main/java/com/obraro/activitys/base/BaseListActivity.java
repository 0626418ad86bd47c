package com.obraro.activitys.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraro.AppConstants;
import com.obraro.R;

/**
 * BaseActivity2 screen with a RecyclerView (getPullId) inside a SwipeRefreshLayout (swipeLayout),
 * loaded page by page through getData. Pages are numbered from zero.
 */
public abstract class BaseListActivity extends BaseActivity2 {

    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected int pageNum = 0;
    protected int pageSize = AppConstants.PAGE_SIZE;
    /** Paging as last reported by the server. */
    protected int totalPage = 0;
    protected int currentPage = 0;

    @Override
    public void initView() {
        super.initView();
        // initView runs after the body is inflated in onCreate, so the view for getPullId can
        // already be found.
        mRecyclerView = (RecyclerView) findViewById(getPullId());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The subclass layout must contain R.id.swipeLayout. Without it the next line throws
        // NullPointerException.
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        // A pull restarts from the first page.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                getData(true);
            }
        });
    }

    protected abstract int getPullId();

    /**
     * @param isRefresh true: 刷新（第一页），false: 加载更多
     */
    protected abstract void getData(boolean isRefresh);

    /**
     * 预处理数据：第一页时清空旧数据
     */
    protected void preProcess(BaseQuickAdapter adapter) {
        // The progress dialog is closed on every response, whether first page or load-more.
        disProDialog();
        // Old rows are cleared only when pageNum is 0. Subclasses must set pageNum before calling,
        // and a later page is appended.
        if (pageNum == 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    protected View createEmptyView() {
        // With a null parent, the layout params of the root element are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_no_content, null);
        ((TextView) view.findViewById(R.id.tipTv)).setText("没有内容");
        return view;
    }
}
