package com.obraro.widgets.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that keeps every touch on it (its children still get theirs), so taps do not fall
 * through to the views beneath it.
 */
public class InterceptEventLin extends LinearLayout {

    public InterceptEventLin(Context context) {
        super(context);
    }

    public InterceptEventLin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Consuming every event that reaches this view, DOWN included, keeps it from reaching views
     * underneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
