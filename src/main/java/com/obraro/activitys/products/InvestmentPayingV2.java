/*
 * Runs the payment screen for investing in a claim. It reads the claim serial, name, remaining
 * days, amount and invitation code from the launching intent, then loads pay detail and may
 * preselect a red packet. The user's coupon and red-packet choices are held in fields, and every
 * change passes through a deal method, then a refresh view method, then showIndeedPay.
 * showIndeedPay recomputes amount minus coupon value minus red packet, updates the pay button and
 * requests expected revenue. Pressing the pay button creates an order, and only its returned
 * orderId lets the base class's cashier fragment proceed.
 */
package com.obraro.activitys.products;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.PayingBaseActivity;
import com.obraro.activitys.personal.coupons.InvestmentCashRedPacketsActivity;
import com.obraro.activitys.personal.coupons.MMCoupons;
import com.obraro.activitys.web.P2PPaymentWebActivity;
import com.obraro.data.account.IncInterestController;
import com.obraro.data.account.ClaimBidController;
import com.obraro.data.account.ClaimPayDetailController;
import com.obraro.data.account.UsableCashredController;
import com.obraro.data.interest.IncInterestBonus;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.products.PaymentSessionHolder;
import com.obraro.response.PayCashCoupon;
import com.obraro.response.PayDetailBean;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.MoneyFormatter;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.SpanUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.OrderCancelTipMsgDialogFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买资产-V2
 * 
 */
@InjectLayer(value = R.layout.layout_product_invest_pay_v2, parent = R.id.rl_body_main)
@NBSInstrumented
public class InvestmentPayingV2 extends PayingBaseActivity implements TraceFieldInterface {

	/**
	 * Views are injected into sv by the InjectAll annotation; unlike cv, these views get no click
	 * binding here.
	 */
	@InjectAll
	SubViews sv;
	/**
	 * Every view in ClickViews has its clicks bound to onmyclick, which switches on the view id.
	 */
	@InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
	ClickViews cv;

	/**
	 * 以下从债权项目过来时组织数据
	 */
	private String claimSn = "";
	private String zhaiquanTitleName;// 债权项目的title
	private String remainInterestDays = "";// 剩余计息天数
	private BigDecimal invstAmount = BigDecimal.ZERO;// 购买金额
	/**
	 * Drives the coupon checkbox in refreshMMCouponsView; dealMMCouponsData sets it true and
	 * resetCouponData sets it false.
	 */
	private boolean couponAvailable = false;// 是否已选用MM券
	private String couponId = "";// MM券
	/**
	 * 101 marks a rate coupon: its cash value is forced to zero and it raises the rate by
	 * couponInterest instead of lowering the payment.
	 */
	private int couponType = 0;// MM券类型
	private double couponInterest = 0;// 当前MM券的加息利率
	/**
	 * Subtracted from the investment in getIndeedPayment; stays zero for a type 101 coupon.
	 */
	private BigDecimal couponValue = BigDecimal.ZERO;// 当前MM券价值
	private String rateCouponId = "";// 加息券id
	/**
	 * Set when the chosen coupon plus red packet would reach or exceed the amount; showIndeedPay
	 * then shows a warning toast.
	 */
	private boolean couponOverInvestments = false;
	private String redPacketId = "";// 红包id
	private BigDecimal redPacketAmount = BigDecimal.ZERO;// 红包金额
	private long current_money_num;// 当前投资金额

	/**
	 * 以下为支付的必要参数
	 */
	private PayDetailBean payDetail;// PayDetailController接口返回需要展示的数据
	/**
	 * Created on the first generateOrder call and reused, so its callback is fixed from then on.
	 */
	private ClaimBidController generateOrderController;// 生成订单
	private String invitationCode = "";// 邀请码
	/**
	 * Filled from the order response and read by the base class through getOrderId.
	 */
	private String orderId = "";// GenerateOrderController返回的订单ID

	/**
	 * 以下为需要的控制器
	 */
	private IncInterestBonus revenueController;// 预期收益控制器
	/**
	 * This controller and the two below are created lazily on first use and kept for the
	 * activity's life.
	 */
	private IncInterestController getAdditionalRevenueController; // 附加收益控制器
	private UsableCashredController priorityRedPacketController;
	private ClaimPayDetailController payDetailController;

