// Stand-in for the BRVAH library under a renamed package (BaseViewHolder -> QuickViewHolder).
package com.library.adapter.base.quick;

import android.view.View;

import com.b.a.a.a.e_2;

public class QuickViewHolder extends e_2 {

    public QuickViewHolder(View view) {
        super(view);
    }

    public QuickViewHolder setText(int viewId, CharSequence text) {
        a(viewId, text);
        return this;
    }
}
