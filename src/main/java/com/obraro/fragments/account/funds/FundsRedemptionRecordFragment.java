/*
 * Shows a paged list of fund redemption records, grouped by date, and opens the shared fund detail
 * screen when a row is tapped. initView sets up the adapter and a date-keyed map, and initData
 * then calls requestData. requestData creates the redemption controller on first use and asks it
 * for the base class's currentPage at pageSize. Its callback folds each page into the map and the
 * adapter, then reports the total page count back to the base class. The tapped record travels to
 * the detail screen under redeemKey, along with the simple class name under "from".
 */
package com.obraro.fragments.account.funds;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obraro.R;
import com.obraro.adapter.FundsRedeemRecordAdapter;
import com.obraro.activitys.personal.funds.PersonalFundsDetail;
import com.obraro.data.financing.FpOrderRepurchaseController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.funds.FundsRedeemBean;
import com.obraro.response.funds.FundsRedeemRecordItem;
import com.obraro.response.funds.FundsRedeemRecordsWithDate;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class FundsRedemptionRecordFragment extends ListFragmentBase implements AdapterView.OnItemClickListener {

    private FundsRedeemRecordAdapter adapter;
    /**
     * Redemption records grouped by date string; a date that reappears on a later page keeps its
     * first list, which then grows with the new records.
     */
    private HashMap<String, ArrayList<FundsRedeemRecordItem>> recordsByDate;
    private FpOrderRepurchaseController recordRequest;
    /**
     * Bundle key for the redemption record passed to the detail screen.
     */
    public static final String redeemKey = "funds.redeem";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_funds_redeem;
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
        // The callback fills both the adapter and the map, so they are created here before any
        // page can come back.
        adapter = new FundsRedeemRecordAdapter(activity);
        recordsByDate = new HashMap<String, ArrayList<FundsRedeemRecordItem>>();
        innerListView.setAdapter(adapter);
        innerListView.setOnItemClickListener(this);
    }

    @Override
    public int getListViewId() {
        return R.id.pull_lv_redeem;
    }

    @Override
    public void requestData() {
        // Created once; repeat calls reuse this controller and its callback and only change the
        // requested page.
        if (recordRequest == null) {
            recordRequest = new FpOrderRepurchaseController(activity, new DataCallback() {
                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    // A failed request calls rollBackPage, shows the busy toast and ends the
                    // pull-to-refresh animation.
                    rollBackPage();
                    ToastUtils.showShortRes(activity, R.string.net_busy);
                    listView.onRefreshComplete();
                }

                @Override
                public void onGetDataSuccess(String data) {
                    onDataLoaded(adapter);
                    // Date groups are reset on a refresh or on page 0, so a new first page is not
                    // merged into groups from a previous load.
                    if (isRefreshing || currentPage == 0) {
                        recordsByDate.clear();
                    }
                    FundsRedeemBean redeem = JsonUtils.fromJson(data, FundsRedeemBean.class);
                    // An unparsable body is treated like a failed request: toast plus stopping the
                    // refresh indicator.
                    if (redeem == null) {
                        ToastUtils.showShortRes(activity, R.string.net_busy);
                        listView.onRefreshComplete();
                    } else {
                        List<FundsRedeemRecordsWithDate> records = redeem.getData();
                        for (FundsRedeemRecordsWithDate group : records) {
                            String date = group.getDate();
                            // Example: page 0 brings date D with records r1 and r2 and page 1
                            // brings D with r3; the map then holds r1, r2, r3 under D and only r1
                            // is stamped with D.
                            if (recordsByDate.containsKey(date)) {
                                recordsByDate.get(date).addAll(group.getList());
                            } else {
                                // Only the first record of a date not seen before gets the date
                                // set on it, and this step needs that group's list to be
                                // non-empty.
                                group.getList().get(0).setfDate(date);
                                recordsByDate.put(date, group.getList());
                            }
                            // Records are appended to the adapter in server order regardless of
                            // whether their date already existed in the map.
                            adapter.items.addAll(group.getList());
                        }
                        adapter.notifyDataSetChanged();
                        // Passes the response's total page count and the adapter to the base
                        // class's paging.
                        onPageLoaded(adapter, redeem.getPage().getTotalPage());
                    }
                }
            });
        }
        recordRequest.fetchRepurchasePage(currentPage, pageSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position minus one gives the adapter index, so a click at position 3 opens items[2].
        FundsRedeemRecordItem item = adapter.items.get(position - 1);
        Bundle bd = new Bundle();
        bd.putString("from", this.getClass().getSimpleName());
        bd.putSerializable(redeemKey, item);
        IntentUtils.startActivity(getActivity(), PersonalFundsDetail.class, bd);
    }
}
