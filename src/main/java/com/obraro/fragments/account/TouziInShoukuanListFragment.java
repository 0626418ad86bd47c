/*
 * Lists invest records for the state queried with code 3, using the same paged list, adapter and
 * one-time first load as the code-4 tab. Either initView or a visible setUserVisibleHint starts
 * that load, whichever finds the tab visible after the adapter exists, and needLoad stops a second
 * one. Each page's parsed items are appended to the adapter, and a failed request rolls the page
 * back, closes the progress dialog and shows the server message.
 */
package com.obraro.fragments.account;

import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.adapter.InvestRecordAdapter;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.account.BidLogsController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.TouzijiluBean;
import com.obraro.response.TouzijiluItem;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 待收款/收款中列表
 */
public class TouziInShoukuanListFragment extends ListFragmentBase implements ListBaseAdapter.OnItemClickListener {
    private BidLogsController request;
    InvestRecordAdapter adapter;
    /**
     * Cleared once by whichever path starts the first request and never reset.
     */
    private boolean needLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.pulllistview_normal2;
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new InvestRecordAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // Loads at once if the tab is already on screen when the view is built.
        if (getUserVisibleHint() && needLoad) {
            needLoad = false;
            ((BaseActivity) getActivity()).showProDialog();
            requestData();
        }
    }

    @Override
    public void setOnItemClick(int postion) {
    }

    @Override
    public int getListViewId() {
        return R.id.pull_lv2;
    }

    /**
     * Nothing loads here; the first page loads once this tab is visible and its view is built.
     */
    @Override
    public void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only after initView has built the adapter; an earlier hint leaves the load to
        // initView.
        if (isVisibleToUser && needLoad && adapter != null) {
            needLoad = false;
            ((BaseActivity) getActivity()).showProDialog();
            requestData();
        }
    }

    @Override
    public void requestData() {
        if (request == null) {
            request = new BidLogsController(getActivity(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String content) {
                    // This runs before parsing, so it happens for bad bodies too.
                    onDataLoaded(adapter);
                    TouzijiluBean TouzijiluBean = JsonUtils.fromJson(content,
                            com.obraro.response.TouzijiluBean.class);
                    // If the body cannot be parsed, the busy message is shown and the refresh is
                    // ended while the page stays as it is.
                    if (TouzijiluBean == null) {
                        ToastUtils.show(getActivity(), R.string.net_busy);
                        listView.onRefreshComplete();
                    } else {
                        ArrayList<TouzijiluItem> infos = TouzijiluBean.getData();
                        // New items are added after the existing ones, so pages accumulate in the
                        // list.
                        adapter.items.addAll( infos);
                        adapter.notifyDataSetChanged();
                        onPageLoaded(adapter, TouzijiluBean.getPage().getTotalPage());
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    // A failure rewinds the base-class page, closes the dialog, shows the message
                    // and ends the refresh.
                    rollBackPage();
                    ((BaseActivity) getActivity()).disProDialog();
                    ToastUtils.show(getActivity(), errorMsg + "");
                    listView.onRefreshComplete();
                }
            });
        }
        // Code 3 selects this tab's records; the other lists pass 4 and 2.
        request.queryBidLogs(currentPage, pageSize, 3);
    }
}