	class SubViews {
		LinearLayout lily_add_interest;// 附加收益线性布局
		TextView invstAmountTv;// 投资金额
		TextView tv_remain;// 剩余天数
		CheckBox couponCheckbox;// MM券
		TextView toSelectCoupon;
		CheckBox redPacketCheckbox;// 现金红包
		TextView toSelectRedPacket;
		TextView incomeMoneyTv;// 预期收益
		TextView cashBonusTv;
		TextView bonusRateTv;
		LinearLayout cashBonusLl;// 加息奖励
		TextView additionalRevenueTv;// 附加收益
		FrameLayout fragmentContainer;

	}

	class ClickViews {
		LinearLayout mmQuanLin;
		LinearLayout redPacketLin;
		Button gotoInvestBtn;
	}

	@Override
	public void initView() {

		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setTitle("投资");
		setRightIconGone();

		// fragmentContainer is the id returned by getContainerViewId, where the base class places
		// the payment content.
		sv.fragmentContainer.setVisibility(View.VISIBLE);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {

			claimSn = bundle.getString("claimSn");
			zhaiquanTitleName = bundle.getString("zhaiquanTitleName");
			remainInterestDays = bundle.getString("remainInterestDays");
			sv.tv_remain.setText(remainInterestDays + "天");
			// Built from the double's string form, so 1000.0 gives BigDecimal "1000.0", not the
			// binary expansion of the double.
			invstAmount = new BigDecimal("" + bundle.getDouble("money"));
			current_money_num = invstAmount.longValue();
			sv.invstAmountTv.setText(MoneyFormatter.formatAmount(invstAmount
					.doubleValue()));
			// First display uses the full amount, before any coupon or red packet, and also starts
			// the first revenue request.
			showIndeedPay(invstAmount);
			invitationCode = bundle.getString("invitationCode");

			// "zhaocaimiao" preselects and locks the coupon row labelled 体验金 and hides red
			// packets; "wangcaimiao" hides the coupon row; "jucaimiao" hides it but still looks up
			// a red packet, as do all other names.
			if ("zhaocaimiao".equals(zhaiquanTitleName)) {
				sv.couponCheckbox.setChecked(true);
				sv.couponCheckbox.setText("体验金");
				cv.mmQuanLin.setClickable(false);
				cv.redPacketLin.setVisibility(View.GONE);
				showJXView(false);
			} else if ("wangcaimiao".equals(zhaiquanTitleName)) {// wangcaimiao 没有MM券和加息
				cv.mmQuanLin.setVisibility(View.GONE);
				showJXView(false);
			} else if ("jucaimiao".equals(zhaiquanTitleName)) {// jucaimiao 没有MM券和加息
				cv.mmQuanLin.setVisibility(View.GONE);
				showJXView(false);
				getPriorityUseRedPacket();

			} else {
				getPriorityUseRedPacket();
			}
			// Requested in every branch; its response supplies the default coupon and the balances
			// for the cashier data.
			getPayDetail(claimSn);
		} else {
			// Without extras nothing can be priced, so the screen closes.
			ToastUtils.show(this, "数据异常，请稍后再试");
			finish();
		}
	}

	/**
	 * 
	 * @Description:控制附加收益布局的显示
	 * @param show
	 *            显示标志
	 */
	private void showJXView(boolean show) {
		if (show)
			sv.lily_add_interest.setVisibility(View.VISIBLE);
		else
			sv.lily_add_interest.setVisibility(View.GONE);

	}

	/**
	 * 
	 * @Description: PayingBaseActivity要求的支付内容的container；
	 * 
	 */
	@Override
	protected int getContainerViewId() {
		return R.id.fragmentContainer;
	}

