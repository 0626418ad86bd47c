/*
 * Shows a paged list of the user's fund holding records, grouped by date, and opens a detail
 * screen when a row is tapped. initView creates the adapter and the per-date map, and initData
 * calls requestData. requestData builds one request controller on first use; its callback merges
 * each returned page into both the adapter's item list and the map. The base class's currentPage,
 * pageSize and isRefreshing decide which page is fetched and whether earlier date groups are
 * dropped. A tap passes the chosen record to the detail screen in a Bundle under purchaseKey.
 */
package com.obraro.fragments.account.funds;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obraro.R;
import com.obraro.adapter.FundsHoldAdapter;
import com.obraro.activitys.personal.funds.PersonalFundsDetail;
import com.obraro.data.financing.FpOrderHoldController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.funds.FundsPurchaseBean;
import com.obraro.response.funds.FundsPurchaseRecordItem;
import com.obraro.response.funds.FundsPurchaseRecordsWithDate;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class FundsHolderRecordFragment extends ListFragmentBase implements AdapterView.OnItemClickListener {

    private FundsHoldAdapter adapter;
    /**
     * Record lists keyed by date string; records from a later page whose date was already seen are
     * appended to that date's existing list rather than replacing it.
     */
    private HashMap<String, ArrayList<FundsPurchaseRecordItem>> recordsByDate;
    private FpOrderHoldController recordRequest;
    /**
     * Bundle key under which the tapped holding record is handed to the detail screen.
     */
    public static final String purchaseKey = "funds.purchase";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_funds_hold;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();
        requestData();
    }

    @Override
    public void initView() {
        super.initView();
        // The response callback writes into both the adapter and the map, so both must exist
        // before any response arrives.
        adapter = new FundsHoldAdapter(getActivity());
        recordsByDate = new HashMap<>();
        innerListView.setAdapter(adapter);
        innerListView.setOnItemClickListener(this);
    }

    @Override
    public int getListViewId() {
        return R.id.pull_lv_redeem;
    }

    @Override
    public void requestData() {
        // The controller and its callback are built once and reused, so later calls only fetch
        // another page with the same callback.
        if (recordRequest == null) {
            recordRequest = new FpOrderHoldController(getActivity(), new DataCallback() {
                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    // On failure, rollBackPage is called and the pull-to-refresh indicator is
                    // stopped so the list does not stay in its loading state.
                    rollBackPage();
                    ToastUtils.showShortRes(getActivity(), R.string.net_busy);
                    listView.onRefreshComplete();
                }

                @Override
                public void onGetDataSuccess(String data) {
                    onDataLoaded(adapter);
                    // A refresh or a first-page load starts a fresh set of date groups, so groups
                    // left from an earlier pass cannot absorb the new records.
                    if (isRefreshing || currentPage == 0) {
                        recordsByDate.clear();
                    }
                    FundsPurchaseBean purchase = JsonUtils.fromJson(data, FundsPurchaseBean.class);
                    // A body that does not parse into the bean gets the same toast as a network
                    // failure, and the refresh indicator is stopped.
                    if (purchase == null) {
                        ToastUtils.showShortRes(getActivity(), R.string.net_busy);
                        listView.onRefreshComplete();
                    } else {
                        List<FundsPurchaseRecordsWithDate> records = purchase.getData();
                        for (FundsPurchaseRecordsWithDate group : records) {
                            String date = group.getDate();
                            // Example: page 0 returns date D with records a and b, then page 1
                            // returns D with c; D's list becomes a, b, c, and only a carries the
                            // date.
                            if (recordsByDate.containsKey(date)) {
                                recordsByDate.get(date).addAll(group.getList());
                            } else {
                                // The first record of a newly seen date is stamped with that date,
                                // which needs each group's list to hold at least one record.
                                group.getList().get(0).setfDate(date);
                                recordsByDate.put(date, group.getList());
                            }
                            // Every record goes into the adapter in response order, whether or not
                            // its date was seen before.
                            adapter.items.addAll(group.getList());
                        }
                        adapter.notifyDataSetChanged();
                        // The total page count from the response is handed to the base class
                        // together with the adapter.
                        onPageLoaded(adapter, purchase.getPage().getTotalPage());
                    }
                }
            });
        }
        recordRequest.fetchHoldPage(currentPage, pageSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position runs one ahead of the adapter index, so position 1 selects items[0].
        FundsPurchaseRecordItem item = adapter.items.get(position - 1);
        Bundle bd = new Bundle();
        bd.putString("from", this.getClass().getSimpleName());
        bd.putSerializable(purchaseKey, item);
        IntentUtils.startActivity(getActivity(), PersonalFundsDetail.class, bd);
    }
}
