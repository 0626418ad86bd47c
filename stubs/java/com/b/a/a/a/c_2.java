// Stand-in for the BRVAH library (obfuscated name of BaseQuickAdapter, 2.x): one layout per row,
// bound by a(holder, item); optional header block, empty view and load-more footer.
// Rows: [header block if any header] [empty view if data is empty and one is set, else data] [footer].
// Callers also use the real names on the same objects, so both spellings are here.
package com.b.a.a.a;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class c_2<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private static final int HEADER = 0x111, LOADING = 0x222, EMPTY = 0x555;

    /** RequestLoadMoreListener */
    public interface b_2 extends RequestLoadMoreListener {
    }

    /** mData: the list given to the constructor, shared with the caller */
    protected List<T> s;
    /** mContext, set when holders are created */
    protected Context p;
    private final int layoutResId;
    private LinearLayout headers;
    private FrameLayout empty;
    private RequestLoadMoreListener loadMore;
    private boolean loadMoreOn = true;
    /** load-more state: 0 ready, 1 requested, 2 failed, 3 ended */
    private int state;

    public c_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        s = data == null ? new ArrayList<T>() : data;
    }

    /** convert */
    protected abstract void a(K helper, T item);

    public int getHeaderLayoutCount() {
        return headers != null && headers.getChildCount() > 0 ? 1 : 0;
    }

    private boolean emptyShown() {
        return empty != null && s.isEmpty();
    }

    @Override
    public int getItemCount() {
        return a();
    }

    /** getItemCount: headers, empty view and footer included */
    public int a() {
        boolean footer = loadMore != null && loadMoreOn && !s.isEmpty();
        return getHeaderLayoutCount() + (emptyShown() ? 1 : s.size()) + (footer ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return b(position);
    }

    /** getItemViewType */
    public int b(int position) {
        position -= getHeaderLayoutCount();
        if (position < 0) return HEADER;
        if (emptyShown()) return EMPTY;
        return position < s.size() ? f(position) : LOADING;
    }

    /** getDefItemViewType: view type of data row at position */
    protected int f(int position) {
        return 0;
    }

    protected int layoutOf(int viewType) {
        return layoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        p = parent.getContext();
        return d(parent, viewType);
    }

    /** onCreateViewHolder */
    public K d(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER: return holder(headers);
            case EMPTY: return holder(empty);
            case LOADING:
                TextView footer = new TextView(p);
                footer.setGravity(Gravity.CENTER);
                footer.setPadding(0, 30, 0, 30);
                footer.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                footer.setOnClickListener(v -> {
                    if (state == 2) { state = 0; notifyDataSetChanged(); }
                });
                return holder(footer);
            default: return holder(b(layoutOf(viewType), parent));
        }
    }

    /** getItemView: inflate a row layout */
    protected View b(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /** Builds K (the holder class named in the subclass's type arguments; inner classes too). */
    @SuppressWarnings("unchecked")
    private K holder(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        Class<?> k = BaseViewHolder.class;
        search:
        for (Class<?> c = getClass(); c != c_2.class; c = c.getSuperclass()) {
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
        a(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(K holder, int position, List<Object> payloads) {
        a(holder, position, payloads);
    }

    /** onBindViewHolder */
    public void a(K holder, int position, List<Object> payloads) {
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
            default: a(holder, s.get(position - getHeaderLayoutCount()));
        }
    }

    /** notifyDataSetChanged */
    public void f() {
        notifyDataSetChanged();
    }

    /** getData: the live list */
    public List<T> p() {
        return s;
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < s.size() ? s.get(position) : null;
    }

    /** getItem */
    public T k(int position) {
        return getItem(position);
    }

    /** setNewData; null means an empty list */
    public void a(List<T> data) {
        s = data == null ? new ArrayList<T>() : data;
        state = 0;
        notifyDataSetChanged();
    }

    /** addData(item) */
    public void a(T item) {
        s.add(item);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        s.addAll(data);
        notifyDataSetChanged();
    }

    /** addData(list) */
    public void b(Collection<? extends T> data) {
        addData(data);
    }

    /** addHeaderView: headers stack in one block at the top */
    public void c(View header) {
        if (headers == null) {
            headers = new LinearLayout(header.getContext());
            headers.setOrientation(LinearLayout.VERTICAL);
            headers.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        if (header.getParent() instanceof ViewGroup) ((ViewGroup) header.getParent()).removeView(header);
        headers.addView(header);
        notifyDataSetChanged();
    }

    /** removeAllHeaderView */
    public void x() {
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

    /** setEmptyView */
    public void h(View view) {
        setEmptyView(view);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMore = listener;
        notifyDataSetChanged();
    }

    /** setOnLoadMoreListener */
    public void a(b_2 listener) {
        setOnLoadMoreListener(listener);
    }

    /** The footer shows (and asks for the next page) only while enabled, with a listener and data. */
    public void setEnableLoadMore(boolean enable) {
        loadMoreOn = enable;
        notifyDataSetChanged();
    }

    /** setEnableLoadMore */
    public void d(boolean enable) {
        setEnableLoadMore(enable);
    }

    private void setState(int newState) {
        state = newState;
        notifyDataSetChanged();
    }

    /** Page arrived: the footer may ask for the next one when shown again. */
    public void loadMoreComplete() {
        setState(0);
    }

    /** loadMoreComplete */
    public void m() {
        loadMoreComplete();
    }

    /** No more pages: the footer says so and asks for nothing. */
    public void loadMoreEnd() {
        setState(3);
    }

    /** loadMoreEnd */
    public void l() {
        loadMoreEnd();
    }

    /** Page failed: the footer offers a retry by tap. */
    public void loadMoreFail() {
        setState(2);
    }

    /** loadMoreFail */
    public void n() {
        loadMoreFail();
    }
}
