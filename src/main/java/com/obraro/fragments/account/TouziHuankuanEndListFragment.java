/*
 * Lists invest records for the state queried with code 4 in a paged pull-to-refresh list backed by
 * InvestRecordAdapter. The first page loads once, from whichever of initView or setUserVisibleHint
 * finds the tab visible after the adapter exists, and the needLoad flag makes sure that only one
 * of them starts it. requestData reuses one BidLogsController, whose callback appends parsed items
 * and passes the total page count to the base class, or rolls the page back and shows the error on
 * failure.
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
 * 已还款列表
 */
public class TouziHuankuanEndListFragment extends ListFragmentBase implements ListBaseAdapter.OnItemClickListener {
    private BidLogsController request;
    private InvestRecordAdapter adapter;
    /**
     * Stays true until the first load starts and is never set back, so the tab loads on its own
     * only once.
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
        // Covers a tab that is already visible when its view is built, since the visibility hint
        // may have come before the adapter existed.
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
        // adapter != null means initView has run; a visible hint that arrives earlier is left for
        // initView to act on.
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
                    // Runs before the parse, so it happens even when the body cannot be parsed.
                    onDataLoaded(adapter);
                    TouzijiluBean TouzijiluBean = JsonUtils.fromJson(content,
                            com.obraro.response.TouzijiluBean.class);
                    // An unparseable body shows the busy message and ends the pull refresh without
                    // touching the page counter.
                    if (TouzijiluBean == null) {
                        ToastUtils.show(getActivity(), R.string.net_busy);
                        listView.onRefreshComplete();
                    } else {
                        ArrayList<TouzijiluItem> infos = TouzijiluBean.getData();
                        // Items are appended, not replaced, so each loaded page extends the list.
                        adapter.items.addAll( infos);
                        adapter.notifyDataSetChanged();
                        // The total page count goes to the base class along with the adapter.
                        onPageLoaded(adapter, TouzijiluBean.getPage().getTotalPage());
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    // Steps the base-class page back for the failed request, then closes the
                    // dialog and shows the message.
                    rollBackPage();
                    ((BaseActivity) getActivity()).disProDialog();
                    ToastUtils.show(getActivity(), errorMsg + "");
                    listView.onRefreshComplete();
                }
            });
        }
        // The last argument picks which records this tab queries; the two sibling lists pass 3 and
        // 2.
        request.queryBidLogs(currentPage, pageSize, 4);
    }
}
