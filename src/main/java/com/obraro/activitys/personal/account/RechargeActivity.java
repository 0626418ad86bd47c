/*
 * Top-up screen. On init it hides the bank card views and requests the user's card through
 * BankMessageRequest. On success it shows the icon, name, card tail and limits, and stores the
 * single-transaction limit in single_quota. A parse or request failure closes the screen. On
 * commit, the amount must be non-empty, numeric, at least 10, and no larger than single_quota when
 * that is nonzero. The screen then opens RechargePaymentWebActivity for a result with the
 * formatted amount, and closes itself when that returns RESULT_OK.
 */
package com.obraro.activitys.personal.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.web.RechargePaymentWebActivity;
import com.obraro.data.account.identity.BankMessageRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.BankMessageItem;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.BankIconUtils;
import com.obraro.utils.MoneyFormatter;
import com.obraro.utils.layout.LogoLayoutParams;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 * @Title: RechargeActivity.java
 * @Package com.obraro.activitys.personal.account
 * @Description: 充值界面
 * 
 */
@InjectLayer(value = R.layout.layout_account_recharge, parent = R.id.rl_body_main)
@NBSInstrumented
public class RechargeActivity extends BaseActivity implements TraceFieldInterface {

	/***************************************************************************
	 * start view
	 **************************************************************************/
	@InjectAll
	SubViews subViews;

	class SubViews {
		EditText rechargeAmountEdi;// 充值输入框
		TextView paySingleTv;// 单笔限额
		TextView payOneDayTv;// 单日限额
		ImageView bankIcon;// 银行图标
		TextView bankNameTv;// 银行名称
		TextView cardNoTv;// 卡尾号
	}

	@InjectAll(value = { @InjectBinder(method = "onmyclick", listeners = OnClick.class) })
	ClickViews clickViews;

	class ClickViews {
		Button doCommit;// 确认充值按钮
	}

	/***************************************************************************
	 * end view
	 **************************************************************************/

	private BankMessageRequest bankMessageController;// 获取银行卡信息
	/**
	 * A value of 0 means unlimited. It is set from paySingle, where the server's -1 is mapped to
	 * 0.
	 */
	private long single_quota = 0;// 单笔限额，若不为0 则有限额

	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setRightIconGone();
		setTitle("充值");
		subViews.bankIcon.setLayoutParams(LogoLayoutParams.getRelativeParams());

