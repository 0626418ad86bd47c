/*
 * Shows the repayment detail of one investment: rate, amount, expected income, term, a list of
 * receipt records, and a circular progress image with its percentage. initView reads id and title
 * from the intent, sets up the pull-to-refresh list and a zero-progress circle, then calls
 * getData. getData queries by id and passes the parsed bean to dealData, which fills the views.
 * dealData also stores claimSn, which onRightClick later sends to the agreement web page.
 */
package com.obraro.activitys.personal.huikuan;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.R;
import com.obraro.adapter.ListBaseAdapter;
import com.obraro.adapter.RepaymentLogAdapter;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.web.WebviewNormal;
import com.obraro.data.account.ReceiveInfoController;
import com.obraro.data.net.DataCallback;
import com.obraro.response.ShoukuandetailBean;
import com.obraro.response.zq.ReceiptDetailItem;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase.Mode;
import com.obraro.widgets.pulltorefresh.PullToRefreshListView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/****
 * 收款明细
 */
@InjectLayer(value = R.layout.layout_account_shoukuandetail, parent = R.id.rl_body_main)
public class ShoukuanDetail extends BaseActivity implements ListBaseAdapter.OnItemClickListener {

	private final int FRAGMENT_NUM = 2;

	class SubViews {
		PullToRefreshListView pull_lv;
		TextView rateTv;
		TextView inverstmentAmountTv;
		TextView anticipatedIncomeTv;
		TextView durationTv;
		TextView durationUnitTv;
		TextView contentTv;
		ImageView proImg;
	}

	@InjectAll
	SubViews sv;

	class ClickViews {
	}

	@InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
	ClickViews cv;

	public void onmyclick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	private ListView listview;
	private RepaymentLogAdapter adapter;

	private boolean ifClearArray = false;

	private String id = "";
	private String title = "";

	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setTitle("收款明细");

		setRightText("合同协议");

		Bundle b = getIntent().getExtras();
		// Without extras it shows an error toast and calls finish. The setup below still runs, and
		// id keeps its initial value.
		if (b != null) {
			id = b.getString("id");
			title = b.getString("title");
		} else {
			ToastUtils.show(this, "数据异常");
			finish();
		}
		sv.pull_lv.setOnRefreshListener(listener);
		// Only pull-down is enabled in this mode.
		sv.pull_lv.setMode(Mode.PULL_FROM_START);
		listview = sv.pull_lv.getRefreshableView();
		adapter = new RepaymentLogAdapter(this);
		adapter.setOnItemClickListener(this);
		listview.setAdapter(adapter);

		// 构建中心圆形
		sv.proImg.setBackgroundDrawable(StringUtils.buildProgressDrawable(this,
				0, R.drawable.circle_list_remaining,
				R.drawable.circle_list_bought, R.drawable.circle_list_top));
		// Sizes the circle as a share of initHeight, multiplying before dividing so integer math
		// keeps precision. An initHeight of 1920 gives 215; 1280 gives 143 (275200 / 1920,
		// truncated).
		DensityUtils.setHeight(sv.proImg, initHeight * 215 / 1920);
		DensityUtils.setWidth(sv.proImg, initHeight * 215 / 1920);

