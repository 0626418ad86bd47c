/*
 * Base for paged pull-to-refresh lists. initView finds the pull list by the subclass's id, allows
 * pull from start only and sets an empty view; pulling down resets to page 0 and pulling up
 * advances the page, each then calling getListData. preProcess, finalProcess and failedProcess are
 * helpers for result handling that clear stale items, end the refresh animation and switch pull-up
 * on or off by comparing the page with the last page.
 */
package com.obraro.activitys.base;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

public abstract class ListActivityBase extends BaseActivity {

    protected ListView listview;
    /**
     * Set by pull-down so the next preProcess empties the adapter; preProcess clears it again.
     */
    protected boolean ifClearArray = false;
    protected int pageNum = 0;
    protected int pageSize = AppConstants.PAGE_SIZE;
    protected static final int PAGE_NUM_START = 0;

    protected PullToRefreshListView pullLv;

    @Override
    public void initView() {
        super.initView();

        // getPullId must name a PullToRefreshListView in the layout, or the cast fails.
        pullLv = (PullToRefreshListView) findViewById(getPullId());
        pullLv.setOnRefreshListener(listener);
        // Pull-up stays off until finalProcess sees a page other than lastPage.
        pullLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullLv.setEmptyView(createEmptyView());
        listview = pullLv.getRefreshableView();
    }

    protected abstract int getPullId();

    /**
     * 获取列表相关的数据，可能会出现以下几种情况：<br>
     * 1、第一次初始化数据，pageNum == 0;<br>
     * 2、刷新数据，clearArray == true, 此刻 pageNum == 0;<br>
     * 3、加载更多，pageNum != 0;<br>
     */
    protected abstract void getListData();

    protected PullToRefreshBase.OnRefreshListener2 listener = new PullToRefreshBase.OnRefreshListener2<View>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // The last-updated label shows the current date and time in abbreviated form.
            String label = DateUtils.formatDateTime(getApplicationContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);

            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            ifClearArray = true;
            pageNum = 0;
            getListData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {

            // pageNum is advanced before the request; failedProcess rolls it back if the load
            // fails.
            pageNum++;
            getListData();

        }
    };

    /**
     * 预处理数据
     *
     * @param listener
     */
    protected void preProcess(ListBaseAdapter listener) {

        disProDialog();

        if (ifClearArray) {
            listener.items.clear();
            ifClearArray = false;
        }

        // Page 0 is cleared even without the flag, so the first load and a refresh both start from
        // an empty list.
        if (pageNum == 0) {
            listener.items.clear();
        }

    }

    /**
     * 一些处理
     *
     * @param listener
     * @param lastPage 最后一页页数
     */
    protected void finalProcess(ListBaseAdapter listener, int lastPage) {

        pullLv.onRefreshComplete();

        // With lastPage 3, page 3 leaves only pull-down, while page 1 enables both directions so
        // more can be loaded.
        if (pageNum == lastPage) {
            pullLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            pullLv.setMode(PullToRefreshBase.Mode.BOTH);
        }
        if (pageNum == 0) {
            if (listener.items != null && listener.items.size() > 0) {
                listview.setSelection(0);//仅当第一页并且有结果的情况下
            }
        }
    }

    /**
     * 失败的处理
     */
    protected void failedProcess(ListBaseAdapter listener, String error) {
        rollBackPage();
        disProDialog();//此处只是关闭加载框，adapter是否刷新将被外界处理
        ToastUtils.show(this, error);
        pullLv.onRefreshComplete();
    }

    /** A failed pull-up rolls pageNum back, so the next pull-up asks for the same page again. */
    protected void rollBackPage() {
        // Never goes below PAGE_NUM_START, so a failed load of page 0 stays on page 0.
        if (pageNum > PAGE_NUM_START) {
            pageNum--;
        }
    }

    /**
     * Inflated without a parent; the tip text comes from getNoContentTip, which subclasses can
     * override.
     */
    protected View createEmptyView(){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_no_content,null);
        TextView tv = (TextView) view.findViewById(R.id.tipTv);
        tv.setText(getNoContentTip());
        return view;
    }

    protected String getNoContentTip(){
        return "没有内容";
    }
}
