/*
 * Shows a paged, pull-to-refresh list of payment returns still in progress, loaded through
 * ReceivableList. ListFragmentBase owns the paging state and list views, and this class provides
 * the layout, list id, adapter, empty text and request. requestData asks for currentPage. On
 * success it appends that page's items and passes the total page count to onPageLoaded. On failure
 * it calls rollBackPage and stops the refresh.
 */
package com.obraro.fragments.account.zq;

import android.annotation.SuppressLint;

import com.obraro.R;
import com.obraro.adapter2.ReturningAdapter;
import com.obraro.data.claims.ReceivableList;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.zq.PaymentReturnBean;
import com.obraro.response.zq.PaymentReturnItem;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class PaymentReturningFragment extends ListFragmentBase {
    private ReceivableList returningLoader;
    private ReturningAdapter returningAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zq_ing;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter must be attached before the first response, because the callback appends to
        // this same object.
        returningAdapter = new ReturningAdapter(activity);
        innerListView.setAdapter(returningAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The first page is loaded right after the base class's initData.
        requestData();
    }

    @Override
    public int getListViewId() {
        return R.id.pull_lv_payment_returning;
    }

    @Override
    public void requestData() {
        if (returningLoader == null) {
            returningLoader = new ReceivableList(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String res) {
                    // This runs before parsing, so the base post-load handling happens even for
                    // bodies that cannot be parsed.
                    onDataLoaded(returningAdapter);
                    PaymentReturnBean serviceItemBean = JsonUtils.fromJson(res, PaymentReturnBean.class);
                    // When parsing fails, the busy message is shown and the refresh stops, with
                    // the page count left as it was.
                    if (serviceItemBean == null) {
                        ToastUtils.showShortRes(activity, R.string.net_busy);
                        listView.onRefreshComplete();
                        return;
                    }

                    ArrayList<PaymentReturnItem> sounds = serviceItemBean.getData();
                    // Items are appended to what is already shown, so pages build up one after
                    // another.
                    returningAdapter.items.addAll(sounds);
                    returningAdapter.notifyDataSetChanged();

                    int pageCount = serviceItemBean.getPage().getTotalPage();
                    // The total page count from the response goes to the base class together with
                    // the adapter.
                    onPageLoaded(returningAdapter, pageCount);
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    // The page is rolled back, then the refresh is stopped and the server message
                    // is shown.
                    rollBackPage();
                    listView.onRefreshComplete();
                    ToastUtils.showShort(activity, message);
                }
            });
        }

        // The loader is created once. Each call requests the current page with the base class's
        // page size.
        returningLoader.loadReceivables(currentPage, pageSize);
    }

    @Override
    protected String getEmptyText() {
        return "暂无投资订单";
    }
}
