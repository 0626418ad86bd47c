/*
 * One offset ties touch handling to layout. handleTouch turns finger travel into that offset, and
 * setOffset moves the content child and header by it and tells the header the pull fraction.
 * Release either snaps back or enters the refreshing state. While refreshing, touches are ignored
 * until finishRefreshing clears the flag and resets the offset. The header is itself a child, so
 * getContent takes the first child that is not the header.
 */
package com.obraro.widgets.aniPullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.obraro.widgets.aniPullRefresh.header.SinaRefreshView;

/**
 * Wraps one scrolling child (from XML). Pulling down while the child is at its top slides the
 * child down and shows the header above it; letting go past the header's height starts a refresh
 * that lasts until finishRefreshing. With bottom overscroll shown, pulling up at the child's end
 * slides it up and springs back.
 */
public class PullRefreshLayout extends FrameLayout {

    /**
     * Header height, 60 dp, is also the offset a pull must reach for release to start a refresh.
     */
    private final int headerHeight;
    private final int touchSlop;
    private SinaRefreshView headerView;
    private RefreshListenerAdapter refreshListener;
    private boolean overScrollBottomShow = true;
    private boolean refreshing;
    private boolean dragging;
    /**
     * True for a downward pull at the top, false for an upward pull at the end; only meaningful
     * while dragging.
     */
    private boolean fromTop;
    private float downY;
    /**
     * Current translation of the content: positive while pulled down, negative while pulled up, 0
     * at rest.
     */
    private float offset;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(SinaRefreshView header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        // Places the new header to match the current offset, hidden above the top when the offset
        // is 0.
        header.setTranslationY(offset - headerHeight);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    public SinaRefreshView getHeaderView() {
        return headerView;
    }

    public void setOverScrollBottomShow(boolean show) {
        overScrollBottomShow = show;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        refreshListener = listener;
    }

    /** Ends a running refresh: the header hides and the child goes back to its place. */
    public void finishRefreshing() {
        refreshing = false;
        setOffset(0);
        if (headerView != null) {
            headerView.onReset();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only once a drag has started, so taps and the child's own scrolling reach the
        // content until then.
        return handleTouch(ev) && dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handleTouch(ev);
    }

    private boolean handleTouch(MotionEvent ev) {
        // While refreshing, returns false, so gestures go to the content and the offset stays at
        // the header height.
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    View content = getContent();
                    // A downward pull starts only past the touch slop and with the content at its
                    // top; with no content it can always start.
                    if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                        dragging = fromTop = true;
                    } else if (overScrollBottomShow && dy < -touchSlop && content != null && !content.canScrollVertically(1)) {
                        dragging = true;
                        fromTop = false;
                    }
                }
                if (dragging) {
                    // The offset is half the finger travel, clamped to the pull's direction: 200
                    // px down gives 100, and moving back past the start point holds it at 0.
                    setOffset(fromTop ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is treated like a release. At density 3 the header is 180 px, so the
                // finger must travel 360 px down to start a refresh.
                if (dragging && fromTop && offset >= headerHeight) {
                    // Set before setOffset so the header is not sent a pull fraction and keeps the
                    // refreshing text.
                    refreshing = true;
                    setOffset(headerHeight);
                    if (headerView != null) {
                        headerView.onRefreshing();
                    }
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else {
                    setOffset(0);
                }
                dragging = false;
                break;
        }
        // Consumes every event while enabled and not refreshing, so the layout keeps receiving the
        // rest of the gesture.
        return true;
    }

    private View getContent() {
        // Returns null when the header is the only child; every caller checks for that.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void setOffset(float newOffset) {
        offset = newOffset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (headerView != null) {
            // The header slides down only on a downward pull; on an upward pull it stays hidden
            // above the top.
            headerView.setTranslationY(Math.max(offset, 0) - headerHeight);
            if (!refreshing) {
                // The fraction reaches 1 when the offset equals the header height, and is negative
                // during an upward pull.
                headerView.onPullingDown(offset / headerHeight);
            }
        }
    }
}
