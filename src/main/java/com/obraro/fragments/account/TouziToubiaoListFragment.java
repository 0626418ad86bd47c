/*
 * Lists invest records for the state queried with code 2, using the base layout and the pull_lv
 * list id. The first page is requested from initData without waiting for the tab to become
 * visible. requestData reuses one BidLogsController; each parsed page is appended to the adapter
 * with the total page count passed to the base class, and a failure rolls the page back and closes
 * the dialog.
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
 * 投标列表
 */
public class TouziToubiaoListFragment extends ListFragmentBase implements ListBaseAdapter.OnItemClickListener{
    private BidLogsController request;
    InvestRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        // Keeps the base layout, unlike the other two lists, which use pulllistview_normal2, so
        // the list id below must exist in the base layout.
        return super.getLayoutId();
    }

    @Override
    public int getListViewId(){
        // Must name the list view in the base layout, not pull_lv2 as in the other lists.
        return R.id.pull_lv;
    }


    @Override
    public void initView() {
        super.initView();
        adapter = new InvestRecordAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }


    @Override
    public void setOnItemClick(int postion) {
    }

    /**
     * Unlike the other lists, this one loads up front and has no visibility guard.
     */
    @Override
    public void initData() {
        ((BaseActivity) getActivity()).showProDialog();
        // Shows the progress dialog before the first request; the failure callback closes it.
        requestData();
    }

    @Override
    public void requestData() {
        if (request == null) {
            request = new BidLogsController(getActivity(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String content) {
                    // Runs even when the body then fails to parse.
                    onDataLoaded(adapter);
                    TouzijiluBean TouzijiluBean = JsonUtils.fromJson(content,
                            com.obraro.response.TouzijiluBean.class);
                    // An unparseable body shows the busy message and ends the refresh without
                    // changing the page.
                    if (TouzijiluBean == null) {
                        ToastUtils.show(getActivity(), R.string.net_busy);
                        listView.onRefreshComplete();
                    } else {
                        ArrayList<TouzijiluItem> infos = TouzijiluBean.getData();
                        // Appends the page's items to those already shown.
                        adapter.items.addAll( infos);
                        adapter.notifyDataSetChanged();
                        onPageLoaded(adapter, TouzijiluBean.getPage().getTotalPage());
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    // Rewinds the base-class page for the failed request before closing the
                    // dialog.
                    rollBackPage();
                    ((BaseActivity) getActivity()).disProDialog();
                    ToastUtils.show(getActivity(), errorMsg + "");
                    listView.onRefreshComplete();
                }
            });
        }
        // Code 2 selects this list's records; the sibling tabs pass 3 and 4.
        request.queryBidLogs(currentPage, pageSize, 2);
    }
}
