/*
 * Stacks three children vertically: a header LoadingLayout, a FrameLayout wrapper around the view
 * a subclass builds, and a footer LoadingLayout, with header and footer at zero height until
 * pulled. Touch handling watches for a vertical drag past the touch slop while the inner view is
 * at its edge, then intercepts the rest of the gesture and sizes the header or footer to half the
 * finger travel. Releasing at or past the threshold sets mRefreshing, holds the header or footer
 * open and calls whichever listener was set last. onRefreshComplete must then be called to
 * collapse it and allow the next pull.
 */
package com.obraro.widgets.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container: header (pull down), the refreshable view, footer (pull up).
 * Header/footer views are built in code; pulling past the threshold and releasing calls the listener.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * DISABLED blocks all pulls, PULL_FROM_START allows only the downward pull to the header, and
     * BOTH also allows the upward pull to the footer.
     */
    public enum Mode { DISABLED, PULL_FROM_START, BOTH }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected T mRefreshableView;
    protected FrameLayout mWrapper;
    private LoadingLayout mHeader, mFooter;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener mListener;
    private OnRefreshListener2 mListener2;
    private boolean mRefreshing;
    private float mDownY;
    /**
     * mDir is 1 for a pull down (header), -1 for a pull up (footer) and 0 while undecided; mPull
     * is the current header or footer height in pixels; mThreshold is 60dp in pixels.
     */
    private int mDir, mPull, mThreshold;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
        mFooter = new LoadingLayout(context, "上拉加载更多", "松开加载更多", "正在加载...");
        mRefreshableView = createRefreshableView(context, attrs);
        // The inner view is built from this widget's own attributes, so an android:id or
        // visibility set on the widget in XML would land on it too; both are reset here.
        mRefreshableView.setId(View.NO_ID);
        mRefreshableView.setVisibility(View.VISIBLE);
        mWrapper = new FrameLayout(context);
        mWrapper.addView(mRefreshableView, -1, -1);
        // These go through super.addView because the overridden addView sends children to the
        // refreshable view; the wrapper takes the remaining height by weight 1, while header and
        // footer start at 0.
        super.addView(mHeader, -1, new LayoutParams(-1, 0));
        super.addView(mWrapper, -1, new LayoutParams(-1, 0, 1f));
        super.addView(mFooter, -1, new LayoutParams(-1, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Children declared inside the widget in XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /**
     * Only the header is returned, so a last-updated label set through it never reaches the
     * footer.
     */
    public LoadingLayout getLoadingLayoutProxy() {
        return mHeader;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * Setting either kind of listener clears the other, so only the latest one is called on
     * release.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
        mListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2 listener) {
        mListener2 = listener;
        mListener = null;
    }

    /**
     * Collapses header and footer to height 0 with their first text and lets pulls start again.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.show(0, 0);
        mFooter.show(0, 0);
    }

    protected boolean canScroll(int direction) {
        return mRefreshableView.canScrollVertically(direction);
    }

    private boolean canPull() {
        return mMode != Mode.DISABLED && !mRefreshing;
    }

    /**
     * dy is finger travel since the down event, positive downward, and must pass the touch slop. A
     * downward pull needs the inner view unable to scroll further up; an upward one needs BOTH
     * mode and no room left to scroll down.
     */
    private void checkDir(float dy) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (dy > slop && !canScroll(-1)) {
            mDir = 1;
        } else if (dy < -slop && mMode == Mode.BOTH && !canScroll(1)) {
            mDir = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // While refreshing or DISABLED, gestures go straight to the inner view; once mDir is set,
        // returning true takes the rest of the gesture from it.
        if (!canPull()) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
            mDir = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mDir == 0) {
            checkDir(e.getY() - mDownY);
        }
        return mDir != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!canPull()) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                mDir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mDownY;
                if (mDir == 0) checkDir(dy);
                if (mDir != 0) {
                    // Pull height is half the finger travel, floored at 0 when the finger comes
                    // back. At density 2 the threshold is 120px: a 300px drag gives 150, past it,
                    // so text 1 shows.
                    mPull = Math.max(0, (int) (dy * mDir / 2));
                    (mDir > 0 ? mHeader : mFooter).show(mPull, mPull >= mThreshold ? 1 : 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dir = mDir;
                // Only a lift with the pull at or past the threshold refreshes; a cancel never
                // does.
                boolean refresh = dir != 0 && mPull >= mThreshold && e.getActionMasked() == MotionEvent.ACTION_UP;
                mDir = 0;
                mPull = 0;
                if (refresh) {
                    mRefreshing = true;
                    (dir > 0 ? mHeader : mFooter).show(mThreshold, 2);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    } else if (mListener2 != null) {
                        if (dir > 0) mListener2.onPullDownToRefresh(this);
                        else mListener2.onPullUpToRefresh(this);
                    }
                } else if (dir != 0) {
                    // A pull released short of the threshold just collapses.
                    onRefreshComplete();
                }
                break;
        }
        // True is returned even for the down event so that the following move and up events arrive
        // here.
        return true;
    }

    /** Header/footer: state text plus an optional "last updated" line. */
    public static class LoadingLayout extends LinearLayout {
        /**
         * mTexts holds, by show's text index, the pull, release and busy labels given to the
         * constructor.
         */
        private final TextView mLabel, mSubLabel;
        private final String[] mTexts;

        LoadingLayout(Context context, String... texts) {
            super(context);
            mTexts = texts;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            mLabel = new TextView(context);
            mSubLabel = new TextView(context);
            mSubLabel.setVisibility(GONE);
            addView(mLabel);
            addView(mSubLabel);
            setVisibility(GONE);
        }

        public void setLastUpdatedLabel(CharSequence label) {
            mSubLabel.setText(label);
            mSubLabel.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
        }

        /**
         * Must only be called once the layout has been added to a parent, since it resizes through
         * its layout params; height 0 also hides it.
         */
        void show(int height, int text) {
            mLabel.setText(mTexts[text]);
            getLayoutParams().height = height;
            setVisibility(height == 0 ? GONE : VISIBLE);
            requestLayout();
        }
    }
}
