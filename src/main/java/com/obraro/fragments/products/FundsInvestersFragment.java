/*
 * Shows the investment records of one fund period as a paged pull-to-refresh list. The
 * two-argument constructor fixes productId and periodNo, and each time the fragment becomes
 * visible requestData fetches the current page through FpOrderListController. Parsed
 * FundsInvRecordItem rows are appended to InvestersAdapter, and the total page count goes to
 * ListFragmentBase. A failed request rolls the page state back and reports the message.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;

import com.obraro.R;
import com.obraro.adapters.InvestersAdapter;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.financing.FpOrderListController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.funds.FundsInvRecordItem;
import com.obraro.response.funds.FundsInvRecords4Paging;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class FundsInvestersFragment extends ListFragmentBase implements ListBaseAdapter.OnItemClickListener{

	private InvestersAdapter recordAdapter;
	private FpOrderListController recordLoader;
	private String productId;
	private String periodNo;
	
	/**
	 * Needed for the framework's reflective re-creation; an instance built this way has null
	 * productId and periodNo.
	 */
	public FundsInvestersFragment(){}
	
	public FundsInvestersFragment(String productId,String periodNo) {
		super();
		this.productId = productId;
		this.periodNo = periodNo;
	}

	@Override
	public int getLayoutId() {
		return super.getLayoutId();
	}
	
	@Override
	public void initView() {
		super.initView();
		recordAdapter = new InvestersAdapter(getActivity());
		recordAdapter.setItemClickListener(this);
		listView.setAdapter(recordAdapter);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			requestData();
		}
	}
	
	
	@Override
	public void requestData() {
		((BaseActivity) getActivity()).showProDialog();// 显示进度对话框
		if (null == recordLoader) {
			recordLoader = new FpOrderListController(getActivity(), new DataCallback() {
				
				@Override
				public void onGetDataSuccess(String msg) {
					onDataLoaded(recordAdapter);
					FundsInvRecords4Paging records = JsonUtils.fromJson(msg, FundsInvRecords4Paging.class);
					if(null == records){
						ToastUtils.show(getActivity(), R.string.net_busy);
						listView.onRefreshComplete();
					}else{
						ArrayList<FundsInvRecordItem> data = records.getData();
						// Rows are appended, so onDataLoaded decides whether old rows are cleared
						// first.
						recordAdapter.dataList.addAll(data);
						recordAdapter.notifyDataSetChanged();
						onPageLoaded(recordAdapter, records.getPage().getTotalPage());
					}
				}
				
				@Override
				public void onGetDataFailed(int getDataFailed, String msg) {
					// Rolls the base class's page state back through rollBackPage, then dismisses
					// the dialog, stops the refresh indicator and toasts the message, with a null
					// message shown as "null".
					rollBackPage();
					((BaseActivity) getActivity()).disProDialog();
					listView.onRefreshComplete();
					ToastUtils.show(getActivity(), msg + "");
				}
			});
		}
		// Sends the product and period fixed at construction, together with the base class's
		// current page and page size.
		recordLoader.fetchOrders(productId,periodNo, currentPage, pageSize);
	}

	@Override
	public int getListViewId() {
		return R.id.pull_lv;
	}

	@Override
	public void setOnItemClick(int position) {
		
	}

}
