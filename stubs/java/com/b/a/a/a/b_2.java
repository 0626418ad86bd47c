// Stand-in for the BRVAH library (obfuscated name of BaseMultiItemQuickAdapter):
// each item's getItemType() picks the row layout registered with e(type, layout).
package com.b.a.a.a;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class b_2<T extends MultiItemEntity, K extends BaseViewHolder> extends c_2<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public b_2(List<T> data) {
        super(0, data);
    }

    /** addItemType */
    protected void e(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int f(int position) {
        return s.get(position).getItemType();
    }

    @Override
    protected int layoutOf(int viewType) {
        return layouts.get(viewType);
    }
}
