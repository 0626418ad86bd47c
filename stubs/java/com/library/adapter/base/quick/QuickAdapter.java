// Stand-in for the BRVAH library under a renamed package (BaseQuickAdapter -> QuickAdapter).
// It is a c_2, so callers drive it with the c_2 API; subclasses bind rows in convert().
package com.library.adapter.base.quick;

import com.b.a.a.a.c_2;

import java.util.List;

public abstract class QuickAdapter<T, K extends QuickViewHolder> extends c_2<T, K> {

    public QuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    protected abstract void convert(K helper, T item);

    @Override
    protected void a(K helper, T item) {
        convert(helper, item);
    }
}
