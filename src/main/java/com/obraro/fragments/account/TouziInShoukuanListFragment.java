package com.obraro.fragments.account;

import com.obraro.R;
import com.obraro.adapter.ItemListeners;
import com.obraro.adapter.TouzijiluAdapter;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.request.TouzijiluRequest;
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
public class TouziInShoukuanListFragment extends ListFragmentBase implements ItemListeners.ItemClickListener {
    /**
     * Built on first load and reused for every later page of this list.
     */
    private TouzijiluRequest request;
    TouzijiluAdapter adapter;
    /**
     * Loads only the first time the tab is shown, so switching tabs does not refetch and append
     * duplicates.
     */
    private boolean needLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.pulllistview_normal2;
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        adapter = new TouzijiluAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void setOnItemClick(int postion) {
    }

    @Override
    public int getListViewId() {
        return R.id.pull_lv2;
    }

    /**
     * Pull-to-refresh is empty, so the list changes only through paging.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && needLoad) {
            needLoad = false;
            ((BaseActivity) getActivity()).showProDialog();
            loadData();
        }
    }

    @Override
    protected void loadData() {
        if (request == null) {
            request = new TouzijiluRequest(getActivity(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String content) {
                    // Ends the loading state before parsing, so an unparseable reply still stops
                    // the spinner.
                    onDataLoaded(adapter);
                    TouzijiluBean TouzijiluBean = JsonUtils.fromJson(content,
                            com.obraro.response.TouzijiluBean.class);
                    if (TouzijiluBean == null) {
                        ToastUtils.show(getActivity(), R.string.net_busy);
                        pullListView.onRefreshComplete();
                    } else {
                        ArrayList<TouzijiluItem> infos = TouzijiluBean.getData();
                        // Results are appended to what the adapter already holds; the list is
                        // never cleared here.
                        adapter.list.addAll( infos);
                        adapter.notifyDataSetChanged();
                        // Paging uses the server's total page count to allow or stop further
                        // loads.
                        updatePaging(adapter, TouzijiluBean.getPage().getTotalPage());
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    ((BaseActivity) getActivity()).disProDialog();
                    ToastUtils.show(getActivity(), errorMsg + "");
                    pullListView.onRefreshComplete();
                }
            });
        }
        // Type code 3 selects the records for this pending-collection list.
        request.request(pageNo, pageSize, 3);
    }
}
