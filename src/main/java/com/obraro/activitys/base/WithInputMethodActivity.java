/*
 * Gives one view, chosen by the subclass, input focus and shows the soft keyboard for it once the
 * base view setup is done. The keyboard is shown through a Handler 500 ms later. It is hidden
 * again when the user leaves with the left button or when the activity finishes.
 */
package com.obraro.activitys.base;

import android.os.Handler;
import android.view.View;

import com.obraro.utils.StatusBarUtils;

public abstract class WithInputMethodActivity extends BaseActivity2 {
    private Handler imHandler = new Handler();

    /**
     * Must return a non-null view; initView calls it four times, so it should return the same view
     * each time.
     */
    protected abstract View getNeedFocus();

    @Override
    public void initView() {
        super.initView();
        getNeedFocus().requestFocus();
        getNeedFocus().setFocusable(true);
        getNeedFocus().setFocusableInTouchMode(true);
        // The 500 ms delay lets the view settle before the keyboard is requested; the Handler is
        // bound to the thread that created the activity.
        imHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.showSoftInput(WithInputMethodActivity.this, getNeedFocus());
            }
        }, 500);
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
        StatusBarUtils.hideSoftInput(this, getCurrentFocus());
    }

    @Override
    public void finish() {
        super.finish();
        StatusBarUtils.hideSoftInput(this, getCurrentFocus());
    }
}
