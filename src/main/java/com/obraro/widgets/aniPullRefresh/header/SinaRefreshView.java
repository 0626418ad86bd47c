package com.obraro.widgets.aniPullRefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header of PullRefreshLayout: a text that tells the user to pull, to let go, or that the refresh
 * is running, with a spinner while it runs.
 */
public class SinaRefreshView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView tipTv;
    private String pullDownStr = "下拉刷新";
    private String releaseRefreshStr = "释放刷新";
    private String refreshingStr = "正在刷新";

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        addView(progressBar);
        tipTv = new TextView(context);
        // 20 px, not dp, between spinner and text.
        tipTv.setPadding(20, 0, 0, 0);
        tipTv.setText(pullDownStr);
        addView(tipTv);
    }

    public void setPullDownStr(String pullDownStr) {
        this.pullDownStr = pullDownStr;
        // A visible spinner means a refresh is running, so the pull text is not shown then.
        if (progressBar.getVisibility() != View.VISIBLE) {
            tipTv.setText(pullDownStr);
        }
    }

    public void setReleaseRefreshStr(String releaseRefreshStr) {
        // The new text appears only on the next onPullingDown call.
        this.releaseRefreshStr = releaseRefreshStr;
    }

    public void setRefreshingStr(String refreshingStr) {
        this.refreshingStr = refreshingStr;
        if (progressBar.getVisibility() == View.VISIBLE) {
            tipTv.setText(refreshingStr);
        }
    }

    /** Called while pulling; fraction 1 is the pull at which letting go starts a refresh. */
    public void onPullingDown(float fraction) {
        // Negative fractions from bottom pulls also show the pull text.
        tipTv.setText(fraction < 1 ? pullDownStr : releaseRefreshStr);
    }

    public void onRefreshing() {
        progressBar.setVisibility(VISIBLE);
        tipTv.setText(refreshingStr);
    }

    public void onReset() {
        progressBar.setVisibility(GONE);
        tipTv.setText(pullDownStr);
    }
}
