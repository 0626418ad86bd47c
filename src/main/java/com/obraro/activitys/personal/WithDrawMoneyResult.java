/*
 * Shows the withdrawal-success screen by reusing the recharge-result layout, filling its labels
 * with withdrawal text and showing the balance from the "money" extra in blue. The right title
 * action goes back to MainActivity with pageIndex 13, and the left one goes back. Tapping the
 * record row opens TradingRecordActivity. Both forward paths finish this screen.
 */
package com.obraro.activitys.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.utils.IntentUtils;

public class WithDrawMoneyResult extends BaseActivity2 {

	@BindView(R.id.recordTv)
	TextView recordTv;
	@BindView(R.id.subTitle1)
	TextView subTitle1;
	@BindView(R.id.subTitle2)
	TextView subTitle2;

	@BindView(R.id.subTitle3)
	TextView subTitle3;

	@BindView(R.id.content1)
	TextView content1;

	@BindView(R.id.content2)
	TextView content2;

	@BindView(R.id.content3)
	TextView content3;

	@BindView(R.id.toRecord)
	RelativeLayout toRecord;

	private String money;

	@Override
	protected int getContentView() {
		return R.layout.activity_recharge_result;
	}

	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setLeftIconGone();
		setTitle("提现成功");
		setRightText("完成");
		subTitle1.setText("提现成功！");
		subTitle2.setText("努力提现中...");
		subTitle3.setText("银行到账");
		content1.setText("示例理财携手太平洋保险保障您的资金安全");
		content2.setText("工作日预计2小时到账，非工作日T+1到账，请注意关注账户余额变动");
		recordTv.setText("我的提现记录");
		// Runs after the fixed labels are set, so content3 is the only label that depends on the
		// intent extras.
		initData();
	}

	private void initData() {
		Bundle bundle = this.getIntent().getExtras();
		// Without extras, content3 keeps its layout text. A bundle that lacks "money" still
		// reaches here and concatenates null into the amount.
		if(null != bundle){
			money = bundle.getString("money");
			content3.setText(Html.fromHtml("提现成功后您的账户余额为："
					+ "<font color=\"#229eff\">" + money + "元</font>"));
		}
	}

	@Override
	public void onLeftClick() {
		onBackPressed();
	}

	@Override
	public void onRightClick() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("pageIndex", 13);
		// CLEAR_TOP together with SINGLE_TOP removes the activities above an existing MainActivity
		// and gives that instance the new intent, so no second copy is created.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtras(bundle);
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@OnClick(R.id.toRecord)
	void OnClick(View view) {
		switch (view.getId()) {
			case R.id.toRecord:

				IntentUtils.openActivity(this, TradingRecordActivity.class);
				// Finishing here keeps Back on the record list from returning to this result
				// screen.
				finish();
				break;
		}
	}
}