	/**
	 * Response gives formatted base interest and an optional cash bonus; failures are ignored and
	 * the previous text stays.
	 */
	private void getRevenue(String claimSn, String investAmount) {
		if (revenueController == null) {
			revenueController = new IncInterestBonus(this,
					new DataCallback() {

						@Override
						public void onGetDataSuccess(String responseStr) {
							try {
								JSONObject response = NBSJSONObjectInstrumentation.init(
										responseStr);
								String formattedRawInterest = response
										.getString("formattedRawInterest");
								sv.incomeMoneyTv.setText(""
										+ formattedRawInterest);
								double cashBonus = response
										.getDouble("cashBonus");
								String formattedBonusRate = response
										.getString("formattedBonusRate");

								// The bonus row shows only for a non-zero cashBonus, with its rate
								// in brackets.
								if (cashBonus != 0) {
									sv.cashBonusTv.setText(""
											+ response.getString("formattedCashBonus"));
									sv.bonusRateTv.setText("（+"
											+ formattedBonusRate + "%）");
									sv.cashBonusLl.setVisibility(View.VISIBLE);
								} else {
									sv.cashBonusLl.setVisibility(View.GONE);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onGetDataFailed(int errorCode,
								String errorMsg) {

						}
					});
		}
		revenueController.fetchIncInterestBonus(claimSn, investAmount);
	}

	/**
	 * 获取支付详情
	 * 
	 */
	public void getPayDetail(String claimSn) {
		// Both callbacks dismiss this dialog before acting on the result.
		showProDialogCancel();
		if (payDetailController == null) {
			payDetailController = new ClaimPayDetailController(this,
					new DataCallback() {

						@Override
						public void onGetDataSuccess(String responseStr) {
							disProDialog();
							// A response that does not parse into PayDetailBean closes the screen.
							payDetail = JsonUtils.fromJson(responseStr,
									PayDetailBean.class);
							if (payDetail != null) {
								dealPayDetail(payDetail);
							} else {
								ToastUtils.show(InvestmentPayingV2.this,
										"数据异常，请稍后重试");
								finish();
							}
						}

						@Override
						public void onGetDataFailed(int errorCode,
								String errorMsg) {
							disProDialog();
							// An empty message closes the screen with a generic toast.
							if (StringUtils.isEmpty(errorMsg)) {
								ToastUtils.show(InvestmentPayingV2.this,
										"数据异常，请稍后重试");
								finish();
							} else {
								// Codes 2 and 6 are handled as an expired login: state is cleared,
								// getToken runs and the login screen opens, without finishing this
								// activity.
								if (errorCode ==

								2 || errorCode ==
										6) {
									ToastUtils.show(InvestmentPayingV2.this,
											"登录状态失效，请重新登录");
									App.clearLoginState();
									getToken();
									ActivityNavigator
											.goToLogin(InvestmentPayingV2.this);
								} else {
									ToastUtils.show(InvestmentPayingV2.this, ""
											+ errorMsg);
									finish();
								}
							}

						}
					});
		}
		payDetailController.queryClaimPayDetail(claimSn);
	}

	private void dealPayDetail(PayDetailBean payDetailBean2) {
		BigDecimal realResidueValue = payDetailBean2.getRealResidueValue();
		// A null or zero remaining value means nothing can be bought, so the screen closes.
		if (realResidueValue == null || realResidueValue.compareTo(BigDecimal.ZERO) == 0) {
			ToastUtils.show(InvestmentPayingV2.this, "该标已满标");
			finish();

		} else {
			// The server's default coupon replaces any coupon fields set before the response
			// arrives.
			couponId = payDetailBean2.getPayCouponId();
			couponValue = payDetailBean2.getPayCouponAmount();
			// 体验金默认勾选
			if ("zhaocaimiao".equals(zhaiquanTitleName)) {
				sv.couponCheckbox.setChecked(true);
				sv.toSelectCoupon
						.setText(SpanUtils.highlightAmount(" " + couponValue.intValue() + " 元"));
			}

			// Recomputed because couponValue has just changed.
			showIndeedPay(getIndeedPayment());
			// Hands the cashier fragment a holder filled by initDataHolder, now with the loaded
			// balances.
			cashierDeskFragment.setProductsHost(initDataHolder(new PaymentSessionHolder()));
		}
	}

	/**
	 * 
	 * @Description: 设置支付页面展示的数据
	 */
	@Override
	protected PaymentSessionHolder initDataHolder(PaymentSessionHolder dataHolder) {
		// The base class fills its values first; the balances are added only once payDetail has
		// loaded.
		super.initDataHolder(dataHolder);
		if (payDetail != null) {
			dataHolder.setCashBalance(payDetail.getCashBalance());
			dataHolder.setCashBalanceFormatted(payDetail.getCashBalanceF());
			dataHolder.setMmbBalance(payDetail.getMmbBalance());
			dataHolder.setMmbBalanceFormatted(payDetail.getMmbBalanceFormatted());
		}

		return dataHolder;
	}

	private void onmyclick(View view) {
		Bundle bundle;
		switch (view.getId()) {
		case R.id.mmQuanLin:
			// Tapping a checked row clears the coupon; an unchecked row opens the coupon picker
			// for a result.
			if (sv.couponCheckbox.isChecked()) {
				sv.couponCheckbox.setChecked(false);
				sv.additionalRevenueTv.setText(" 0 元");
				if (!sv.couponCheckbox.isChecked()) {
					resetCouponData();
				}
				// After the reset couponValue is zero, so dealMMCouponsData resets again and the
				// box ends unchecked with the prompt text.
				dealMMCouponsData();
			} else {
				bundle = new Bundle();
				bundle.putBoolean("ifFromHome", false);
				// 投标项目信息
				bundle.putInt("productIsNew", getIntent().getExtras()
						.getInt("productIsNew"));
				bundle.putString("claimSn", claimSn);
				// Sent as the shown text with commas stripped, e.g. "1,000.00" becomes "1000.00".
				bundle.putString("bidAmount", sv.invstAmountTv.getText()
						.toString().replace(",", ""));
				ActivityNavigator.startActivityForResult(this, MMCoupons.class, bundle,
						REQUEST_CODE_MMCOUPON);
			}
			break;
		case R.id.redPacketLin:
			if (sv.redPacketCheckbox.isChecked()) {
				sv.redPacketCheckbox.setChecked(false);
				if (!sv.redPacketCheckbox.isChecked()) {
					resetRedPacketData();
				}
				// With the packet cleared, the check compares the amount with the coupon value
				// alone before the view refresh.
				dealCashRedPacketData();
			} else {
				bundle = new Bundle();
				bundle.putBoolean("isForInvest", true);
				bundle.putString("claimSn", claimSn);
				// Unlike the coupon picker, this sends the double form, e.g. "1000.0".
				bundle.putString("bidAmount", invstAmount.doubleValue() + "");
				ActivityNavigator.startActivityForResult(this, InvestmentCashRedPacketsActivity.class,
						bundle, REQUEST_CODE_REDPACKET);
			}
			break;
		case R.id.gotoInvestBtn:
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("claim_type", zhaiquanTitleName);
			com.umeng.analytics.MobclickAgent.onEvent(InvestmentPayingV2.this,
					"btnClick_bid_pay", map);

			// Unselected coupons and packets are sent as empty strings; the analytics channel is
			// passed as the machine code.
			generateOrder(claimSn, invstAmount.doubleValue() + "", couponId,
					rateCouponId, redPacketId, invitationCode,
					com.umeng.analytics.AnalyticsConfig.getChannel(InvestmentPayingV2.this));
			break;
		default:
			break;
		}
	}

	/**
	 * 生成订单
	 * 
	 */
	private void generateOrder(String claimSn, String investAmount,
			String contactId, String rateContactId, String redContactId,
			String inviteCode, String machineCode) {
		showProDialogCancel();
		if (generateOrderController == null) {
			generateOrderController = new ClaimBidController(this,
					new DataCallback() {

						@Override
						public void onGetDataSuccess(String responseStr) {
							disProDialog();
							try {
								JSONObject response = NBSJSONObjectInstrumentation.init(
										responseStr);
								// Stored before the countdown starts so the cashier flow can read
								// it through getOrderId.
								orderId = response.getString("orderId");
								// 订单生成成功，开始倒计时
								countdownService.start();
								// Message 11 goes to the base class handler; onDestroy removes it.
								mHandler.sendEmptyMessage(11);
								showCashierDeskFragment();
							} catch (JSONException e) {
								// A reply without orderId leaves the dialog closed and no cashier
								// shown.
								e.printStackTrace();
							}
						}

						@Override
						public void onGetDataFailed(int errorCode,
								String errorMsg) {
							disProDialog();
							try {
								// The failure text is parsed as JSON. Plain-text errors throw
								// JSONException and are shown as they are.
								JSONObject jB = NBSJSONObjectInstrumentation.init(errorMsg);
								// A true limitCount flag shows the cancellation-limit dialog
								// instead of a toast.
								if(jB.has("limitCount") && jB.getBoolean("limitCount")){
										showCancelOrderReminder(
												"由于您取消次数过多，今日将不能继续提交订单，您可以明天再提交订单。",
												OrderCancelTipMsgDialogFragment.CancelTipType.ONE);
								}else{
									// The raw text is checked for "errMsg"; if found, that field
									// is shown, and otherwise the full text is shown.
									if (errorMsg.contains("errMsg")) {
										String errMsg = jB.getString("errMsg");
										ToastUtils.show(InvestmentPayingV2.this,
												errMsg);
									} else {
										ToastUtils.show(InvestmentPayingV2.this,
												errorMsg);
									}
								}
								
							} catch (JSONException e) {
								e.printStackTrace();
								ToastUtils.show(InvestmentPayingV2.this, ""
										+ errorMsg);
							}
						}
					});
		}

		// The fourth argument is always null here.
		generateOrderController.commitClaimBid(claimSn, investAmount, contactId, null,
				rateContactId, redContactId, inviteCode, machineCode);
	}

	/**
	 * 
	 * @Description: 请求附加收益
	 * 
	 */
	private void getAdditionalRevenue() {
		if (getAdditionalRevenueController == null) {
			getAdditionalRevenueController = new IncInterestController(
					this, new DataCallback() {

						@Override
						public void onGetDataSuccess(String responseStr) {

							try {
								JSONObject jsonObject = NBSJSONObjectInstrumentation.init(
										responseStr);
								sv.additionalRevenueTv.setVisibility(View.VISIBLE);
								// couponInterest is read when the response arrives, e.g. "12.50
								// 元（+1.5%）".
								sv.additionalRevenueTv
										.setText(jsonObject
												.getString("incInterset")
												+ " 元（+"
												+ couponInterest
												+ "%）");

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onGetDataFailed(int errorCode, String errorMsg) {

						}
					});
		}
		// Sends the amount and the rate coupon's interest as strings.
		getAdditionalRevenueController.getIncInterest(claimSn, invstAmount.doubleValue()
				+ "", couponInterest + "");

	}
	
	/**
	 * 
	 * @Description: 获取优先使用红包
	 */
	private void getPriorityUseRedPacket() {
		if (priorityRedPacketController == null) {
			priorityRedPacketController = new UsableCashredController(this,
					new DataCallback() {

						@Override
						public void onGetDataSuccess(String responseStr) {
							PayCashCoupon payCoupon = JsonUtils.fromJson(
									responseStr, PayCashCoupon.class);
							// redPacketAmount is overwritten even when zero, but only a positive
							// amount selects the packet and updates the display.
							if (payCoupon != null) {
								redPacketAmount = BigDecimal
										.valueOf(payCoupon.getAmount());
								if (redPacketAmount
										.compareTo(BigDecimal.ZERO) > 0) {
									redPacketId = payCoupon.getId();
									sv.redPacketCheckbox
											.setChecked(true);
									sv.toSelectRedPacket
											.setText(SpanUtils
													.highlightAmount(" "
															+ redPacketAmount + " 元"));
									showIndeedPay(getIndeedPayment());
								}
							}
						}

						@Override
						public void onGetDataFailed(int errorCode, String errorMsg) {

						}
					});
		}
		priorityRedPacketController.queryUsableCashred(claimSn,
				invstAmount.doubleValue() + "");
	}

	/**
	 * 
	 * @Description: 处理现金红包数据
	 */
	private void dealCashRedPacketData() {
		// compareTo != 1 means amount ≤ total: amount 100, coupon 20, packet 80 gives 100, not
		// greater, so the packet is dropped and the flag set.
		if (invstAmount.compareTo(redPacketAmount.add(couponValue)) != 1) {
			resetRedPacketData();
			couponOverInvestments = true;
		} else {
			couponOverInvestments = false;
		}
		// The view follows redPacketId, so a dropped packet shows "选择红包".
		refreshCashRedPacketView();
	}

	private void refreshCashRedPacketView() {
		// Selection is judged by the id, not by the amount.
		if (!TextUtils.isEmpty(redPacketId)) {
			sv.redPacketCheckbox.setChecked(true);
			sv.toSelectRedPacket.setText(SpanUtils.highlightAmount(" " + redPacketAmount
					+ " 元"));
		} else {
			sv.redPacketCheckbox.setChecked(false);
			sv.toSelectRedPacket.setText("选择红包");
		}
		showIndeedPay(getIndeedPayment());
	}

	/**
	 * 
	 * @Description: 处理MM券数据，主要是处理结果，不负责展示
	 */
	private void dealMMCouponsData() {
		couponAvailable = true;
		couponOverInvestments = false;
		// A rate coupon has no cash value, so couponId and value are cleared while rateCouponId is
		// kept.
		if (couponType == 101) {
			couponValue = BigDecimal.ZERO;
			couponId = "";
		} else {
			rateCouponId = "";
			couponInterest = 0;
			// A cash coupon of zero is treated as none; otherwise amount 50, coupon 30, packet 20
			// gives 50, not above 50, so the coupon is dropped and the flag set.
			if (couponValue.compareTo(BigDecimal.ZERO) == 0) {
				resetCouponData();
			} else if (invstAmount.compareTo(couponValue.add(redPacketAmount)) != 1) {
				resetCouponData();
				couponOverInvestments = true;
			}
		}
		refreshMMCouponsView();
	}

	private void refreshMMCouponsView() {
		// Checkbox state mirrors couponAvailable, including after a reset.
		sv.couponCheckbox.setChecked(couponAvailable);// 设置MM券是否可用
		if (!couponAvailable) {
			sv.toSelectCoupon.setText(getResources().getString(
					R.string.select_add_interest_coupon));// 设置显示文字
			sv.toSelectCoupon.setTextColor(getResources().getColor(
					R.color.dark_purple_light));
		} else {
			if (couponType == 101) {
				sv.toSelectCoupon.setText(SpanUtils.highlightRate("附加年化 " + couponInterest
						+ "% 收益"));// 设置显示文字
			} else {
				sv.toSelectCoupon.setText(SpanUtils.highlightAmount(" " + couponValue
						+ " 元"));// 设置显示文字
			}
		}
		// Recalculated after every change, including a reset.
		showIndeedPay(getIndeedPayment());
	}

	/**
	 * 
	 * @Description: 显示实付金额
	 */
	private void showIndeedPay(BigDecimal indeedPayment) {
		// A negative payment disables the button and skips the revenue request.
		if (indeedPayment.compareTo(BigDecimal.ZERO) < 0) {
			ToastUtils.showLong(InvestmentPayingV2.this, "券值总和不能大于投资金额");
			cv.gotoInvestBtn.setText("实付 0.00 元");
			cv.gotoInvestBtn.setEnabled(false);
		} else {
			if (couponOverInvestments) {
				ToastUtils.showLong(InvestmentPayingV2.this, "券值总和不能大于投资金额");
			}
			// zhaocaimiao 按投资金额计算收益，其他按实付金额计算
			if("zhaocaimiao".equals(zhaiquanTitleName)){
				getRevenue(claimSn, invstAmount.doubleValue()+"");
			}else{
				getRevenue(claimSn, indeedPayment.doubleValue()+"");
			}
			
			cv.gotoInvestBtn.setText("实付 "
					+ MoneyFormatter.formatAmount(indeedPayment.doubleValue())
					+ " 元");
			cv.gotoInvestBtn.setEnabled(true);
		}
	}

	/**
	 * 
	 * @Description: 重置MM券数据
	 */
	private void resetCouponData() {
		// Also clears couponOverInvestments, so the warning is not repeated after a reset.
		couponAvailable = false;
		couponType = 0;
		couponId = "";
		couponValue = BigDecimal.ZERO;
		rateCouponId = "";
		couponInterest = 0;
		couponOverInvestments = false;
	}

	/**
	 * 
	 * @Description: 重置现金红包数据
	 */
	private void resetRedPacketData() {
		// Leaves couponOverInvestments untouched; the caller sets it.
		redPacketAmount = BigDecimal.ZERO;
		redPacketId = "";
	}

	@Override
	protected BigDecimal getIndeedPayment() {
		// Example: 1000 − 50 coupon − 20 packet = 930; a rate coupon contributes zero.
		return invstAmount.subtract(couponValue).subtract(redPacketAmount);
	}

	@Override
	protected String getOrderId() {
		return orderId;
	}

	@Override
	protected int getOrderType() {
		// Passed in the result extras by toInvstResultPage.
		return 1;
	}

	@Override
	public void toInvstResultPage(Bundle extras) {
		extras.putInt("orderType", getOrderType());
		ActivityNavigator.startActivity(this,ClaimsInvstResultPageV2.class, extras);
		// Closes this screen so going back does not return to a paid order.
		finish();
	}

	@Override
	public void statisticPoint(int position) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("claim_type", zhaiquanTitleName);
		// Logs only for the cashier's pay and commit ids; other positions are ignored.
		if (position == cashierDeskFragment.getGotoPayId()) {
			com.umeng.analytics.MobclickAgent.onEvent(InvestmentPayingV2.this,
					"btnClick_bid_payConfirm", map);
		} else if (position == cashierDeskFragment.getCommitId()) {
			com.umeng.analytics.MobclickAgent.onEvent(InvestmentPayingV2.this,
					"btnClick_bid_payPassword", map);
		}

	}
	@Override
	public void toPaymentWebPage(Bundle bundle) {
		// Opens the payment web page with request code 1001, which differs from the 1002 and 1003
		// picker codes.
		ActivityNavigator.startActivityForResult(this,P2PPaymentWebActivity.class, bundle,1001);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// super runs first for every request code, including 1001.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_MMCOUPON) {
			if (resultCode == RESULT_OK) {
				// MM券
				couponId = data.getStringExtra("couponId");
				rateCouponId = data.getStringExtra("rateCouponId");
				// Read as an int, so only whole amounts arrive; the default 0 leads
				// dealMMCouponsData to reset the coupon.
				couponValue = new BigDecimal("" + data.getIntExtra("couponValue", 0));
				couponType = data.getIntExtra("couponType", 0);
				couponInterest = data.getDoubleExtra("couponInterest", 0);
				// Only a rate coupon needs the additional revenue request; cash coupons show zero.
				if (couponType == 101) {
					getAdditionalRevenue();
				} else {
					sv.additionalRevenueTv.setText(" 0 元");
				}
				dealMMCouponsData();
			}
		} else if (requestCode == REQUEST_CODE_REDPACKET) {
			if (resultCode == RESULT_OK) {
				// Also an int amount, default 0; dealCashRedPacketData then validates it against
				// the amount.
				redPacketAmount = new BigDecimal("" + data.getIntExtra(
						"redPacketAmount", 0));
				redPacketId = data.getStringExtra("redPacketId");
				dealCashRedPacketData();
			}
		}

	}
	public static final int REQUEST_CODE_MMCOUPON = 1002;
	public static final int REQUEST_CODE_REDPACKET = 1003;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any queued message 11 posted after order creation.
		mHandler.removeMessages(11);
	}
	
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// The tracing hooks here and below report the class's simple name before delegating to
		// super.
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
		super.onStop();
	}
	@Override
	public NBSTraceUnit _nbs_getTraceUnit() {
		// No trace unit is kept; the setter below ignores its argument.
		return null;
	}

	@Override
	public void _nbs_setTraceUnit(NBSTraceUnit trace_unit) {
	}
}
