/*
 * Turns a pull-to-refresh list into page-by-page loading: pulling down resets pageNum to 0 and
 * sets ifClearArray, pulling up increments pageNum, and both then call the subclass's getListData.
 * The subclass's success path should call preProcess before adding rows, because preProcess clears
 * the adapter's items. It then calls finalProcess, which ends the refresh animation and uses the
 * page count to decide whether pull-up stays enabled. A failure calls failedProcess instead, which
 * undoes the page step taken by the pull.
 */
package com.obraro.activitys.base;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

/**
 * BaseActivity2 screen with a pull-to-refresh list (getPullId) loaded page by page (getListData).
 * Pages are numbered from zero.
 */
public abstract class ListActivityBase2 extends BaseActivity2 {

    protected ListView listview;
    /**
     * Set only by a pull-down. It tells preProcess to drop the old rows and tells rollBackPage
     * that the failed request was a refresh.
     */
    protected boolean ifClearArray = false;
    /**
     * Zero-based index of the page being requested; getListData reads it to build its request.
     */
    protected int pageNum = 0;
    protected int pageSize = AppConstants.PAGE_SIZE;

    protected PullToRefreshListView pullLv;

    @Override
    public void initView() {
        super.initView();

        // getPullId must name a PullToRefreshListView in the content layout, or this cast fails.
        pullLv = (PullToRefreshListView) findViewById(getPullId());
        pullLv.setOnRefreshListener(listener);
        // Starts with pull-down only; finalProcess turns on pull-up once it knows further pages
        // exist.
        pullLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullLv.setEmptyView(createEmptyView());
        listview = pullLv.getRefreshableView();
    }

    protected abstract int getPullId();

    /**
     * 获取列表相关的数据：pageNum == 0 为第一页或刷新，否则为加载更多
     */
    protected abstract void getListData();

    protected PullToRefreshBase.OnRefreshListener2 listener = new PullToRefreshBase.OnRefreshListener2<View>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // The refresh header's last-updated label shows the date and time of this pull in
            // abbreviated form.
            String label = DateUtils.formatDateTime(getApplicationContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);

            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Reset to the first page and mark the rows for clearing before the request goes out.
            ifClearArray = true;
            pageNum = 0;
            getListData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // Advance first so getListData asks for the next page; rollBackPage takes this step
            // back if the request fails.
            pageNum++;
            getListData();
        }
    };

    /**
     * 预处理数据：第一页或刷新时清空旧数据（ListBaseAdapter 的 items）
     */
    protected void preProcess(BaseAdapter adapter) {
        disProDialog();
        // Clears on a refresh and also on the first load (pageNum 0 without a pull), so a first
        // page never appends to old rows. Adapters that are not ListBaseAdapter keep their data.
        if ((ifClearArray || pageNum == 0) && adapter instanceof ListBaseAdapter) {
            ((ListBaseAdapter) adapter).items.clear();
        }
        // Reset here so a later pull-up does not clear the list again.
        ifClearArray = false;
    }

    /**
     * @param lastPage 总页数
     */
    protected void finalProcess(BaseAdapter adapter, int lastPage) {
        pullLv.onRefreshComplete();

        // On the last page only pull-down is allowed; otherwise pull-up loading is allowed too.
        if (pageNum + 1 >= lastPage) {
            pullLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            pullLv.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // After a first page or a refresh the list jumps back to its top row; this is skipped when
        // the list is empty.
        if (pageNum == 0 && adapter.getCount() > 0) {
            listview.setSelection(0);
        }
    }

    /**
     * 失败的处理：只关闭加载框并提示，adapter是否刷新将被外界处理
     */
    protected void failedProcess(BaseAdapter adapter, String error) {
        disProDialog();
        ToastUtils.showShort(this, error);
        rollBackPage();
        pullLv.onRefreshComplete();
    }

    /**
     * A failed pull-down leaves the list as it is (the next pull-up must not clear it); a failed
     * pull-up rolls pageNum back, so the next pull-up asks for the same page again.
     */
    protected void rollBackPage() {
        // If ifClearArray is still true, the failed request was a pull-down. The pull already set
        // pageNum to 0, so pageNum is left alone.
        if (ifClearArray) {
            ifClearArray = false;
        } else if (pageNum > 0) {
            pageNum--;
        }
    }

    /**
     * Inflated without a parent. getNoContentTip supplies the text, so a subclass can change the
     * message without a new layout.
     */
    protected View createEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_no_content, null);
        TextView tv = (TextView) view.findViewById(R.id.tipTv);
        tv.setText(getNoContentTip());
        return view;
    }

    protected String getNoContentTip() {
        return "没有内容";
    }
}
