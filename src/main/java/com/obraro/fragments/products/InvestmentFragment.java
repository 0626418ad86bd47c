/*
 * Shows a paged, pull-to-refresh product list loaded through
 * ClaimInvestmentList.loadInvestmentsWithActivity using the base class's currentPage and pageSize.
 * Each loadProducts call builds a new request. Its callback appends the page to the adapter, posts
 * MSG_REFRESH_ADAPTER to handler6 to redraw the list, and reports the total page count to the base
 * class. Tapping a row opens NewClaimsDetailActivity3 with that item's fields.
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

@SuppressLint("ValidFragment")
public class InvestmentFragment extends ListFragmentBase implements View.OnClickListener,ListBaseAdapter.OnItemClickListener {

	private static final int TYPE_ALL = 0;
	private static final int TYPE_YUJI = 1;
	private static final int TYPE_ONLINE = 2;

	private static final int MODE_FIRST = 0;
	private static final int MODE_SECOND = 1;
	
	private ClaimInvestmentList productRequest;

	private int productStatus = 1;
	ProductsAdapter adapter;
	public static final int MSG_POLL = 0x0b;
	public static final int MSG_QUERY = 0x16;
	public static final int MSG_REFRESH_ADAPTER = 0x03;

	private int itemCount = 0;
	private ProductsItem currentItem;
	private String rangeStart = "";
	private String rangeEnd = "";

	/**
	 * Bound to the looper of the thread that creates the fragment, so the redraw requested from
	 * the data callback runs there.
	 */
	protected Handler handler6 = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
				case MSG_REFRESH_ADAPTER:
					adapter.notifyDataSetChanged();
					break;
				case MSG_POLL:

					// The poll only reschedules itself each second while the list is non-empty,
					// and does no work on the items.
					itemCount = adapter.items.size();
					if (itemCount > 0) {
						this.sendEmptyMessageDelayed(MSG_POLL, 1000);
					}
					break;
				case MSG_QUERY:

					// Stored on the fragment before a load starts; arg1 3 and arg2 6 give "3" and
					// "6".
					rangeStart = "" + msg.arg1;
					rangeEnd = "" + msg.arg2;
					loadProducts(rangeStart, rangeEnd);
					break;


				default:
					break;
			}
		};
	};
	public InvestmentFragment(){
		
	}
	
	public InvestmentFragment(int productStatus){
		
		// Swaps 0 and 1; any other value keeps the default of 1.
		if(productStatus == 0) {
			this.productStatus = 1;
		}else if(productStatus == 1) {
			this.productStatus = 0;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.pulllistview_normal1;
	}

	@Override
	public void initView() {
		super.initView();
		
		adapter = new ProductsAdapter(activity);
		adapter.setOnItemClickListener(this);
		innerListView.setAdapter(adapter);
	}
	
	@Override
	public void initData() {
		super.initData();
		
		LogUtils.logWithTag("zhaoys", "InvestmentFragment -> doSomething()");
		
		loadProducts("", "");
	}

	@Override
	public int getListViewId() {
		return R.id.pull_lv1;
	}

	public void loadProducts(String rangeStart, String rangeEnd) {

		// A new request object and callback are created on every load.
		productRequest = new ClaimInvestmentList(activity, new DataCallback() {
			@Override
			public void onGetDataSuccess(String json) {

				onDataLoaded(adapter);

				if (currentPage == 0) {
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
						// An empty or missing page still adds one null entry to the list.
						adapter.items.add(null);
					}
					// The redraw goes through handler6, so notifyDataSetChanged runs on the
					// handler's thread rather than inside the callback.
					handler6.sendEmptyMessage(MSG_REFRESH_ADAPTER);

					if (currentPage == 0) {
					}

					// Passes the server's total page count to the base class's paging.
					onPageLoaded(adapter,bean.getAppRemotePage().getPage().getTotalPage());
				}

			}
			@Override
			public void onGetDataFailed(int errorCode,String errorMsg) {
				onLoadFailed(adapter,errorMsg);
			}
		});

		productRequest.loadInvestmentsWithActivity( currentPage, pageSize, 0 , 0 );
	}
	
	@Override
	public void requestData() {
		
		// Refreshes and later pages always pass empty range strings.
		loadProducts("", "");
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void setOnItemClick(int position) {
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
