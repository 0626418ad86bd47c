package com.obraro.widgets.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager placed inside vertically scrolling or pull-to-refresh parents: once a drag turns
 * out to be sideways, the parents are told not to take it over, so the banners can be swiped.
 */
public class BannersViewPager extends ViewPager {

    private float downX, downY;

    public BannersViewPager(Context context) {
        super(context);
    }

    public BannersViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The down point is kept to judge the direction of later moves.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null
                && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            // A move more sideways than vertical stops the parents from intercepting. The
            // framework clears this at the next down.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Events always go on to the pager.
        return super.dispatchTouchEvent(ev);
    }
}
