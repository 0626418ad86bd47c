/*
 * Lists credit records of one type in a paged pull-to-refresh list. The type travels in the
 * fragment arguments under "recordType": the one-argument constructor stores it, and initView
 * copies it into the field. requestData runs on every onResume and builds one CreditListController
 * the first time it is called. Its callback appends the parsed rows, and each call asks for
 * currentPage of the stored type.
 */
package com.obraro.fragments.account;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.obraro.R;
import com.obraro.adapter.CreditRecordAdapter;
import com.obraro.data.credit.CreditListController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.credit.CreditRecordBean;
import com.obraro.response.credit.CreditRecordItem;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

/**
 *返回积分记录
 */
@SuppressLint("ValidFragment")
public class CreditRecordFragment extends ListFragmentBase {
    /**
     * Chooses which kind of credit record the server returns; a recreated fragment reads it back
     * from its arguments.
     */
    private int recordType;
    private CreditRecordAdapter adapter;
    private CreditListController request;

    /**
     * Kept public and empty so the system can rebuild the fragment; the type then comes only from
     * the arguments restored with it.
     */
    public CreditRecordFragment(){}

    /**
     * Stores the type in the arguments instead of only the field, so it outlives recreation
     * through the empty constructor.
     */
    public CreditRecordFragment(int recordType){
       Bundle args = new Bundle();
       args.putInt("recordType", recordType);
       setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_credit_record;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every return to the foreground, not only on first display.
        requestData();
    }

    @Override
    public void initView() {
        super.initView();
        // With no arguments, recordType keeps its default of 0.
        if (getArguments() != null) {
            recordType = getArguments().getInt("recordType");
        }
        adapter=new CreditRecordAdapter(getActivity());
        innerListView.setAdapter(adapter);
    }

    @Override
    public int getListViewId() {
        return R.id.pull_lv_credit;
    }

    @Override
    public void requestData() {
        if(request ==null){
            request = new CreditListController(getActivity(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String responseBody) {
                    // Called before parsing, so every successful response reaches the base class,
                    // including one that fails to parse.
                    onDataLoaded(adapter);

                    CreditRecordBean crbn= JsonUtils.fromJson(responseBody,CreditRecordBean.class);
                    // A null parse result shows the busy-network toast and stops the spinner with
                    // the list unchanged.
                    if(crbn==null){
                        ToastUtils.showShortRes(getActivity(), R.string.net_busy);
                        listView.onRefreshComplete();
                        return;
                    }
                    ArrayList<CreditRecordItem> data=crbn.getData();
                    // Rows are appended, so paging adds to the rows already shown.
                    adapter.items.addAll(data);
                    adapter.notifyDataSetChanged();
                    onPageLoaded(adapter,crbn.getPage().getTotalPage());
                }
                @Override
                public void onGetDataFailed(int code, String errorMessage) {
                    rollBackPage();
                    listView.onRefreshComplete();
                    ToastUtils.showShort(getActivity(),errorMessage);
                }
            });
        }
        // recordType is read at call time, so it must have been copied from the arguments in
        // initView before the first fetch.
        request.fetchPage(recordType,currentPage,pageSize);
    }

}
