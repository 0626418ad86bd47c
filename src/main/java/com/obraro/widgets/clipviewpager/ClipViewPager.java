/*
 * A ViewPager that, when a finger lifts, looks for the child page lying under the touch point. It
 * looks with a hit test over its children. The event is then always handed to the normal ViewPager
 * handling, so swiping and clicks inside pages work as in a plain ViewPager. Only the two standard
 * constructors are provided, so it can be built in code or inflated from a layout.
 */
package com.obraro.widgets.clipviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ClipViewPager extends ViewPager {

    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指抬起时，查找被点击的子view
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View childViewOnScreen = viewOfClickOnScreen(ev);
            if (childViewOnScreen != null) {
                int index = indexOfChild(childViewOnScreen);
                if (getCurrentItem() != index) {
                }
            }
        }
        // Runs for every action, including ACTION_UP whether or not a child was found, so the
        // pager's own drag and fling handling is never skipped.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Walks children in child order and returns the first whose box holds the event's x and y, or
     * null. The horizontal edges come from the child's on-screen left plus its width, the vertical
     * edges from this pager's own top and bottom in its parent. The test is strict, so a point
     * exactly on an edge matches nothing.
     */
    private View viewOfClickOnScreen(MotionEvent ev) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            //获取在整个屏幕内的绝对坐标
            int[] location = new int[2];
            childView.getLocationOnScreen(location);

            int left = location[0];
            int top = getTop();
            int right = left + childView.getWidth();
            int bottom = getBottom();
            float eventX = ev.getX();
            float eventY = ev.getY();
            if (eventX > left && eventX < right && eventY > top && eventY < bottom) {
                return childView;
            }
        }
        return null;
    }
}
