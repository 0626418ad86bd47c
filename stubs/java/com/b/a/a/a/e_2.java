// Stand-in for the BRVAH library (obfuscated name of BaseViewHolder): row view helpers.
package com.b.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class e_2 extends RecyclerView.ViewHolder {

    public e_2(View view) {
        super(view);
    }

    /** getView */
    public View g(int viewId) {
        return itemView.findViewById(viewId);
    }

    /** setText */
    public e_2 a(int viewId, CharSequence text) {
        ((TextView) g(viewId)).setText(text);
        return this;
    }

    /** setGone-style toggle: VISIBLE or GONE */
    public e_2 b(int viewId, boolean visible) {
        g(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** setImageResource */
    public e_2 c(int viewId, int resId) {
        ((ImageView) g(viewId)).setImageResource(resId);
        return this;
    }

    /** setBackgroundRes */
    public e_2 e(int viewId, int resId) {
        g(viewId).setBackgroundResource(resId);
        return this;
    }

    /** setTextColor */
    public e_2 f(int viewId, int color) {
        ((TextView) g(viewId)).setTextColor(color);
        return this;
    }

    /** getLayoutPosition (header rows included) */
    public int e() {
        return getLayoutPosition();
    }

    /** getItemViewType */
    public int i() {
        return getItemViewType();
    }

    /** getConvertView */
    public View D() {
        return itemView;
    }
}
