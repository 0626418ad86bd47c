/*
 * Measures every attached page with an unbounded height and keeps the tallest result. It then has
 * ViewPager measure itself with exactly that height, so the pager wraps its content instead of
 * needing a fixed size.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager that takes the height of its tallest page, for use inside a scrolling parent.
 */
public class HeightEnpendViewPager extends ViewPager {

    public HeightEnpendViewPager(Context context) {
        super(context);
    }

    public HeightEnpendViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its natural height rather than being squeezed by
            // the parent's limit.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no attached pages the height stays 0, so the pager is measured 0 high until pages
        // are added.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
