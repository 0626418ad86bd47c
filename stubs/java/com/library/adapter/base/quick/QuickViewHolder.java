// Stand-in for the BRVAH library under a renamed package (BaseViewHolder -> QuickViewHolder).
package com.library.adapter.base.quick;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class QuickViewHolder extends BaseViewHolder {

    public QuickViewHolder(View view) {
        super(view);
    }

    public QuickViewHolder setText(int viewId, CharSequence text) {
        super.setText(viewId, text);
        return this;
    }
}
