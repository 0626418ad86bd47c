/*
 * Horizontal strip built in code: one equal-width text item per title, whose colour follows its
 * selected state, so select only toggles that state. Taps forward the item's index and select
 * nothing by themselves, so the owner must call select to move the highlight.
 */
package com.obraro.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom bar of the main screen: one item per tab (首页, 产品, 发现, 我的); a tap reports the
 * item's position to the listener, select marks one item as the current tab.
 */
public class BottomNavigatorView extends LinearLayout {

    /**
     * This order fixes each item's position, both as passed to the listener and as accepted by
     * select.
     */
    private static final String[] TITLES = {"首页", "产品", "发现", "我的"};

    private OnBottomNavigatorViewItemClickListener listener;

    public BottomNavigatorView(Context context) {
        this(context, null);
    }

    public BottomNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // The selected state set comes first because a colour list uses the first matching entry;
        // the empty set matches every other state.
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFF0096D4, 0xFF8393A0});
        for (int i = 0; i < TITLES.length; i++) {
            // Copied into a final local so each anonymous listener captures its own index.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(TITLES[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(colors);
            item.setPadding(0, padding, 0, padding);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener is read at click time, so it may be set after construction;
                        // with none set, taps do nothing.
                        listener.onBottomNavigatorViewItemClick(position, v);
                    }
                }
            });
            // Width 0 with weight 1 shares the bar's width equally among the items.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnBottomNavigatorViewItemClickListener(OnBottomNavigatorViewItemClickListener listener) {
        this.listener = listener;
    }

    /** Marks the item at position as selected and all others as not. */
    public void select(int position) {
        // A position outside the item range leaves every item unselected.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public interface OnBottomNavigatorViewItemClickListener {
        void onBottomNavigatorViewItemClick(int position, View view);
    }
}
