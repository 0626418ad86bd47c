/*
 * Passes each scroll position change to the registered listeners as a delta, after the support
 * class has handled it.
 */
package com.obraro.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Support NestedScrollView that reports every scroll change, with its deltas, to any number of
 * listeners.
 */
public class NestedScrollView extends android.support.v4.widget.NestedScrollView {

    /**
     * Listeners are called in the order they were added; there is no removal, and one added twice
     * is called twice.
     */
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : scrollListeners) {
            // Positive dy means the view scrolled towards its end; for example, t = 300 and oldt =
            // 250 give dy = 50.
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    public interface OnScrollListener {
        void onScrolled(android.support.v4.widget.NestedScrollView scrollView, int dx, int dy);
    }
}
