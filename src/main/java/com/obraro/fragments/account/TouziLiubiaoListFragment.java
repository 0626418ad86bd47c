/*
 * Shows paged investment records loaded through BidLogsController into InvestRecordAdapter, and
 * delays the first load until the page is actually visible. The first load can start from
 * initView, when the page is already visible once its view is built, or from setUserVisibleHint,
 * when it becomes visible later. mFirstLoad makes sure only one of these runs. Later pages and
 * refreshes come through the base class calling requestData. Each response is appended to the
 * adapter, and a failure rolls the page back, closes the progress dialog and toasts the response
 * text.
 */
package com.obraro.fragments.account;

import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.adapter.InvestRecordAdapter;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.data.account.BidLogsController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.TouzijiluBean;
import com.obraro.response.TouzijiluItem;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

public class TouziLiubiaoListFragment extends ListFragmentBase implements
        ListBaseAdapter.OnItemClickListener {

    private BidLogsController mRequest;
    InvestRecordAdapter mAdapter;
    /**
     * Starts true and is cleared by whichever path makes the first request, so the progress dialog
     * and the first load happen once.
     */
    private boolean mFirstLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.pulllistview_normal3;
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter = new InvestRecordAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        innerListView.setAdapter(mAdapter);
        // Covers a page that is already visible when its view is built, such as the first page of
        // a pager.
        if (getUserVisibleHint() && mFirstLoad) {
            mFirstLoad = false;
            ((BaseActivity) getActivity()).showProDialog();
            requestData();
        }
    }

    /**
     * Left empty on purpose; loading waits until the page is visible and its view is built, so pager
     * pages that are not shown make no request.
     */
    @Override
    public void initData() {
        // 在页面真正可见时才加载数据
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null adapter means initView has not run yet; in that case the load is left for
        // initView, which checks the same hint.
        if (isVisibleToUser && mFirstLoad && mAdapter != null) {
            mFirstLoad = false;
            ((BaseActivity) getActivity()).showProDialog();
            requestData();
        }
    }

    @Override
    public void requestData() {
        // Built once and reused, so every page shares a single callback.
        if (null == mRequest) {
            mRequest = new BidLogsController(getActivity(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String responseJson) {
                    // Called before parsing, so the base class sees a response even when parsing
                    // fails and the busy toast is shown.
                    onDataLoaded(mAdapter);
                    TouzijiluBean touzijiluBean = JsonUtils.fromJson(responseJson, TouzijiluBean.class);
                    if (null == touzijiluBean) {
                        ToastUtils.showShortRes(getActivity(), R.string.net_busy);
                        listView.onRefreshComplete();
                        return;
                    }
                    ArrayList<TouzijiluItem> touzijiluItems = touzijiluBean.getData();
                    // Records are appended, so pages build up in the adapter; the server's total
                    // page count then goes to the base class.
                    mAdapter.items.addAll(touzijiluItems);
                    mAdapter.notifyDataSetChanged();
                    onPageLoaded(mAdapter, touzijiluBean.getPage().getTotalPage());
                }

                @Override
                public void onGetDataFailed(int responseCodeStatus, String responseJson) {
                    // The page is rolled back and the progress dialog from the first load is
                    // closed before the message is shown.
                    rollBackPage();
                    ((BaseActivity) getActivity()).disProDialog();
                    // Concatenating with an empty string turns a null body into text before the
                    // toast.
                    ToastUtils.showShort(getActivity(), "" + responseJson);
                    listView.onRefreshComplete();
                }
            });
        }
        // Requests the base class's current page and page size, with a fixed third argument of 1.
        mRequest.queryBidLogs(currentPage,pageSize,1);
    }

    @Override
    public void setOnItemClick(int position) {

        // TODO: 填充点击监听
    }


    @Override
    public int getListViewId() {
        // This id must match the list view inside pulllistview_normal3.
        return R.id.pull_lv3;
    }

}
