// Stand-in for the BaseRecyclerViewAdapterHelper (BRVAH 2.x) library, real-name entry point.
// The working adapter is com.b.a.a.a.c_2 (the obfuscated name most callers use), which extends this.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;

public abstract class BaseQuickAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {

    /** Called when the load-more footer comes into view, or when a failed footer is tapped. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** Item at a data position (header rows not counted); null when out of range. */
    public abstract T getItem(int position);
}