		getData();
	}

	protected PullToRefreshBase.OnRefreshListener2 listener = new PullToRefreshBase.OnRefreshListener2<View>() {

		@Override
		public void onPullDownToRefresh(
				com.obraro.widgets.pulltorefresh.PullToRefreshBase<View> refreshView) {
			// Stamps the pull header with the current date and time in abbreviated form before
			// reloading.
			String label = DateUtils.formatDateTime(ShoukuanDetail.this,
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);

			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			ifClearArray = true;
			getData();
		}

		@Override
		public void onPullUpToRefresh(
				com.obraro.widgets.pulltorefresh.PullToRefreshBase<View> refreshView) {
			getData();
		}

	};

	protected void getData() {
		showProDialog();
		// A new controller and callback are created on every call, and each request is keyed only
		// by id.
		ReceiveInfoController controller = new ReceiveInfoController(this,
				new DataCallback() {

					@Override
					public void onGetDataSuccess(String backinfo) {
						disProDialog();
						ShoukuandetailBean bean = JsonUtils.fromJson(backinfo,
								ShoukuandetailBean.class);
						if (bean != null) {
							dealData(bean);
						} else {
							ToastUtils.show(ShoukuanDetail.this, "数据异常，请稍后再试");
							finish();
						}
					}

					@Override
					public void onGetDataFailed(int falg, String errorInfo) {
						disProDialog();
						if (falg == -1) {
							ToastUtils.show(ShoukuanDetail.this, errorInfo);
						}
						// Any failure closes the screen, as does an unparseable reply; only code
						// -1 shows the server's error text first.
						finish();
					}
				});
		controller.queryReceiveInfo(id);
	}

	protected void dealData(ShoukuandetailBean datasBean) {
		// claimSn is kept in a field for onRightClick and shown in parentheses as the subtitle.
		claimSn = datasBean.getClaimSn();
		showSubTitle("(" + claimSn + ")");

		sv.rateTv.setText(datasBean.getRate() + "%");
		sv.inverstmentAmountTv.setText(datasBean.getInverstmentAmountF() + "");
		sv.anticipatedIncomeTv.setText(datasBean.getAnticipatedIncomeF() + "");
		sv.durationTv.setText(datasBean.getDuration() + "");
		sv.durationUnitTv.setText(DateUtils2.getUnitName(datasBean
				.getDurationUnit()));

		ArrayList<ReceiptDetailItem> list = datasBean.getReceiveLogs();
		if (list != null && list.size() > 0) {
			// 将数据装载到adapter
			adapter.items.clear();
			adapter.items.addAll(list);
			if (list.size() != 0) {
				// Locale.US fixes the decimal separator to a dot, so Double.parseDouble can read
				// the text back under any device locale. The pattern rounds the ratio to two
				// places.
				DecimalFormat df = new DecimalFormat(".00", new DecimalFormatSymbols(Locale.US));
				// Progress is (size - getReceiptNums()) / size, rounded to hundredths. With 4
				// records and getReceiptNums() of 1, l is 3, 0.75 formats as .75 and becomes 75.
				// With getReceiptNums() of 0 the ratio formats as 1.00, which becomes 100.
				int l = list.size() - datasBean.getReceiptNums();
				int size = list.size();// 总次数
				String progressText = df.format((double) l / size);
				LogUtils.d("进度：" + progressText);
				int progressPercent = (int) (Double.parseDouble(progressText) * 100);
				sv.proImg.setBackgroundDrawable(StringUtils.buildProgressDrawable(
						this, progressPercent, R.drawable.circle_list_remaining,
						R.drawable.circle_list_bought,
						R.drawable.circle_list_top));
				sv.contentTv.setText(progressPercent + "%");
			} else {
				sv.proImg.setBackgroundDrawable(StringUtils.buildProgressDrawable(
						this, 0, R.drawable.circle_list_remaining,
						R.drawable.circle_list_bought,
						R.drawable.circle_list_top));
				sv.contentTv.setText("0%");
			}


			// Ends the refresh animation and redraws the list with the new records.
			sv.pull_lv.onRefreshComplete();
			adapter.notifyDataSetChanged();
		} else {
			sv.pull_lv.onRefreshComplete();
		}
	}

	@Override
	public void setOnItemClick(int position) {
	}

	@Override
	public void onLeftClick() {
		onBackPressed();
	}

	/**
	 * Filled by dealData, so it keeps its initial value until the detail has loaded.
	 */
	private String claimSn = "";

	@Override
	public void onRightClick() {
		super.onRightClick();
		// Opens the agreement page in WebviewNormal with a form-style postData string carrying
		// channel, version, the current user token and this screen's claimSn.
		Bundle bs = new Bundle();
		bs.putString("url", "https://api.lending.example/claims/contract/transfer.htm?");
		bs.putString("title", "借款转让协议");
		bs.putString("postData", "channel=android&version=1.0&token="
				+ App.getUserToken() + "&claimSn=" + claimSn);
		ActivityNavigator.startActivity(this, WebviewNormal.class, bs);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
