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
 * 已还款列表
 */
public class TouziHuankuanEndListFragment extends ListFragmentBase implements ItemListeners.ItemClickListener {
    /**
     * Built on first load and reused for every later page of this list.
     */
    private TouzijiluRequest request;
    private TouzijiluAdapter adapter;
    /**
     * Keeps the first load to the first time this tab becomes visible, so swiping back does not
     * append the same page twice.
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
     * Pull-to-refresh does nothing here, so this list only grows by paging.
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
                    // Called before parsing so the loading state ends even when the body cannot be
                    // parsed.
                    onDataLoaded(adapter);
                    TouzijiluBean TouzijiluBean = JsonUtils.fromJson(content,
                            com.obraro.response.TouzijiluBean.class);
                    if (TouzijiluBean == null) {
                        ToastUtils.show(getActivity(), R.string.net_busy);
                        pullListView.onRefreshComplete();
                    } else {
                        ArrayList<TouzijiluItem> infos = TouzijiluBean.getData();
                        // New rows are appended, not swapped in; a reload of page one without
                        // clearing the list would show rows twice.
                        adapter.list.addAll( infos);
                        adapter.notifyDataSetChanged();
                        // Total page count decides whether more pages may be requested.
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
        // Type code 4 selects the repaid-list records from the shared request.
        request.request(pageNo, pageSize, 4);
    }
}
