/*
 * Builds the hot-recommendation list. initData calls loadHotData, which fetches through
 * HotRecommendController and fills HotAdapter with an optional MMBBean row tagged type 0, followed
 * by one ProductsItemWithBitmap row per claim tagged type 1. The Handler given to the constructor
 * is shared with the adapter, and a first-page request sends it message 1111. Taps dispatch on the
 * row's type to either the MMB detail screen or a product introduction screen.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.obraro.R;
import com.obraro.adapters.HotAdapter;
import com.obraro.activitys.personal.mmb.MMBDetailActivity;
import com.obraro.activitys.products.ProductIntroductionActivity;
import com.obraro.data.account.HotRecommendController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.HotRecommendBean;
import com.obraro.response.MMBBean;
import com.obraro.response.ProductsItem;
import com.obraro.response.ProductsItemWithBitmap;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 热门理财
 *
 */
@SuppressLint("ValidFragment")
public class HotRecommendFragment extends ListFragmentBase implements AdapterView.OnItemClickListener {

	private HotAdapter hotAdapter;
	private HotRecommendController hotLoader;
	/**
	 * Set only through the constructor, so requestData and the adapter both rely on the handler
	 * passed in there.
	 */
	private Handler handler;
	
	public HotRecommendFragment(Handler handler){
		this.handler=handler;
	}

	@Override
	public void initView() {
		super.initView();
		hotAdapter = new HotAdapter(getActivity(),handler);
		// Row height scales linearly with screen height: a screenHeight of 1920 gives 215, and
		// 1280 gives 215 * 1280 / 1920 = 143 after integer division.
		hotAdapter.setItemHeight((215 * screenHeight) / 1920);
		listView.setAdapter(hotAdapter);
		listView.setOnItemClickListener(this);
	}
	@Override
	public int getListViewId() {
		return R.id.pull_lv_hot;
	}
	@Override
	public void initData() {
		LogUtils.log("zhaoys","HotRecommendFragment -> doSomething()");
		
		loadHotData();
	}
	@Override
	public int getLayoutId() {
		return R.layout.layout_hot_recommend;
	}

	public void loadHotData() {
		if(hotLoader == null){
			hotLoader = new HotRecommendController(getActivity(),new DataCallback() {
				
				@Override
				public void onGetDataSuccess(String msg) {
					onDataLoaded(hotAdapter);
					HotRecommendBean homeBean = JsonUtils.fromJson(msg, HotRecommendBean.class);
					if(null == homeBean){
						ToastUtils.show(getActivity(), R.string.net_busy);
						listView.onRefreshComplete();
					}else{
						// When present, the MMB row is added before any claim rows, so it comes
						// first in the appended batch.
						MMBBean mmb = homeBean.getMmb();
						if(null != mmb){
							mmb.setItemType(0);
							hotAdapter.dataList.add(homeBean.getMmb());
						}
						
						ArrayList<ProductsItem> claims = homeBean.getClaims();
						if(null != claims && claims.size() > 0){
							for (int i = 0; i < claims.size(); i++) {
								// Each claim is wrapped so the adapter can hold it alongside the
								// MMB row and tell the two apart by item type.
								ProductsItemWithBitmap pWithB = new ProductsItemWithBitmap(claims.get(i));
								pWithB.setItemType(1);
								hotAdapter.dataList.add(pWithB);
							}
						}
						hotAdapter.notifyDataSetChanged();
						// A total page count of 0 is reported, since this request takes no page
						// arguments.
						onPageLoaded(hotAdapter, 0);
					}
				}
				
				@Override
				public void onGetDataFailed(int getDataFailed, String msg) {
					onLoadFailed(hotAdapter,msg);
				}
			});
		}
		hotLoader.getHotRecommendProducts();
	}
	
	@Override
	public void requestData() {
		// Only a first-page request signals the handler; removing any pending 1111 messages first
		// keeps at most one of them queued.
		if(currentPage == 0){
			handler.removeMessages(1111);
			handler.sendEmptyMessage(1111);
		}
		loadHotData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// position - 1 skips the list's first position, so position 1 reads element 0; types other
		// than 0 and 1 open nothing.
		int itemType = hotAdapter.dataList.get(position-1).getItemType();
		if(itemType == 0){
			MobclickAgent.onEvent(this.getActivity(), "btnClick_invest_mmb");
			ActivityNavigator.start(getActivity(), MMBDetailActivity.class);
		}else if(itemType == 1) {
			// The cast is reached only for type 1 rows, which loadHotData builds as
			// ProductsItemWithBitmap.
			ProductsItem pItem = ((ProductsItemWithBitmap)hotAdapter.dataList.get(position-1)).getProductsItem();
			Bundle b = new Bundle();
			b.putString("id", pItem.getId());
			b.putString("title", pItem.getTitle());
			b.putString("claimSn", pItem.getClaimSn());
			b.putBoolean("isyuji",pItem.isYuji());
			b.putInt("isNewComerTag",pItem.getIsNewComerTag());
			ActivityNavigator.start(getActivity(), ProductIntroductionActivity.class, b);
		}
		NBSEventTraceEngine.onItemClickExit();
	}
}
