/*
 * Lists the user's investment repayments page by page in a pull-to-refresh list inherited from
 * ListActivityBase. initView reads an optional claimSn from the intent and requests the first
 * page. getListData sends the query with the base class's pageNum and pageSize. Its callback
 * appends the results, flags the item matching claimSn, and hands the total page count back to the
 * base class. Tapping a row opens its receipt detail, and the right title button opens the
 * investment record screen.
 */
package com.obraro.activitys.personal.huikuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.R;
import com.obraro.adapter.RepaymentAdapter;
import com.obraro.activitys.base.ListActivityBase;
import com.obraro.data.account.InvestmentReceiveListController;
import com.obraro.data.net.DataCallback;
import com.obraro.response.RepaymentBean;
import com.obraro.response.RepaymentItem;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase.Mode;

import java.util.ArrayList;

/**
 * 回款列表
 */

@InjectLayer(value = R.layout.pulllistview_huikuan, parent = R.id.rl_body_main)
public class RepaymentListActivity extends ListActivityBase implements
		AdapterView.OnItemClickListener {

	private RepaymentAdapter adapter;
	// 标的编号
	private String claimSn;

	class SubViews {
	}

	@InjectAll
	SubViews sv;

	class ClickViews {
	}

	@InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
	ClickViews cv;

	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setTitle("投资回款");
		setRightText("投资记录");

		adapter = new RepaymentAdapter(this);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			claimSn = b.getString("claimSn");
		}

		getListData();
	}

	/**
	 * Created on the first getListData call and reused for every later page, so its callback is
	 * built only once.
	 */
	InvestmentReceiveListController controller;

	@Override
	protected void getListData() {
		showProDialogCancel();
		if (controller == null) {
			controller = new InvestmentReceiveListController(this, new DataCallback() {
				@Override
				public void onGetDataSuccess(String backinfo) {
					// Runs the base class's preparation on the adapter before any new items are
					// appended.
					preProcess(adapter);
					RepaymentBean rb = JsonUtils.fromJson(backinfo,
							RepaymentBean.class);
					if (rb != null) {
						ArrayList<RepaymentItem> list = rb.getData();
						if (list != null && list.size() > 0) {
							// When a claimSn came with the intent, only the first item whose
							// claimSn equals it is flagged as the current investment; later
							// duplicates stay unflagged.
							if (!StringUtils.isEmpty(claimSn)) {
								for (int i = 0; i < list.size(); i++) {
									if (list.get(i).getClaimSn().equals(claimSn)) {
										list.get(i).setIsCurrentInvest(true);
										break;
									}
								}
							}
							adapter.items.addAll(list);
						}
						adapter.notifyDataSetChanged();
						// Hands the server's total page count to the base class's paging logic.
						finalProcess(adapter, rb.getPage().getTotalPage());
					} else {
						ToastUtils.show(RepaymentListActivity.this,
								R.string.net_busy);
						pullLv.onRefreshComplete();
					}
				}

				@Override
				public void onGetDataFailed(int falg, String errorInfo) {
					rollBackPage();
					disProDialog();
					pullLv.onRefreshComplete();
					// Codes 2 and 6 clear the stored login data, call getToken, send the user to
					// login and set the list to pull-from-start. Code -1 shows the server's
					// message. Any other code only dismisses the dialog and ends the refresh, with
					// no message.
					if (falg == 2 || falg == 6) {
						ToastUtils.show(RepaymentListActivity.this,
								"登录状态失效，请重新登录");
						App.clearLoginInfo();
						getToken();
						ActivityNavigator.toLogin(RepaymentListActivity.this);
						pullLv.onRefreshComplete();
						pullLv.setMode(Mode.PULL_FROM_START);
					} else if (falg == -1) {
						ToastUtils.show(RepaymentListActivity.this, errorInfo);
					}
				}
			});
		}
		controller.queryInvestmentReceiveList(pageNum, pageSize);
	}

	@Override
	public void onProdialogCancel() {
		super.onProdialogCancel();
		InvestmentReceiveListController.getInstance().cancel(this);
		finish();
	}

	private void onmyclick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A matching result resets pageNum to 0 and sets ifClearArray before reloading the list
		// from its first page.
		if (requestCode == 8888 && resultCode == RESULT_OK) {
			pageNum = 0;
			ifClearArray = true;
			getListData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		Bundle bs = new Bundle();
		// Items are read at position - 1, so ListView position 1 opens items[0]. The id and title
		// go out as strings, and + "" turns a null value into the text null.
		bs.putString("id", this.adapter.items.get(position - 1).getDetailId()
				+ "");
		bs.putString("title", this.adapter.items.get(position - 1).getTitle()
				+ "");
		ActivityNavigator.startActivity(this, ShoukuanDetail.class, bs);
	}

	@Override
	protected String getNoContentTip() {
		return "暂无回款记录";
	}

	@Override
	protected int getPullId() {
		return R.id.pull_lv;
	}

	@Override
	public void onLeftClick() {
		onBackPressed();
	}

	@Override
	public void onRightClick() {
		super.onRightClick();
		ActivityNavigator.startActivity(this, TouziJilu.class);
	}

}
