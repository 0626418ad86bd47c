/*
 * Shows a paged pull-to-refresh list of money market funds and opens a fund's web page when a row
 * is tapped. Both initData and requestData go through isOwnerActive, which builds a MoneyFundList
 * request for currentPage and pageSize. Its success callback parses the JSON, appends the items to
 * the adapter, keeps the web domain and reports the total page count to the base class. A UI
 * handler carries the redraw, tick and range messages, and the range message also starts a new
 * load.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.obraro.R;
import com.obraro.activitys.web.WebviewFund;
import com.obraro.adapter.MoneyFundAdapter;
import com.obraro.data.claims.MoneyFundList;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.response.ProductsMoneyFundBean;
import com.obraro.response.ProductsMoneyFundItem;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class MoneyMarketFundFragment extends ListFragmentBase implements
		AdapterView.OnItemClickListener {
	public static final int MSG_TICK = 11;
	public static final int MSG_SET_RANGE = 22;
	public static final int MSG_NOTIFY = 3;
	/**
	 * Messages run on the thread that created the fragment. MSG_TICK posts itself again every 1000
	 * ms, so once it is started it repeats.
	 */
	protected Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_NOTIFY:
				adapter.notifyDataSetChanged();
				break;
			case MSG_TICK:
				uiHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
				break;
			case MSG_SET_RANGE:
				// arg1 and arg2 become decimal text; for example, arg1 5 gives "5".
				rangeStart = "" + msg.arg1;
				rangeEnd = "" + msg.arg2;
				isOwnerActive();
				break;
			}
		}
	};

	private int showFlag = 1;
	private int sortType = 0;
	private String rangeStart = "";
	private String rangeEnd = "";
	private String webDomain;

	MoneyFundAdapter adapter;
	private long lastTime;
	private Handler parentHandler;
	private ProductsMoneyFundItem selectedItem;
	private MoneyFundList fundRequest;

	public MoneyMarketFundFragment() {

	}

	public MoneyMarketFundFragment(int showType, Handler parent) {
		parentHandler = parent;
		// showType 0 maps to showFlag 1 and showType 1 maps to showFlag 0. Any other value keeps
		// the default of 1.
		if (showType == 0)
			showFlag = 1;
		else if (showType == 1)
			showFlag = 0;
	}

	@Override
	public int getLayoutId() {
		return R.layout.pulllistview_normal1;
	}

	@Override
	public void initView() {
		super.initView();
		adapter = new MoneyFundAdapter(activity);
		// Scales against a 1920-pixel reference height using integer division. A 1920 screen gives
		// 215, and a 1280 screen gives 275200 / 1920 = 143.
		adapter.setSelectedIndex(screenHeight * 215 / 1920);
		innerListView.setAdapter(adapter);
		innerListView.setOnItemClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
		LogUtils.logWithTag("dev_user", "InvestmentFragment -> doSomething()");
		isOwnerActive();
	}

	@Override
	public int getListViewId() {
		return R.id.pull_lv1;
	}

	public void isOwnerActive() {
		fundRequest = new MoneyFundList(activity, new DataCallback() {
			@Override
			public void onGetDataSuccess(String response) {
				onDataLoaded(adapter);
				if (currentPage == 0)
					lastTime = 0;
				ProductsMoneyFundBean fundBean = JsonUtils.fromJson(response,
						ProductsMoneyFundBean.class);
				// A null parse shows a busy toast and ends the refresh without touching the
				// adapter or the paging state.
				if (null == fundBean) {
					ToastUtils.showShortRes(activity, R.string.net_busy);
					listView.onRefreshComplete();
					return;
				}

				webDomain = fundBean.getMwebDomain();
				ArrayList<ProductsMoneyFundItem> data = fundBean.getData();
				// Items are appended to what the adapter already holds, so successive pages
				// accumulate in one list.
				if (null != data && data.size() > 0) {
					for (int i = 0; i < data.size(); i++) {
						ProductsMoneyFundItem item =data.get(i);
						adapter.items.add(item);
					}
				}
				uiHandler.sendEmptyMessage(MSG_NOTIFY);
				// getPage() is used without a null check, so the response must carry a page
				// object.
				onPageLoaded(adapter, fundBean.getPage().getTotalPage());
			}

			@Override
			public void onGetDataFailed(int errCode, String msg) {
				onLoadFailed(adapter, msg);
			}
		});
		fundRequest.loadFunds(currentPage , pageSize);
	}

	@Override
	public void requestData() {
		if (currentPage == 0 && parentHandler != null) {
			// Pending copies of 1111 are removed first, so at most one sits in the parent's queue.
			parentHandler.removeMessages(1111);
			parentHandler.sendEmptyMessage(1111);
		}
		isOwnerActive();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are shifted by one, so row position 1 maps to adapter item 0.
		ProductsMoneyFundItem item = adapter.items.get(position - 1);
		Bundle bundle = new Bundle();
		// The URL is the domain from the last response plus a fundId query. For example, domain D
		// and id 7 give "D?fundId=7".
		bundle.putString("url", webDomain+"?fundId="+item.getFundId());
			bundle.putString("fundId", "" + item.getFundId());
			bundle.putBoolean("isRedirection", false);
			IntentUtils.startActivityWithExtras(activity, WebviewFund.class, bundle);
	}
}
