/*
 * Shows the user's claim records as a paged, pull-to-refresh list. ListFragmentBase supplies
 * listView, innerListView, currentPage, pageSize and the paging helpers. This class supplies the
 * layout, list id, adapter, empty text and request. requestData asks for currentPage. On success
 * the page's items are appended and the total page count is passed to onPageLoaded. On failure
 * rollBackPage is called and the refresh indicator is stopped.
 */
package com.obraro.fragments.account.zq;

import android.annotation.SuppressLint;

import com.obraro.R;
import com.obraro.adapter2.ClaimsRecordAdapter;
import com.obraro.data.claims.UserClaimRecords;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.zq.ClaimsRecordBean;
import com.obraro.response.zq.ClaimsRecordItem;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ClaimsRecordFragment extends ListFragmentBase {
    private UserClaimRecords recordLoader;
    private ClaimsRecordAdapter recordAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zq_record;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();
        // The first page is requested right after the base class finishes its own initData.
        requestData();
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter must exist before any response arrives, because the callback appends to this
        // same instance.
        recordAdapter = new ClaimsRecordAdapter(activity);
        innerListView.setAdapter(recordAdapter);
    }

    @Override
    public int getListViewId() {
        return R.id.pull_lv_zq_record;
    }

    @Override
    public void requestData() {
        if (recordLoader == null) {
            recordLoader = new UserClaimRecords(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String res) {
                    // This runs before parsing, so the base class's post-load step happens even
                    // when the response cannot be parsed.
                    onDataLoaded(recordAdapter);
                    ClaimsRecordBean serviceItemBean = JsonUtils.fromJson(res, ClaimsRecordBean.class);
                    // An unparseable body shows the generic busy message and stops the refresh
                    // without touching the page count.
                    if (serviceItemBean == null) {
                        ToastUtils.showShortRes(activity, R.string.net_busy);
                        listView.onRefreshComplete();
                        return;
                    }

                    ArrayList<ClaimsRecordItem> sounds = serviceItemBean.getData();
                    // Items are appended, so each loaded page adds to the rows already shown.
                    recordAdapter.items.addAll(sounds);
                    recordAdapter.notifyDataSetChanged();

                    // The server's total page count goes to the base class together with the
                    // adapter.
                    int pageCount = serviceItemBean.getPage().getTotalPage();
                    onPageLoaded(recordAdapter, pageCount);
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    // The page is rolled back before the refresh indicator stops and the server
                    // message is shown.
                    rollBackPage();
                    listView.onRefreshComplete();
                    ToastUtils.showShort(activity, message);
                }
            });
        }

        // The loader is built once. Every call sends the base class's current page and page size.
        recordLoader.loadRecords(currentPage, pageSize);
    }

    @Override
    protected String getEmptyText() {
        return "暂无投资订单";
    }
}
