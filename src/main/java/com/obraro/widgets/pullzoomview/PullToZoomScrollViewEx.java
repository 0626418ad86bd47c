/*
 * Builds everything in code: a ScrollView whose only child is a vertical LinearLayout, holding the
 * header container first and the scroll content after it. The base class's pull calls
 * pullHeaderToZoom, which sets the container's height to its resting height plus the pull, and on
 * release smoothScrollToTop animates it back over 200ms. The resting height is read from the
 * container the first time a pull happens, so the container must already be laid out by then.
 */
package com.obraro.widgets.pullzoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Pull-to-zoom page: a ScrollView (getPullRootView) holding the header area, where the header
 * view sits at the bottom over the zoom view that fills it, followed by the scroll content. The
 * header area grows while pulled; with parallax the zoom view moves at half speed on scrolling.
 */
public class PullToZoomScrollViewEx extends PullToZoomBase {

    private final ScrollView rootView;
    private final LinearLayout contentLin;
    private final FrameLayout headerContainer;
    private View headerView, zoomView;
    private boolean parallax = true;
    /**
     * Resting header height; 0 means no pull has happened yet.
     */
    private int headerHeight;
    private OnScrollViewChangedListener scrollListener;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scroll changes are caught in this anonymous subclass so that the zoom view and the
        // listener follow each new vertical offset t.
        rootView = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (parallax && zoomView != null) {
                    // Shifting the zoom view down by half the scroll leaves it moving up at half
                    // speed: at t 100 the content has moved up 100px and the zoom view 50px.
                    zoomView.setTranslationY(t / 2f);
                }
                if (scrollListener != null) {
                    scrollListener.onScrollViewChanged(l, t, oldl, oldt);
                }
            }
        };
        contentLin = new LinearLayout(context);
        contentLin.setOrientation(VERTICAL);
        headerContainer = new FrameLayout(context);
        contentLin.addView(headerContainer);
        rootView.addView(contentLin);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getPullRootView() {
        return rootView;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        if (this.headerView != null) {
            // Replacing the header removes only the previous header, leaving the zoom view in
            // place.
            headerContainer.removeView(this.headerView);
        }
        this.headerView = headerView;
        headerContainer.addView(headerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setZoomView(View zoomView) {
        if (this.zoomView != null) {
            headerContainer.removeView(this.zoomView);
        }
        this.zoomView = zoomView;
        // Index 0 puts the zoom view first, so it is drawn beneath the header view.
        headerContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollContentView(View contentView) {
        // Child 0 is the header container; anything after it is earlier content and is removed.
        while (contentLin.getChildCount() > 1) {
            contentLin.removeViewAt(1);
        }
        contentLin.addView(contentView);
    }

    public void setParallax(boolean parallax) {
        this.parallax = parallax;
    }

    public void setOnScrollViewChangedListener(OnScrollViewChangedListener listener) {
        scrollListener = listener;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return rootView.getScrollY() == 0;
    }

    @Override
    protected void pullHeaderToZoom(int newScrollValue) {
        if (headerHeight == 0) {
            headerHeight = headerContainer.getHeight();
        }
        // newScrollValue is zero or negative, so the height grows: a resting 300 with -40 gives
        // 340.
        setHeaderHeight(headerHeight - newScrollValue);
    }

    @Override
    protected void smoothScrollToTop() {
        // With no pull yet there is no resting height to return to.
        if (headerHeight == 0) {
            return;
        }
        // Animates from whatever height the pull left back down to the resting height.
        ValueAnimator anim = ValueAnimator.ofInt(headerContainer.getHeight(), headerHeight);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        anim.setDuration(200);
        anim.start();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        lp.height = height;
        // Setting the params back makes the container lay out again at the new height.
        headerContainer.setLayoutParams(lp);
    }

    public interface OnScrollViewChangedListener {
        void onScrollViewChanged(int left, int top, int oldLeft, int oldTop);
    }
}
