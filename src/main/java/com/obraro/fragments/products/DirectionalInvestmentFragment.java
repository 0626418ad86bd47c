/*
 * Shows a paged, pull-to-refresh product list fetched through ClaimInvestmentList and filtered by
 * a status value and an optional start/end range. loadProducts sends the request with the base
 * class's currentPage and pageSize. Its callback appends each page to the adapter and reports
 * paging back to the base class. Once a MSG_POLL arrives, the handler rechecks every second the
 * items flagged yuji with a nonzero residue value, and reloads page 0 when one reaches its
 * effective time. rangeStart and rangeEnd, set by MSG_QUERY, are reused by every later requestData
 * call.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.adapter.ProductsAdapter;
import com.obraro.activitys.products.claims.NewClaimsDetailActivity3;
import com.obraro.data.claims.ClaimInvestmentList;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.ProductsBean;
import com.obraro.response.ProductsItem;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;

@SuppressLint("ValidFragment")
public class DirectionalInvestmentFragment extends ListFragmentBase implements View.OnClickListener,ListBaseAdapter.OnItemClickListener {

	private static final int TYPE_ALL = 0;
	private static final int TYPE_YUJI = 1;
	private static final int TYPE_ONLINE = 2;

	private static final int MODE_FIRST = 0;
	private static final int MODE_SECOND = 1;
	
	private ClaimInvestmentList productRequest;

	/**
	 * Status string sent with each request; it stays 1 unless the constructor maps it.
	 */
	private int productStatus = 1;
	ProductsAdapter adapter;
	public static final int MSG_POLL = 0x0b;
	public static final int MSG_QUERY = 0x16;

	private int itemCount = 0;
	private ProductsItem currentItem;
	private String rangeStart = "";
	private String rangeEnd = "";

	/**
	 * A Handler built with no arguments is bound to the looper of the thread that creates the
	 * fragment, so checkItemExpiry and loadProducts run there.
	 */
	protected Handler handler5 = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_POLL:

				// The poll stops rescheduling itself as soon as the list is empty, and a new
				// MSG_POLL is then needed to restart it.
				itemCount = adapter.items.size();
				if (itemCount > 0) {
					for (int i = 0; i < adapter.items.size(); i++) {
						currentItem = adapter.items.get(i);
						if (currentItem.isYuji() && currentItem.getResidueValue() != 0) {
							checkItemExpiry(i);
						}
					}
					// The expiry check depends on this one-second period, because it only fires
					// while the remaining time is under one second.
					this.sendEmptyMessageDelayed(MSG_POLL, 1000);
				}

				break;
			case MSG_QUERY:

				// Stored so that refreshes and next pages through requestData keep the same range;
				// arg1 3 and arg2 6 give "3" and "6".
				rangeStart = "" + msg.arg1;
				rangeEnd = "" + msg.arg2;
				loadProducts(rangeStart, rangeEnd);
				break;


			default:
				break;
			}
		};
	};
	/**
	 * Milliseconds subtracted from the device clock in checkItemExpiry; it is reset to 0 whenever
	 * page 0 loads.
	 */
	private long serverTimeOffset;

	public DirectionalInvestmentFragment(){
		
	}
	
	public DirectionalInvestmentFragment(int productStatus){
		
		// Swaps 0 and 1: an argument of 0 requests status 1 and 1 requests status 0, while any
		// other value keeps the default of 1.
		if(productStatus == 0) {
			this.productStatus = 1;
		}else if(productStatus == 1) {
			this.productStatus = 0;
		}
	}

	@Override
	public void initView() {
		super.initView();
		
		adapter = new ProductsAdapter(activity);
		adapter.setOnItemClickListener(this);
		// Scales 215 against a 1920 reference height with integer division; a 1280 screen gives
		// 1280 * 215 / 1920 = 143.
		adapter.setSelectedIndex(screenHeight * 215 / 1920);
		
		innerListView.setAdapter(adapter);
	}
	
	@Override
	public void initData() {
		super.initData();
		
		LogUtils.logWithTag("zhaoys", "InvestmentFragment -> doSomething()");
		
		loadProducts("", "");
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.pulllistview_normal1;
	}

	@Override
	public int getListViewId() {
		return R.id.pull_lv1;
	}

	public void loadProducts(String rangeStart, String rangeEnd) {
		// The request and its callback are built once and reused for every page and refresh.
		if (productRequest == null) {
			productRequest = new ClaimInvestmentList(activity, new DataCallback() {
				@Override
				public void onGetDataSuccess(String json) {
					onDataLoaded(adapter);
					if (currentPage == 0) {
						serverTimeOffset = 0;
					}
					ProductsBean bean = JsonUtils.fromJson(json, ProductsBean.class);
					if (bean == null) {
						ToastUtils.showShortRes(activity, R.string.net_busy);
						listView.onRefreshComplete();
					} else {
						ArrayList<ProductsItem> items = bean.getAppRemotePage().getData();
						if (items != null && items.size() > 0) {
							if (0 != 0) {
								items.add(0, null);
							}
							adapter.items.addAll(items);
						} else {
							// An empty or missing page still adds one null entry to the adapter
							// list.
							adapter.items.add(null);
						}
						adapter.notifyDataSetChanged();
						// Passes the server's total page count to the base class's paging.
						onPageLoaded(adapter,bean.getAppRemotePage().getPage().getTotalPage());
					}
				}
				@Override
				public void onGetDataFailed(int errorCode,String errorMsg) {
					onLoadFailed(adapter,errorMsg);
				}
			});
		}
		productRequest.loadInvestments(2, currentPage, pageSize, "" + productStatus, 1, rangeStart, rangeEnd);
	}

	
	// Reloads the first page once the start time of a visible item has been reached.
	protected void checkItemExpiry(int position) {

		int first = innerListView.getFirstVisiblePosition();
		// Only items at or after the first visible position are checked.
		if (position - first > -1) {

			// The child index is shifted by one from the adapter position; a null child means the
			// row is not laid out, so the check is skipped.
			View itemView = innerListView.getChildAt(position - first + 1);
			if(itemView != null) {
				long now = System.currentTimeMillis() - serverTimeOffset;
				Date nowTime = new Date(now);

				// The effective time is parsed as epoch milliseconds, and a non-numeric value
				// throws NumberFormatException.
				long startStamp = Long.parseLong("" + adapter.items.get(position).getEffectiveTime());
				Date startTime = new Date(startStamp);

				long ts = startTime.getTime() - nowTime.getTime();
				long hours = 0;
				long minutes = 0;
				long seconds = 0;

				// Integer division truncates toward zero, so all three parts are 0 whenever ts
				// lies between -999 and 999: ts = 999 gives 0h 0m 0s, while ts = 1000 gives 1s and
				// waits for the next tick.
				hours = ts / (60 * 60 * 1000);
				minutes = (ts - hours * 60 * 60 * 1000) / (60 * 1000);
				seconds = (ts - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / (1000);

				if (hours == 0 && minutes == 0 && seconds == 0) {
	
					// Resetting to page 0 makes requestData reload from the top with the stored
					// range.
					isRefreshing = true;
					currentPage = 0;
					requestData();
				}
			}
		}
	}

	@Override
	public void requestData() {
		
		loadProducts(rangeStart, rangeEnd);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void setOnItemClick(int position) {
		// Copies the tapped item's fields into the extras passed to NewClaimsDetailActivity3.
		ProductsItem item = adapter.items.get(position);
		Bundle b = new Bundle();
		b.putString("id", item.getId());
		b.putString("claimSn", item.getClaimSn());
		b.putBoolean("isyuji", item.isYuji());
		b.putInt("isNewComerTag", item.getIsNewComerTag());
		b.putInt("isValidX", item.getIsValidX());
		b.putString("titleName", item.getTitleName());
		IntentUtils.startActivity(activity, NewClaimsDetailActivity3.class,b);
	}
}
