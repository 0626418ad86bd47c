/*
 * A GridView that ignores drag gestures, so touch drags cannot scroll its content.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class SourcePanel extends GridView{

    public SourcePanel(Context context) {
        super(context);
    }

    public SourcePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SourcePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_MOVE events are reported as handled without reaching the grid or its children,
        // while down and up events still pass through, so taps keep working.
        return ev.getAction()==MotionEvent.ACTION_MOVE ? true: super.dispatchTouchEvent(ev);
    }

}
