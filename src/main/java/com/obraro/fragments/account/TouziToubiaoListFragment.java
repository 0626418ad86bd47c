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
 * 投标列表
 */
public class TouziToubiaoListFragment extends ListFragmentBase implements ItemListeners.ItemClickListener{
    private TouzijiluRequest request;
    TouzijiluAdapter adapter;

    @Override
    public int getLayoutId() {
        // Uses the base layout, unlike the other two lists, which is why the list view id differs
        // below.
        return super.getLayoutId();
    }

    @Override
    public int getListViewId(){
        return R.id.pull_lv;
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

    /**
     * Unlike the other lists, this one loads on refresh and has no visibility guard.
     */
    @Override
    public void onRefresh() {
        ((BaseActivity) getActivity()).showProDialog();
        loadData();
    }

    @Override
    protected void loadData() {
        if (request == null) {
            request = new TouzijiluRequest(getActivity(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String content) {
                    // Ends the loading state first, so a failed parse still stops the spinner.
                    onDataLoaded(adapter);
                    TouzijiluBean TouzijiluBean = JsonUtils.fromJson(content,
                            com.obraro.response.TouzijiluBean.class);
                    if (TouzijiluBean == null) {
                        ToastUtils.show(getActivity(), R.string.net_busy);
                        pullListView.onRefreshComplete();
                    } else {
                        ArrayList<TouzijiluItem> infos = TouzijiluBean.getData();
                        // Each reply is appended; refreshing without clearing the adapter list
                        // would show earlier rows again.
                        adapter.list.addAll( infos);
                        adapter.notifyDataSetChanged();
                        // Total page count controls whether more pages can be fetched.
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
        // Type code 2 selects the bid records for this list.
        request.request(pageNo, pageSize, 2);
    }
}
