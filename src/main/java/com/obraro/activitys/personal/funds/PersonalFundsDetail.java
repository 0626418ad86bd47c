/*
 * Shows the details of one fund holding or one redemption, chosen by the "from" extra naming the
 * fragment that opened it, and lists that order's earnings in a pull-to-refresh list. initView
 * fills the header from the serialized record in the extras, stores the order id, attaches the
 * earnings adapter and makes the first getListData call. getListData builds one
 * FpInterestLogController on first use; its callback appends each page to the adapter and passes
 * paging to the base class helpers. The redeem button is shown only for purchase records that
 * allow it, and it opens RedeemOperation with the order id and redeemable amount.
 */
package com.obraro.activitys.personal.funds;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.adapter.FundsEarningsAdapter;
import com.obraro.activitys.base.ListActivityBase2;
import com.obraro.data.financing.FpInterestLogController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.account.funds.FundsHolderRecordFragment;
import com.obraro.fragments.account.funds.FundsRedemptionRecordFragment;
import com.obraro.response.funds.FundsEarningsBean;
import com.obraro.response.funds.FundsEarningsItem;
import com.obraro.response.funds.FundsPurchaseRecordItem;
import com.obraro.response.funds.FundsRedeemRecordItem;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class PersonalFundsDetail extends ListActivityBase2{
	@BindView(R.id.amountTitleTv)
	TextView amountTitleTv;
	@BindView(R.id.amountTv)
	TextView amountTv;
	@BindView(R.id.yieldRateTv)
	TextView yieldRateTv;
	@BindView(R.id.periodTv)
	TextView periodTv;
	@BindView(R.id.deadlineTv)
	LinearLayout deadlineTv;
	@BindView(R.id.re1)
	RelativeLayout re1;
	@BindView(R.id.payTimeTv)
	TextView payTimeTv;
	@BindView(R.id.repurchaseTimeTv)
	TextView repurchaseTimeTv;
	@BindView(R.id.redeemTimeLin)
	LinearLayout redeemTimeLin;
	@BindView(R.id.applyRedeemBtn)
	Button applyRedeemBtn;
	@BindView(R.id.re2)
	RelativeLayout re2;
	@BindView(R.id.title)
	LinearLayout title;
	@BindView(R.id.pull_lv_earnings)
	PullToRefreshListView pull_lv_earnings;
	@BindView(R.id.re3)
	RelativeLayout re3;

	/**
	 * Set only when the screen was opened from the holder-record list; the redeem click also
	 * checks it before filling the bundle.
	 */
	private FundsPurchaseRecordItem purchaseRecord;
	/**
	 * Set only when the screen was opened from the redemption-record list.
	 */
	private FundsRedeemRecordItem redeemRecordItem;
	private FundsEarningsAdapter earningsAdapter;
	/**
	 * Created on the first getListData call and reused for every later page request.
	 */
	private FpInterestLogController earningsController;
	/**
	 * Order id of whichever record is shown; it is sent with every earnings request and passed on
	 * to RedeemOperation.
	 */
	private String orderId;

	@Override
	protected int getContentView() {
		return R.layout.layout_personal_funds_detail;
	}

	@OnClick({ R.id.applyRedeemBtn })
	void OnClick(View v) {
		switch (v.getId()) {
		case R.id.applyRedeemBtn:
			Bundle bd =new Bundle();
			// Without a purchase record the bundle is sent empty, so RedeemOperation receives no
			// order id or amount.
			if (purchaseRecord != null) {
				bd.putString("orderId", orderId);
				bd.putString("canRepurchaseAmount", purchaseRecord.getCanRepurchaseAmount());
			}
			IntentUtils.startWithBundle(this, RedeemOperation.class, bd);
			break;
		default:
			break;
		}
	}

	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setRightIconGone();
		Bundle details = getIntent().getExtras();
		// The simple class name of the launching fragment, which picks both the extras key to read
		// and which rows and buttons to show.
		String from = details.getString("from");

		if (FundsHolderRecordFragment.class.getSimpleName().equals(from)) {
			// purchase
			amountTitleTv.setText("投资金额");
			// Purchases have no redemption time, so that row is hidden.
			redeemTimeLin.setVisibility(View.GONE);
			purchaseRecord = (FundsPurchaseRecordItem) details.getSerializable("funds.purchase");
			// Only a value of exactly 1 shows the button; any other value hides it.
			if (purchaseRecord.getCanRepurchase() == 1) {
				applyRedeemBtn.setVisibility(View.VISIBLE);
			} else {
				applyRedeemBtn.setVisibility(View.GONE);
			}
			orderId = purchaseRecord.getOrderId();
			setTitle(purchaseRecord.getProductName());
			amountTv.setText(purchaseRecord.getAmountCN());
			yieldRateTv.setText(purchaseRecord.getYieldRate());
			periodTv.setText(purchaseRecord.getPeriod());
			payTimeTv.setText(DateUtils2.formatTimestamp(purchaseRecord.getPayTime(), "yyyy-MM-dd HH:mm:ss"));

		} else if (FundsRedemptionRecordFragment.class.getSimpleName().equals(from)) {
			// redeem
			amountTitleTv.setText("赎回金额");
			redeemTimeLin.setVisibility(View.VISIBLE);
			// The button stays hidden for records that are already redemptions.
			applyRedeemBtn.setVisibility(View.GONE);
			redeemRecordItem = (FundsRedeemRecordItem) details.getSerializable("funds.redeem");
			orderId = redeemRecordItem.getOrderId();
			setTitle(redeemRecordItem.getProductName());
			// For redemptions the amount row shows the redeemed amount rather than the invested
			// amount.
			amountTv.setText(redeemRecordItem.getRepurchaseAmountCN());
			yieldRateTv.setText(redeemRecordItem.getYieldRate());
			periodTv.setText(redeemRecordItem.getPeriod());
			payTimeTv.setText(DateUtils2.formatTimestamp(redeemRecordItem.getPayTime(), "yyyy-MM-dd HH:mm:ss"));
			repurchaseTimeTv.setText(DateUtils2.formatTimestamp(redeemRecordItem.getRepurchaseTime(), "yyyy-MM-dd HH:mm:ss"));
		}

		// The adapter must exist before getListData runs, because the callback appends straight
		// into earningsAdapter.dataList.
		earningsAdapter = new FundsEarningsAdapter(this);
		listview.setAdapter(earningsAdapter);
		getListData();
	}

	@Override
	protected int getPullId() {
		return R.id.pull_lv_earnings;
	}

	@Override
	protected void getListData() {
		if (earningsController == null) {
			earningsController = new FpInterestLogController(PersonalFundsDetail.this, new DataCallback() {

				@Override
				public void onGetDataSuccess(String result) {
					// The base class gets the adapter before this page's items are added.
					preProcess(earningsAdapter);
					FundsEarningsBean fundsList = JsonUtils.fromJson(result, FundsEarningsBean.class);
					// A result that cannot be parsed into a FundsEarningsBean shows the
					// busy-network toast and ends the refresh without changing the list.
					if (fundsList == null) {
						ToastUtils.showShortRes(PersonalFundsDetail.this, R.string.net_busy);
						pullLv.onRefreshComplete();
					} else {
						ArrayList<FundsEarningsItem> items = fundsList.getData();
						// Each response is appended, so loaded pages build up in one list.
						earningsAdapter.dataList.addAll(items);
						earningsAdapter.notifyDataSetChanged();
						// totalPage lets the base class decide whether further pages can be
						// requested.
						finalProcess(earningsAdapter, fundsList.getPage().getTotalPage());
					}
				}

				@Override
				public void onGetDataFailed(int errCode, String errMsg) {
					failedProcess(earningsAdapter, errMsg);
				}
			});
		}
		// pageNum and pageSize are fields of ListActivityBase2 and are sent as they stand at the
		// time of the call.
		earningsController.fetchInterestLog(orderId, this.pageNum, this.pageSize);
	}

	@Override
	public void onLeftClick() {
		onBackPressed();
	}

}
