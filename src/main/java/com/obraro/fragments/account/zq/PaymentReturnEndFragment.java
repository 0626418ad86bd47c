/*
 * Shows a paged, pull-to-refresh list of finished payment returns, loaded through
 * ClaimsFinishController. Paging state and the list views come from ListFragmentBase, and this
 * class supplies the layout, list id, adapter, empty text and request. Each requestData call asks
 * for currentPage. A successful response appends its items and reports the total page count
 * through onPageLoaded. A failed one calls rollBackPage and stops the refresh.
 */
package com.obraro.fragments.account.zq;

import android.annotation.SuppressLint;

import com.obraro.R;
import com.obraro.adapter2.ReturnEndAdapter;
import com.obraro.data.claims.ClaimsFinishController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.zq.PaymentReturnBean;
import com.obraro.response.zq.PaymentReturnItem;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class PaymentReturnEndFragment extends ListFragmentBase {
    private ClaimsFinishController endLoader;
    private ReturnEndAdapter endAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zq_end;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter is set up here, after super.initView provides innerListView. The callback
        // appends to this instance.
        endAdapter = new ReturnEndAdapter(activity);
        innerListView.setAdapter(endAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The first page is requested as soon as the base class finishes initialising its data.
        requestData();
    }

    @Override
    public int getListViewId() {
        return R.id.pull_lv_payment_return_end;
    }

    @Override
    public void requestData() {
        if (endLoader == null) {
            endLoader = new ClaimsFinishController(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String res) {
                    // This is called before parsing, so the base post-load step runs even when the
                    // body cannot be parsed.
                    onDataLoaded(endAdapter);
                    PaymentReturnBean serviceItemBean = JsonUtils.fromJson(res, PaymentReturnBean.class);
                    // A null parse result shows the busy message and ends the refresh. Paging is
                    // left unchanged.
                    if (serviceItemBean == null) {
                        ToastUtils.showShortRes(activity, R.string.net_busy);
                        listView.onRefreshComplete();
                        return;
                    }

                    ArrayList<PaymentReturnItem> sounds = serviceItemBean.getData();
                    // Items are appended, so successive pages accumulate in the list.
                    endAdapter.items.addAll(sounds);
                    endAdapter.notifyDataSetChanged();

                    int pageCount = serviceItemBean.getPage().getTotalPage();
                    // The server's total page count is passed to the base class along with the
                    // adapter.
                    onPageLoaded(endAdapter, pageCount);
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    // The page is rolled back before the refresh indicator stops and the server's
                    // message is shown.
                    rollBackPage();
                    listView.onRefreshComplete();
                    ToastUtils.showShort(activity, message);
                }
            });
        }

        // The controller is built once. Each call fetches the base class's current page using its
        // page size.
        endLoader.fetchPage(currentPage, pageSize);
    }

    @Override
    protected String getEmptyText() {
        return "暂无投资订单";
    }
}
