/*
 * Shows a paged list of booking-history entries requested with status 2. initView builds the
 * adapter, and initData then calls loadData(true) for the first page. Each load-more request moves
 * currentPage forward and calls loadData(false). The request callback appends each returned page
 * and uses the page's totalPage and currentPage to decide whether load-more stays on. On failure
 * or an unreadable response, pull-to-refresh is re-enabled and a failed load-more page is taken
 * back by decrementing currentPage.
 */
package com.obraro.fragments.account.book;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obraro.R;
import com.obraro.adapter.BookHisAdapter;
import com.obraro.activitys.MainActivity;
import com.obraro.data.account.identity.QunmeiListRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseListFragment;
import com.obraro.response.BookHisBean;
import com.obraro.response.BookHisEntity;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;

import java.util.ArrayList;

public class BookedListFragment extends BaseListFragment {

	public static final int REFRESH_STOP_MSG = 10;

	private QunmeiListRequest request;
	private BookHisAdapter adapter;
	private ArrayList<BookHisEntity> bookList;

	public static BookedListFragment initDialog() {
		return new BookedListFragment();
	}

	@Override
	public int getLayoutId() {
		return R.layout.recyclerview_booked_his;
	}

	@Override
	public void initView() {
		super.initView();
		setupRecyclerView();
	}

	@Override
	protected String getEmptyText() {
		return "暂无记录";
	}

	/**
	 * initView calls this after super.initView(). loadData reads the adapter created here, so
	 * loadData must not run before initView.
	 */
	private void setupRecyclerView() {
		adapter = new BookHisAdapter(new ArrayList<BookHisEntity>());
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

			@Override
			public void onLoadMoreRequested() {
				// The page counter moves forward before the request is sent. The failure paths
				// decrement it again, so the next load-more asks for the same page.
				++currentPage;
				loadData(false);
			}
		});
		adapter.setEmptyView(createEmptyView());
		// Status 2 is stored on the adapter, and the same value is passed as the last argument of
		// loadQunmeiList below.
		adapter.setStatus(2);

		recyclerView.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

			}
		});
		recyclerView.setAdapter(adapter);
	}

	@Override
	public int getRecyclerViewId() {
		return R.id.rv_list1;
	}

	@Override
	public int getSwipeLayoutId() {
		return R.id.swipeLayout1;
	}

	@Override
	public void initData() {
		loadData(true);
	}

	@Override
	public void loadData(final boolean refresh) {
		// A refresh turns load-more off, and a load-more turns pull-to-refresh off, so the two
		// cannot overlap. Pull-to-refresh is re-enabled on every callback path, but load-more is
		// re-enabled only when more pages remain.
		if (refresh) {
			adapter.setEnableLoadMore(false);
		} else {
			swipeRefreshLayout.setEnabled(false);
		}
		// A new request object is built on every call and replaces the previous reference.
		request = new QunmeiListRequest(activity, new DataCallback() {
			@Override
			public void onGetDataSuccess(String jsonData) {
				swipeRefreshLayout.setRefreshing(false);
				onDataLoaded(adapter);
				BookHisBean bookHisBean = JsonUtils.fromJson(jsonData, BookHisBean.class);
				// On a null parse result swipe refresh is re-enabled and a load-more page is
				// stepped back, as in onGetDataFailed.
				if (bookHisBean == null) {
					ToastUtils.showShortRes(activity, R.string.net_busy);
					swipeRefreshLayout.setEnabled(true);
					adapter.loadMoreComplete();
					if (currentPage != 0) {
						adapter.loadMoreFail();
						--currentPage;
					}
				} else {
					// Each page's entries are appended after those already shown. A null data list
					// leaves the contents as they are and only redraws.
					bookList = bookHisBean.getData();
					if (bookList != null) {
						adapter.addData(bookList);
					} else {
						adapter.notifyDataSetChanged();
					}
					// The response must carry a page object, since getPage() is dereferenced
					// without a check. Example: with totalPage 3, currentPage 1 gives 1 < 3, so
					// load-more stays on; at currentPage 3 the footer shows the end and load-more
					// is switched off.
					pageOffset = bookHisBean.getPage().getTotalPage();
					scrollOffset = bookHisBean.getPage().getCurrentPage();
					if (scrollOffset < pageOffset) {
						// 还有下一页，开启加载更多
						adapter.loadMoreComplete();
						adapter.setEnableLoadMore(true);
					} else {
						// 已是最后一页，关闭加载更多
						adapter.loadMoreEnd();
						adapter.setEnableLoadMore(false);
					}
					swipeRefreshLayout.setEnabled(true);
				}
			}

			@Override
			public void onGetDataFailed(int errorCode, String errorMsg) {
				swipeRefreshLayout.setRefreshing(false);
				swipeRefreshLayout.setEnabled(true);
				adapter.loadMoreComplete();
				// On page 0 the empty view is set again, so a list with no rows shows its
				// placeholder. On later pages only the load-more footer reports the failure.
				if (currentPage == 0) {
					adapter.setEmptyView(createEmptyView());
				} else {
					adapter.loadMoreFail();
					--currentPage;
				}
			}
		});
		// The status argument 2 matches the status given to the adapter in setupRecyclerView.
		request.loadQunmeiList(currentPage, pageSize, 2);
	}

	/**
	 * 停止刷新
	 */

	Handler handler3 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH_STOP_MSG:
				swipeRefreshLayout.setRefreshing(false);
				break;
			}
		};
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// An analytics event is sent on every resume, but only while MainActivity.curRdoIndex is
		// 2.
		if (MainActivity.curRdoIndex == 2) {
			com.umeng.analytics.MobclickAgent.onEvent(activity, "d_10001");
		}
	}

}
