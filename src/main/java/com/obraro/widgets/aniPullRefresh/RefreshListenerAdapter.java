package com.obraro.widgets.aniPullRefresh;

/**
 * PullRefreshLayout 的刷新回调，子类只重写需要的方法。
 */
public abstract class RefreshListenerAdapter {

    /** 下拉超过阈值松手后，开始刷新时调用 */
    public void onRefresh(PullRefreshLayout refreshLayout) {
    }
}
