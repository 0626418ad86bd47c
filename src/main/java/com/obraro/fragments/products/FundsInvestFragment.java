/*
 * Lists investable funds page by page in a pull-to-refresh list. initData triggers requestData,
 * which asks FpInfoListController for the current page. The parsed PublicFundsItem rows are
 * appended to FundsAdapter, and the total page count is handed back to ListFragmentBase. Tapping a
 * row opens FundsDetailActivity with that fund's id and period number.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obraro.R;
import com.obraro.adapters.FundsAdapter;
import com.obraro.activitys.products.funds.FundsDetailActivity;
import com.obraro.data.financing.FpInfoListController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.PublicFundsBean;
import com.obraro.response.PublicFundsItem;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class FundsInvestFragment extends ListFragmentBase {

	FundsAdapter fundsAdapter;
	private FpInfoListController fundsLoader;
	@Override
	public void initView() {
		super.initView();
		
		fundsAdapter = new FundsAdapter(getActivity());
		listView.setAdapter(fundsAdapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				// The position is shifted down by one before indexing dataList, so list position 1
				// reads element 0.
				PublicFundsItem item = fundsAdapter.dataList.get(position-1);
				
				Bundle bundle=new Bundle();
				bundle.putString("productId", item.getId());
				bundle.putString("periodNo", item.getPeriodNo());
				
				ActivityNavigator.start(getActivity(), FundsDetailActivity.class,
						bundle);
				NBSEventTraceEngine.onItemClickExit();
			}
		});
		
		
	}
	
	@Override
	public void initData() {
		super.initData();
		// Requests the first page as soon as the base class has finished its own data setup.
		requestData();
	}

	@Override
	public int getLayoutId() {
		return R.layout.pulllistview_normal1;
	}
	@Override
	public int getListViewId() {
		return R.id.pull_lv1;
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	
	@Override
	public void requestData() {
		// The controller is built once and reused with the same callback; each call sends
		// currentPage and pageSize as the base class holds them at that moment.
		if(fundsLoader==null){
			fundsLoader = new FpInfoListController(getActivity(), new DataCallback() {
				
				@Override
				public void onGetDataSuccess(String msg) {
					// Runs before parsing, on every successful reply including ones that fail to
					// parse.
					onDataLoaded(fundsAdapter);
					PublicFundsBean fundsList = JsonUtils.fromJson(msg, PublicFundsBean.class);
					if(null == fundsList){
						ToastUtils.show(getActivity(), R.string.net_busy);
						listView.onRefreshComplete();
					} else{
						ArrayList<PublicFundsItem> data = fundsList.getData();
						fundsAdapter.dataList.addAll(data);
						fundsAdapter.notifyDataSetChanged();
						onPageLoaded(fundsAdapter, fundsList.getPage().getTotalPage());
					}
				}
				
				@Override
				public void onGetDataFailed(int getDataFailed, String msg) {
					// All failure handling, including any message shown, is left to the base
					// class.
					onLoadFailed(fundsAdapter,msg);
				}
			});
		}
		fundsLoader.fetchPage(currentPage, pageSize);
	}


}
