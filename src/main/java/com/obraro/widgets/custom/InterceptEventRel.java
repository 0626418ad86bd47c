package com.obraro.widgets.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that keeps every touch on it (its children still get theirs), so an overlay such
 * as TradersPswdView does not let taps fall through to the screen beneath it.
 */
public class InterceptEventRel extends RelativeLayout {

    public InterceptEventRel(Context context) {
        super(context);
    }

    public InterceptEventRel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptEventRel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning true for DOWN makes this view the touch target, so the rest of the gesture never
     * reaches the views beneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
