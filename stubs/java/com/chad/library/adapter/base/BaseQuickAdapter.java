// Stand-in for the BaseRecyclerViewAdapterHelper (BRVAH 2.x) library (BaseQuickAdapter): one layout per row,
// bound by convert(holder, item); optional header block, empty view and load-more footer.
// Rows: [header block if any header] [empty view if data is empty and one is set, else data] [footer].
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER = 0x111, LOADING = 0x222, EMPTY = 0x555;

    /** Called when the load-more footer comes into view, or when a failed footer is tapped. */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** the list given to the constructor, shared with the caller */
    protected List<T> mData;
    /** set when holders are created */
    protected Context mContext;
    private final int layoutResId;
    private LinearLayout headers;
    private FrameLayout empty;
    private RequestLoadMoreListener loadMore;
    private boolean loadMoreOn = true;
    /** load-more state: 0 ready, 1 requested, 2 failed, 3 ended */
    private int state;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public int getHeaderLayoutCount() {
        return headers != null && headers.getChildCount() > 0 ? 1 : 0;
    }

    private boolean emptyShown() {
        return empty != null && mData.isEmpty();
    }

    /** headers, empty view and footer included */
    @Override
    public int getItemCount() {
        boolean footer = loadMore != null && loadMoreOn && !mData.isEmpty();
        // Here a header row is still counted while the empty view shows. By default the library
        // counts only the empty view then.
        return getHeaderLayoutCount() + (emptyShown() ? 1 : mData.size()) + (footer ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        position -= getHeaderLayoutCount();
        if (position < 0) return HEADER;
        if (emptyShown()) return EMPTY;
        return position < mData.size() ? getDefItemViewType(position) : LOADING;
    }

    /** view type of data row at position */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int layoutOf(int viewType) {
        return layoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER: return holder(headers);
            case EMPTY: return holder(empty);
            case LOADING:
                // The footer is a bare TextView whose text carries the load-more state, where the
                // library inflates its load-more view layout.
                TextView footer = new TextView(mContext);
                footer.setGravity(Gravity.CENTER);
                footer.setPadding(0, 30, 0, 30);
                footer.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                footer.setOnClickListener(v -> {
                    if (state == 2) { state = 0; notifyDataSetChanged(); }
                });
                return holder(footer);
            default: return holder(getItemView(layoutOf(viewType), parent));
        }
    }

    /** inflate a row layout */
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /** Builds K (the holder class named in the subclass's type arguments; inner classes too). */
    @SuppressWarnings("unchecked")
    private K holder(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        Class<?> k = BaseViewHolder.class;
        search:
        for (Class<?> c = getClass(); c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType)
                for (Type a : ((ParameterizedType) t).getActualTypeArguments())
                    if (a instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) a)) {
                        k = (Class<?>) a;
                        break search;
                    }
        }
        try {
            boolean inner = k.isMemberClass() && !Modifier.isStatic(k.getModifiers());
            Constructor<?> ctor = inner ? k.getDeclaredConstructor(k.getEnclosingClass(), View.class)
                    : k.getDeclaredConstructor(View.class);
            ctor.setAccessible(true);
            return (K) (inner ? ctor.newInstance(this, view) : ctor.newInstance(view));
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + k, e);
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(K holder, int position, List<Object> payloads) {
        switch (holder.getItemViewType()) {
            case HEADER: case EMPTY: return;
            case LOADING:
                ((TextView) holder.itemView).setText(state == 2 ? "加载失败，点击重试" : state == 3 ? "没有更多数据" : "正在加载...");
                if (state == 0) {
                    state = 1;
                    final RequestLoadMoreListener l = loadMore;
                    new Handler(Looper.getMainLooper()).post(l::onLoadMoreRequested);
                }
                return;
            default: convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    /** the live list */
    public List<T> getData() {
        return mData;
    }

    /** Item at a data position (header rows not counted); null when out of range. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** null means an empty list */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        state = 0;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /** headers stack in one block at the top */
    public void addHeaderView(View header) {
        if (headers == null) {
            headers = new LinearLayout(header.getContext());
            headers.setOrientation(LinearLayout.VERTICAL);
            headers.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        if (header.getParent() instanceof ViewGroup) ((ViewGroup) header.getParent()).removeView(header);
        headers.addView(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (headers != null) headers.removeAllViews();
        notifyDataSetChanged();
    }

    /** Shown in place of the rows while the data list is empty. */
    public void setEmptyView(View view) {
        if (empty == null) {
            empty = new FrameLayout(view.getContext());
            empty.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        }
        empty.removeAllViews();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        empty.addView(view, -1, -1);
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMore = listener;
        notifyDataSetChanged();
    }

    /** The footer shows (and asks for the next page) only while enabled, with a listener and data. */
    public void setEnableLoadMore(boolean enable) {
        loadMoreOn = enable;
        notifyDataSetChanged();
    }

    private void setState(int newState) {
        state = newState;
        notifyDataSetChanged();
    }

    /** Page arrived: the footer may ask for the next one when shown again. */
    public void loadMoreComplete() {
        setState(0);
    }

    /** No more pages: the footer says so and asks for nothing. */
    public void loadMoreEnd() {
        setState(3);
    }

    /** Page failed: the footer offers a retry by tap. */
    public void loadMoreFail() {
        setState(2);
    }
}
