package com.obraro.widgets.pullzoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Base of the pull-to-zoom views: when its content is at the top, pulling down stretches the zoom
 * header by half the finger's travel (newScrollValue, negative, is reported while pulling) and
 * letting go springs it back.
 */
public abstract class PullToZoomBase extends LinearLayout {

    /**
     * Minimum downward travel before a pull turns into zooming.
     */
    private final int touchSlop;
    private boolean zoomEnabled = true;
    private OnPullZoomListener onPullZoomListener;
    private boolean zooming;
    private float downY;

    public PullToZoomBase(Context context) {
        this(context, null);
    }

    public PullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setOnPullZoomListener(OnPullZoomListener onPullZoomListener) {
        this.onPullZoomListener = onPullZoomListener;
    }

    /** True when the content is scrolled to its top, so a pull down zooms. */
    protected abstract boolean isReadyForPullStart();

    /** Stretches the header by -newScrollValue pixels. */
    protected abstract void pullHeaderToZoom(int newScrollValue);

    /**
     * Called on release or cancel to bring the header back to its resting size.
     */
    protected abstract void smoothScrollToTop();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!zoomEnabled) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            zooming = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !zooming) {
            // Needs a downward move past the slop with the content at its top. Once true, it stays
            // true until the next DOWN.
            zooming = ev.getY() - downY > touchSlop && isReadyForPullStart();
        }
        // Returning true takes the gesture from the child, which then receives ACTION_CANCEL.
        return zooming;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Gestures not claimed by the intercept are not consumed here.
        if (!zoomEnabled || !zooming) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the travel, capped at 0. A 100px pull gives -50, and moving back above
                // downY gives 0 rather than a shrink.
                int newScrollValue = Math.round(Math.min(0, downY - ev.getY()) / 2f);
                pullHeaderToZoom(newScrollValue);
                if (onPullZoomListener != null) {
                    onPullZoomListener.onPullZooming(newScrollValue);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                zooming = false;
                smoothScrollToTop();
                if (onPullZoomListener != null) {
                    onPullZoomListener.onPullZoomEnd();
                }
                break;
        }
        return true;
    }

    public interface OnPullZoomListener {
        void onPullZooming(int newScrollValue);

        void onPullZoomEnd();
    }
}
