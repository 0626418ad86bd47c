/*
 * Shows the user's fund purchase records in a paged pull-to-refresh list, and requests the current
 * page again each time the fragment resumes. The success callback parses the page, groups its
 * records by date string in recordsByDate, appends them to the adapter and passes the total page
 * count to ListFragmentBase. A failure calls rollBackPage and shows the busy message.
 */
package com.obraro.fragments.account.funds;

import android.annotation.SuppressLint;

import com.obraro.R;
import com.obraro.adapter.FundsHoldAdapter;
import com.obraro.data.financing.FpOrderRecordController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.funds.FundsPurchaseBean;
import com.obraro.response.funds.FundsPurchaseRecordItem;
import com.obraro.response.funds.FundsPurchaseRecordsWithDate;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ValidFragment")
public class FundsPurchaseRecordFragment extends ListFragmentBase{
	private FpOrderRecordController purchaseRequest;
	private FundsHoldAdapter adapter;
	/**
	 * Maps each date string to the list of records seen for it across the loaded pages; it decides
	 * which record starts a new date group.
	 */
	private HashMap<String, ArrayList<FundsPurchaseRecordItem>> recordsByDate;
	@Override
	public int getLayoutId() {
		return R.layout.fragment_funds_purchase;
	}
	@Override
	public void onResume() {
		super.onResume();
		requestData();
	}
	
	@Override
	public void initView() {
		super.initView();
		adapter=new FundsHoldAdapter(getActivity());
		recordsByDate=new HashMap<String, ArrayList<FundsPurchaseRecordItem>>();
		listView.setAdapter(adapter);

	}

	@Override
	public int getListViewId() {
		return R.id.pull_lv_purchase;
	}

	

	@Override
	public void requestData() {
		// The controller and its callback are built once and reused for every page request.
		if (purchaseRequest==null) {
			purchaseRequest = new FpOrderRecordController(getActivity(), new DataCallback() {
				@Override
				public void onGetDataSuccess(String jsonStr) {
					onDataLoaded(adapter);
					// 刷新或第一页时清空按日期分组的记录
					if(isRefreshing||currentPage==0){
						recordsByDate.clear();
					}
					FundsPurchaseBean obj=JsonUtils.fromJson(jsonStr, FundsPurchaseBean.class);
					if(obj==null){
						ToastUtils.showResource(getActivity(), R.string.net_busy);
						listView.onRefreshComplete();
					}else{
						for(FundsPurchaseRecordsWithDate date:obj.getData()){
							String json=date.getDate();
							// A date already seen on an earlier page has its records appended to
							// that group without a new date tag. For example, if pages 0 and 1
							// both carry one date, only the first record on page 0 holds it.
							if(recordsByDate.containsKey(json)){
								recordsByDate.get(json).addAll(date.getList());
							}else{
								// Only the first record of a newly seen date is tagged with that
								// date.
								date.getList().get(0).setfDate(json);
								recordsByDate.put(json, date.getList());
							}
							// Every record also goes into the adapter's flat list in response
							// order, so the list order follows the server's date groups.
							adapter.items.addAll(date.getList());
						}
						adapter.notifyDataSetChanged();
						onPageLoaded(adapter,obj.getPage().getTotalPage());
					}
				}
				@Override
				public void onGetDataFailed(int code, String msg) {
					rollBackPage();
					ToastUtils.showResource(getActivity(), R.string.net_busy);
					listView.onRefreshComplete();
				}
			});
		}
		// currentPage and pageSize come from ListFragmentBase, which moves them between refresh and
		// load-more.
		purchaseRequest.fetchRecordPage(currentPage, pageSize);
	}

}