		// The card views stay hidden until the data arrives. INVISIBLE keeps their space, so the
		// layout doesn't shift when they appear.
		hideBankcardInfoView();
		getBankMessage();// 获取银行卡信息
	}

	/**
	 * 隐藏银行卡信息
	 */
	private void hideBankcardInfoView() {
		subViews.bankIcon.setVisibility(View.INVISIBLE);
		subViews.bankNameTv.setVisibility(View.INVISIBLE);
		subViews.cardNoTv.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示银行卡信息
	 */
	private void showBankcardInfoView() {
		subViews.bankIcon.setVisibility(View.VISIBLE);
		subViews.bankNameTv.setVisibility(View.VISIBLE);
		subViews.cardNoTv.setVisibility(View.VISIBLE);
	}

	/**
	 * 获取银行卡信息
	 */
	private void getBankMessage() {
		showProDialog();
		// The controller and its callback are created once and reused; each call to getBankMessage
		// issues a new load.
		if (bankMessageController == null) {
			bankMessageController = new BankMessageRequest(this, new DataCallback() {

				@Override
				public void onGetDataSuccess(String data) {
					disProDialog();
					BankMessageItem bankMessageItem = JsonUtils.fromJson(data, BankMessageItem.class);
					// Without parsed data the limits are unknown, so the screen shows a busy
					// message and closes.
					if (bankMessageItem == null) {
						disProDialog();
						ToastUtils.show(RechargeActivity.this, R.string.net_busy);
						finish();
					} else {
						showBankcardInfoView();
						// 加载显示用户银行卡图标
						int ico = BankIconUtils.getBankIconRes(bankMessageItem.getBankCode());
						// -1 from BankIconUtils means there is no bundled icon for the bank code,
						// so the logo is loaded from its URL with ImageLoader.
						if (ico != -1) {
							subViews.bankIcon.setImageResource(ico);
						} else {
							ImageLoader.getInstance().displayImage(bankMessageItem.getLogoUrl(), subViews.bankIcon);
						}
						// 显示银行卡名称
						subViews.bankNameTv.setText(bankMessageItem.getBankName());
						// 显示尾号
						subViews.cardNoTv.setText("尾号 " + bankMessageItem.getCardNo() + " "
								+ (bankMessageItem.getCardType() == 2 ? "储蓄卡" : "信用卡"));

						// 单笔限额
						if (bankMessageItem.getPaySingle() == -1) {
							// The server's -1 means no limit. It is stored as 0 so the quota check
							// in onmyclick is skipped.
							subViews.paySingleTv.setText("单笔限额：无限额，");
							single_quota = 0;
						} else {
							subViews.paySingleTv.setText("单笔限额：" + bankMessageItem.getPaySingle() + "元，");
							// For example, a paySingle of 50000 stores 50000, so a 60000 top-up is
							// rejected.
							single_quota = bankMessageItem.getPaySingle();
						}

						// 单日限额
						if (bankMessageItem.getPayOneDay() == -1) {
							// The daily limit is only displayed; onmyclick doesn't check it.
							subViews.payOneDayTv.setText("单日限额：无限额");
						} else {
							subViews.payOneDayTv.setText("单日限额：" + bankMessageItem.getPayOneDay() + "元");
						}
					}
				}

				@Override
				public void onGetDataFailed(int code, String msg) {
					disProDialog();
					ToastUtils.show(RechargeActivity.this, msg);
					// Without card data the screen can't proceed, so it closes after showing the
					// message.
					finish();
				}
			});
		}
		bankMessageController.loadBankMessage();
	}

	@Override
	public void onLeftClick() {
		this.onBackPressed();
	}

	/**
	 * Tags the payment web screen's result so onActivityResult can recognise it.
	 */
	public static final int REQUEST_CODE_RECHARGE_WEB = 1001;

	private void onmyclick(View v) {
		switch (v.getId()) {
		case R.id.doCommit:// 确认充值按钮
			// The empty check comes first, so parsing is never tried on an empty string.
			if (StringUtils.isEmpty(getRechargeAmount())) {
				ToastUtils.show(this, "输入的充值金额不能为空");
				return;
			}

			try {
				// Input like "abc" throws and shows the format message. "9.99" parses but is below
				// 10 and is rejected.
				if (Double.parseDouble(getRechargeAmount()) < 10) {// 充值不能少于10
					ToastUtils.show(this, "充值金额不能少于10元");
					return;
				}
			} catch (Exception e) {// 充值金额格式不正确
				ToastUtils.show(this, "输入的充值金额格式不正确");
				return;
			}
			// The amount here has already parsed successfully above. For example, 20000 against a
			// quota of 10000 is rejected with the limit shown.
			if (single_quota != 0) {// 若单笔额度不为0，则有限额
				if (Double.parseDouble(getRechargeAmount()) > single_quota) {// 充值金额大于单笔额度
					ToastUtils.show(this, "单笔限额：" + single_quota + "元");
					return;
				}
			}

			Bundle bundle = new Bundle();
			// The payment screen gets the amount as formatted by MoneyFormatter under the key
			// "money".
			bundle.putString("money", MoneyFormatter.formatMoney(getRechargeAmount()));

			ActivityNavigator.startActivityForResult(this, RechargePaymentWebActivity.class, bundle,
					REQUEST_CODE_RECHARGE_WEB);
			break;
		}
	}

	/**
	 * Re-reads and trims the field on every call, so each check sees the current text.
	 */
	private String getRechargeAmount() {
		return subViews.rechargeAmountEdi.getText().toString().trim();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_RECHARGE_WEB:
			// Only RESULT_OK closes this screen; any other result leaves it open for another
			// attempt.
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;
		}
	}

	@Override
	public void onPostCreate(Bundle bundle) {
		// Reports the class's simple name to the tracing engine before the normal lifecycle step.
		NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
		super.onPostCreate(bundle);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
		super.onStop();
	}
}
