package com.obraro.widgets.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh around an AbsListView; adapter, item click and empty view pass through.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(int direction) {
        // Lists answer through canScrollList, where -1 means toward the top and 1 toward the
        // bottom.
        return mRefreshableView.canScrollList(direction);
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    /** The empty view is placed over the list (inside this widget) when it has no parent yet. */
    public void setEmptyView(View emptyView) {
        if (emptyView.getParent() == null) {
            // -1, -1 is MATCH_PARENT both ways, so the empty view covers the list. A view that
            // already has a parent is left where it is.
            mWrapper.addView(emptyView, -1, -1);
        }
        mRefreshableView.setEmptyView(emptyView);
    }
}
