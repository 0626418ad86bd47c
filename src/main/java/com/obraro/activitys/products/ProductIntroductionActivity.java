/*
 * Shows one investment product's details and drives the first steps of investing in it. initView
 * reads the product id and title from the intent extras and builds the amount popup. Each onResume
 * reloads the product detail and, when logged in, the user profile, whose bank card, trade
 * password and certification flags are stored on App for commit_btn to check. dealData fills the
 * screen and sets claimStatus, claimSn and the activity dialog texts. A tap on the commit button
 * runs commit_btn's chain of checks, which may detour through certification or an invitation code
 * dialog before opening the popup, where onClick validates the typed amount against the cap,
 * minimum and step before starting InvestmentPayingV2.
 */
package com.obraro.activitys.products;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.adapter.ProductsAdapter;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.personal.account.ConfigId;
import com.obraro.data.interest.IncInterestBonus;
import com.obraro.data.account.InvitationCodeCheck;
import com.obraro.data.claims.ClaimDetail;
import com.obraro.data.account.UserInfoController;
import com.obraro.data.net.DataCallback;
import com.obraro.response.ClaimDetailBean;
import com.obraro.response.UserInfoBean;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.DialogUtil;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.InvitingCodeDialogFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 项目说明
 */
@InjectLayer(value = R.layout.layout_product_introduction, parent = R.id.rl_body_main)
@NBSInstrumented
public class ProductIntroductionActivity extends BaseActivity implements
		View.OnClickListener, TraceFieldInterface {
	/**
	 * Display-only views filled by dealData; the seek bar is disabled in initView so the user
	 * cannot drag it.
	 */
	class SubViews {
		TextView tv_return_year, tv_project_amount, tv_process, tv_process_num,
				tv_return_month, tv_inverstment_day, tv_surplus, tv_day,
				tv_desc, tv_description_title, tv_description_content;// 收益率、项目总额、加息范围、当前进度、回款方式、计息方式、项目剩余额度、期限、描述
		ImageView imgv_description_img;
		SeekBar sk_progressbar;
	}

	/**
	 * Views whose clicks the injection binder routes to onmyclick, which dispatches on the view
	 * id.
	 */
	class ClickViews {
		Button doCommit;
		TextView tv_logo_activity;// 活动图标
		RelativeLayout rltv_more_detial;// 更多详情
	}

	@InjectAll
	SubViews subViews;

	@InjectAll(value = { @InjectBinder(method = "onmyclick", listeners = OnClick.class) })
	ClickViews clickViews;

	private InputMethodManager imm;
	private EditText moneyEdi;
	private Button money_commit; // 弹窗确定按钮
	private PopupWindow popupWindow;
	/**
	 * id is the key passed to loadDetail; claimSn starts from the extras, but dealData replaces it
	 * with the server's value, which is the one toInsert sends.
	 */
	private String id = "", claimSn = "", title = "", remainInterestDays = "";// 项目id\项目编号title\距离还款日还有xx计息天数
	/**
	 * isYuji comes from the isyuji extra; while it is true, afterTextChanged keeps the popup's
	 * confirm button disabled.
	 */
	private boolean ifFinish = false, isYuji = false; // 是否售完、是否预计
	/**
	 * dealData maps 0 to 4 onto button labels, and afterTextChanged re-evaluates the confirm
	 * button only while this is 0.
	 */
	private int claimStatus = 0; // 项目的状态值
	private boolean isInvestAll = false; // 是否全投
	private boolean isActivity = false; // 是否是活动标
	private String zhaocaimiao = "招财喵仅针对未完成任何投资的新用户，新用户注册成功后即可获得1999元体验金，仅需再支付1元即可享受高达18%年利率，本金为2000元的投资收益(注：体验金仅可享受投资收益，不能作为本金体现)";
	private String jucaimiao = "聚财喵针对示例金融官网，手机App,微信等平台所有用户，该系列为短期高收益低风险标的，使新用户和老用户能够全面了解示例金融的理财流程。该活动100起投，100递投，无额度和次数限制。";
	/**
	 * Texts for the dialog opened from tv_logo_activity; they stay null when the product has no
	 * activity description and the intent title is not 招财喵.
	 */
	private String dialogTitle, dialogUrl, dialogDesc;
	private String PayAmount, PayCoupon;// 立投金额、体验金

	private IncInterestBonus controller;
	private InvitingCodeDialogFragment codeDialogFragment;
	private InvitationCodeCheck checkInvitationCodeController;
	/**
	 * Code typed into the invitation dialog and forwarded to InvestmentPayingV2; it stays empty
	 * when no code was asked for.
	 */
	private String inputCode = "";
	/**
	 * Parsed from the popup edit text after every change; it falls back to zero when the text is
	 * empty or is not a plain number.
	 */
	private BigDecimal invstAmount = BigDecimal.ZERO;
	/**
	 * Set when the intent title is 招财喵; dealData then overrides the activity badge and dialog
	 * target.
	 */
	private boolean is_zcm_flag = false;
	private int productIsNew;

	private ClaimDetail detailController;
	private UserInfoController userInfoController;
	private ClaimDetailBean claimDetail;
	private UserInfoBean userInfo;

	/**
	 * Message.what used by the invitation code dialog to hand the typed code back through handler.
	 */
	public static final int VERFIY_CODE = 11;

	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setRightIconGone();
		// Builds the popup before the extras are read, because moneyEdi and money_commit are
		// created there and are used by EditTextListener below and by dealData later.
		showPopupWindow();

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			id = bundle.getString("id");
			title = bundle.getString("title");
			isYuji = bundle.getBoolean("isyuji");
			claimSn = bundle.getString("claimSn");
			productIsNew = bundle.getInt("isNewComerTag");
			// Only these two titles change the description texts; any other title keeps what the
			// layout provides.
			if (title.equals("招财喵")) {
				is_zcm_flag = true;
				subViews.tv_description_title.setText("什么是招财喵？");
				subViews.tv_description_content.setText(zhaocaimiao);
			} else if (title.equals("聚财喵")) {
				subViews.tv_description_title.setText("什么是聚财喵？");
				subViews.tv_description_content.setText(jucaimiao);
				clickViews.tv_logo_activity.setVisibility(View.GONE);
			}

			subViews.imgv_description_img.setImageResource(R.drawable.zhaocaimiao);
			EditTextListener(); // 初始化弹出窗事件
			// The bar only shows the loaded percent, so user interaction is turned off.
			subViews.sk_progressbar.setFocusable(false);
			subViews.sk_progressbar.setEnabled(false);
		} else {
			ToastUtils.show(ProductIntroductionActivity.this, "数据异常，请稍后重试");
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The detail is reloaded on every resume, so returning from certification or payment shows
		// a fresh status and remaining amount.
		showProDialogCancel();
		getData();
	}

	// get the data
	private void getData() {
		if (App.isLoggedIn()) {
			getUserInfo();
		}
		if (detailController == null) {
			showProDialogCancel();
		}
		// A new controller and callback are built on each call; onProdialogCancel cancels through
		// whichever one was stored last.
		detailController = new ClaimDetail(
				ProductIntroductionActivity.this, new DataCallback() {

					@Override
					public void onGetDataSuccess(String data) {
						disProDialog();
						// A body that does not parse into ClaimDetailBean closes the screen, as
						// does any failed request.
						claimDetail = JsonUtils.parseObject(data, ClaimDetailBean.class);
						if (claimDetail != null) {
							dealData(claimDetail);
						} else {
							ToastUtils.show(ProductIntroductionActivity.this,
									"数据异常，请稍后重试");
							finish();
						}
					}

					@Override
					public void onGetDataFailed(int code, String message) {
						disProDialog();
						ToastUtils
								.show(ProductIntroductionActivity.this, "" + message);
						finish();
					}
				});
		detailController.loadDetail(id);
	}

	// 查看用户是否已经认证
	private void getUserInfo() {
		// Created once and reused; only the query is repeated on each resume.
		if (userInfoController == null) {
			userInfoController = new UserInfoController(ProductIntroductionActivity.this,
					new DataCallback() {
						@Override
						public void onGetDataSuccess(String data) {
							disProDialog();
							userInfo = JsonUtils.parseObject(data, UserInfoBean.class);
							if (userInfo != null) {
								// commit_btn reads these App flags, and a non-empty bank message
								// counts as a bound card. If the request fails or parses to null,
								// the flags keep their earlier values.
								if (TextUtils.isEmpty(userInfo.getBankMsg())) {
									App.setBankCardBound(false);
								} else {
									App.setBankCardBound(true);
								}
								App.setHasTradePwd(userInfo.getHasTradePwd());

								if (userInfo.isCert()) {
									App.setCertified(true);
								} else {
									App.setCertified(false);
								}
							}
						}

						@Override
						public void onGetDataFailed(int code, String message) {
							disProDialog();
						}
					});
		}
		userInfoController.queryUserInfo();
	}

	// 处理数据
	private void dealData(ClaimDetailBean claimDetail) {
		// 活动图标
		setTitle(claimDetail.getTitleDisName());
		// Without an activity description the badge is hidden and the dialog fields keep their
		// earlier values.
		if (TextUtils.isEmpty(claimDetail.getActivityDesc())) {
			clickViews.tv_logo_activity.setVisibility(View.GONE);
		} else {
			dialogTitle = claimDetail.getActivityDesc();
			dialogUrl = "http://m.finance-app.example" + claimDetail.getActivityUrl();
			PayAmount = claimDetail.getPayAmount() + "";
			PayCoupon = claimDetail.getPayCoupon() + "";
			// Example: a pay amount of 1 and a coupon of 1999 give 1元+1999体验金 立享2000.0元收益, because
			// the sum is printed through doubleValue.
			dialogDesc = claimDetail.getPayAmount() + "元+"
					+ claimDetail.getPayCoupon() + "体验金 立享"
					+ claimDetail.getPayAmount().add(claimDetail.getPayCoupon())
					.doubleValue() + "元收益";
			clickViews.tv_logo_activity.setText(claimDetail.getActivityDesc());
			clickViews.tv_logo_activity.setVisibility(View.VISIBLE);
		}
		// Runs after the branch above, so for the 招财喵 intent title this title, link and badge text
		// replace the server's activity values, while dialogDesc keeps whatever was set above.
		if (is_zcm_flag == true) {
			dialogTitle = "新手专享";
			dialogUrl = "https://wx.finance-app.example/prom/register.htm";
			clickViews.tv_logo_activity.setText("新手专享");
			clickViews.tv_logo_activity.setVisibility(View.VISIBLE);
		}
		remainInterestDays = claimDetail.getRemainInterestDays() + "";
		// When isValidX is 1, the extra interest range is shown beside the term and both get the
		// white flag background; otherwise only the term is shown.
		if (claimDetail.getIsValidX() == 1) {
			subViews.tv_process.setVisibility(View.VISIBLE);
			subViews.tv_day.setText("期限" + claimDetail.getDuration() + claimDetail.getDurationUnitCN());
			subViews.tv_day.setBackgroundResource(R.drawable.item_flag_activity_white);
			subViews.tv_process.setText(claimDetail.getIncInterestRange());
			subViews.tv_process.setBackgroundResource(R.drawable.item_flag_activity_white);
		} else {
			subViews.tv_process.setVisibility(View.GONE);
			subViews.tv_day.setText("期限" + claimDetail.getDuration() + claimDetail.getDurationUnitCN());
		}

		// 活动标
		String claimType = claimDetail.getTitleName();
		// These three title names mark an activity product; zhaocaimiao also pre-fills 2000 and
		// moves the cursor to the end, which triggers afterTextChanged.
		if (!StringUtils.isEmpty(claimType)) {
			if (claimType.equals("zhaocaimiao")
					|| claimType.equals("wangcaimiao")
					|| claimType.equals("jucaimiao")) {
				isActivity = true;
			}
			if (claimType.equals("zhaocaimiao")) {
				moneyEdi.setText("2000");
				moneyEdi.setSelection(moneyEdi.getText().toString().trim()
						.length());
			}
		}

		// 处理状态
		claimSn = claimDetail.getClaimSn();
		// A missing claim number, or one shorter than three characters, is treated as bad data and
		// closes the screen; showSubTitle at the end still runs in that case.
		if (StringUtils.isEmpty(claimSn) || claimSn.length() < 3) {
			ToastUtils.show(ProductIntroductionActivity.this, "数据异常，请稍后重试");
			finish();

		} else {
			claimSn = claimDetail.getClaimSn();

			// 进度条
			int percent = claimDetail.getPercent();
			// Only values from 0 to 100 move the bar, but the text always shows the raw value; for
			// example, 120 leaves the bar unchanged and shows 120%.
			if (percent < 101 && percent > -1) {
				subViews.sk_progressbar.setProgress(percent);
			}
			subViews.tv_process_num.setText(percent + "%");

			// 显示状态
			claimStatus = claimDetail.getClaimStatus();// 状态
			// Statuses 1 and 2 disable the button; 3 and 4 change only the label, and any other
			// value leaves the label as it was.
			if (claimStatus == 0) {
				clickViews.doCommit.setText("立即投资");

			} else if (claimStatus == 1) {
				clickViews.doCommit.setText("还款进行中");
				clickViews.doCommit.setEnabled(false);

			} else if (claimStatus == 2) {
				clickViews.doCommit.setText("还款已结束");
				clickViews.doCommit.setEnabled(false);

			} else if (claimStatus == 3) {
				clickViews.doCommit.setText("已满额");
			} else if (claimStatus == 4) {
				clickViews.doCommit.setText("已流标");
			}

			subViews.tv_return_year
					.setText(claimDetail.getYieldRateCN() + "");
			subViews.tv_project_amount.setText(claimDetail.getIssuePriceCN()
					+ "");
			subViews.tv_surplus.setText(claimDetail.getResidueValueCN());
			// The minimum shown in this hint is enforced when the confirm button in onClick is
			// tapped.
			moneyEdi.setHint(claimDetail.getMinBidAmountCN() + " 起投");// 设置提示文本

			// 如何计算收益
			if (claimDetail.getCalcInterestMethod() == 1) {
				subViews.tv_inverstment_day.setText("投标后，次日计息");
			} else if (claimDetail.getCalcInterestMethod() == 2) {
				subViews.tv_inverstment_day.setText("即投即生息");
			} else if (claimDetail.getCalcInterestMethod() == 3) {
				subViews.tv_inverstment_day.setText("满标次日计息");
			}

			// 还款方式
			if (StringUtils.isEmpty(claimDetail.getRepaymentMethodCN())) {
				subViews.tv_return_month.setText("");
			} else {
				subViews.tv_return_month.setText(claimDetail
						.getRepaymentMethodCN());
			}

			subViews.tv_desc.setText("该产品累计加入" + claimDetail.getTotalPersons() + "人次，累计成交" + claimDetail.getTotalAmountF() + "元");
		}
		showSubTitle("(" + claimDetail.getClaimsNo() + " 期)"); // 显示项目外观标号
	}

	/**
	 * Returns an empty string when flag is 0; otherwise it returns the prefix, a space,
	 * DateUtils2's unit name for time and the redeemable suffix.
	 */
	private String getShuhuiStr(int flag, String prefix, int time) {
		return flag == 0 ? "" : prefix + " " + DateUtils2.getUnitName(time) + "可赎回";
	}

	/**
	 * Same shape as getShuhuiStr, with the transferable suffix.
	 */
	private String getZhuanrangStr(int flag, String prefix, int time) {
		return flag == 0 ? "" : prefix + " " + DateUtils2.getUnitName(time) + "可转让";
	}

	/**
	 * 输入文本事件的动态改变效果
	 */
	public void EditTextListener() {
		// Runs after every edit, including text set by code through setText, so invstAmount always
		// follows the field.
		moneyEdi.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only an open product (status 0) reacts; in any other state the button and
				// invstAmount keep their last values.
				if (claimStatus == 0) {
					// 判断项目是否是抢光了 或者 是否有编辑框数据输入
					if (!StringUtils.isEmpty(moneyEdi.getText().toString().trim())
							&& !ifFinish && !isYuji)
						money_commit.setEnabled(true);
					else {
						money_commit.setEnabled(false);
					}

					// getInvestAmount returns -1 for empty or non-numeric text, so confirm is
					// disabled and the amount is reset to zero, and onClick sees zero rather than
					// the sentinel.
					invstAmount = getInvestAmount();
					if (invstAmount.intValue() == -1) {
						money_commit.setEnabled(false);
						invstAmount = BigDecimal.ZERO;
					} else if (claimDetail != null
							&& invstAmount.compareTo(claimDetail
							.getResidueValue()) != 0
							&& isInvestAll) { // 不是一键投
						isInvestAll = false;
					}
				}
			}
		});
	}

	private void verifyInvitationCode(String inputCode) {
		// Created once, but its callback reads codeDialogFragment, which commit_btn replaces
		// before each display, so the dismiss reaches the latest dialog.
		if (checkInvitationCodeController == null) {
			checkInvitationCodeController = new InvitationCodeCheck(this,
					new DataCallback() {
						@Override
						public void onGetDataSuccess(String data) {
							codeDialogFragment.dismiss();
							showWin();
						}

						@Override
						public void onGetDataFailed(int code, String message) {
							ToastUtils.show(ProductIntroductionActivity.this, message);
						}
					});
		}
		// Reads claimDetail, so this call relies on the detail having loaded.
		checkInvitationCodeController.checkInvitationCode(claimDetail.getClaimSn(), inputCode);
	}

	/**
	 * 获取输入的投资金额
	 *
	 * @return
	 */
	private BigDecimal getInvestAmount() {
		// Example: 12.50 returns 12.50, while 1,000, 5. and -3 return -1 because they fail the
		// pattern.
		String highLightAmountStr = moneyEdi.getText().toString().trim();
		if (TextUtils.isEmpty(highLightAmountStr)) {
			return BigDecimal.valueOf(-1);
		} else if (isMacAddress(highLightAmountStr)) {
			return new BigDecimal(highLightAmountStr);
		} else {
			return BigDecimal.valueOf(-1);
		}
	}

	/**
	 * 内容是否整数或小数
	 *
	 * @param str
	 * @return
	 */
	private boolean isMacAddress(String str) {
		// Accepts one or more digits with an optional fraction of one or more digits; the anchors
		// make find cover the whole string.
		Pattern pattern = Pattern.compile("^\\d+(\\.\\d+)?$");
		return pattern.matcher(str).find();
	}

	// 最大投金额
	private BigDecimal getAvailableAmount() {
		// Only wangcaimiao products are capped: when the remaining value is above
		// AppConstants.WANGCAIMIAO_MAX_INVEST, that constant is the limit; otherwise the remaining
		// value is.
		BigDecimal residueValue = claimDetail.getResidueValue();
		if (claimDetail.getTitleName().equals("wangcaimiao")
				&& residueValue.compareTo(BigDecimal
				.valueOf(AppConstants.WANGCAIMIAO_MAX_INVEST)) == 1) {
			return BigDecimal.valueOf(AppConstants.WANGCAIMIAO_MAX_INVEST);
		} else {
			return residueValue;
		}
	}

	/**
	 * 检查投资金额减去起投金额后是否为递增金额的整数倍，返回余数
	 *
	 * @return
	 */
	private BigDecimal checkMoney() {
		// Example: a minimum of 100, a step of 100 and an amount of 350 give (350 - 100) remainder
		// 100 = 50; a zero result means the amount lies on the step grid.
		return invstAmount
				.subtract(claimDetail.getMinBidAmount())
				.remainder(claimDetail.getStepAmount());
	}

	/**
	 * Bundles the validated amount and the product data for InvestmentPayingV2; money and
	 * minBidAmount are sent as doubles.
	 */
	private void toInsert(double money) {
		Bundle bundle = new Bundle();
		bundle.putDouble("money", money);
		bundle.putDouble("minBidAmount", claimDetail.getMinBidAmount()
				.doubleValue());
		bundle.putString("claimSn", claimSn);
		bundle.putInt("productIsNew", productIsNew);
		bundle.putString("zhaiquanTitleName", claimDetail.getTitleName());
		// 邀请码
		bundle.putString("invitationCode", inputCode);
		bundle.putString("remainInterestDays", remainInterestDays);
		ActivityNavigator.startActivity(ProductIntroductionActivity.this,
				InvestmentPayingV2.class, bundle);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or a certification that does not return RESULT_OK, does nothing.
		if (requestCode == 1001
				&& resultCode == RESULT_OK) {
			commit_btn();
		}
	}

	@Override
	public void onProdialogCancel() {
		super.onProdialogCancel();
		// The page cannot be shown without the detail, so cancelling the progress dialog also
		// cancels the request and closes the screen.
		detailController.cancelRequest(this);
		finish();
	}

	@Override
	public void onLeftClick() {
		onBackPressed();
		finish();
	}

	// 点击出现popup窗
	private void showPopupWindow() {
		View vi = LayoutInflater.from(ProductIntroductionActivity.this).inflate(
				R.layout.layout_popmenu, null);
		LinearLayout linearLayout = (LinearLayout) vi;
		ImageView imgvBack = (ImageView) linearLayout
				.findViewById(R.id.imgv_back);
		// The edit text and confirm button come from this inflated view, so they exist before the
		// popup is ever shown.
		moneyEdi = (EditText) linearLayout.findViewById(R.id.edt_popu);
		money_commit = (Button) linearLayout.findViewById(R.id.commit);
		money_commit.setOnClickListener(this);
		imgvBack.setOnClickListener(this);
		// The phone input type brings up a numeric keypad that can still type symbols such as + or
		// *, and getInvestAmount rejects those.
		moneyEdi.setInputType(InputType.TYPE_CLASS_PHONE);
		// The window itself is configured only on the first call.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(ProductIntroductionActivity.this);

			// 设置popwindow弹出窗体的背景
			BitmapDrawable draw = new BitmapDrawable();

			popupWindow.setBackgroundDrawable(draw);
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setContentView(linearLayout);
			// 解决键盘遮挡布局和包含关系的问题
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow
					.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setAnimationStyle(R.style.popuStyle);
			// Consumes touches outside the window, so the popup is closed with the back image or a
			// successful confirm rather than by an outside tap.
			popupWindow.setTouchInterceptor(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						return true;
					}
					return false;
				}
			});
		}
	}

	// 显示投资金额弹出窗
	public void showWin() {
		// 设置背景色为灰色
		backgroundAlpha(0.8f);
		// Anchored to the bottom through the commit button's window; a dismiss listener is set on
		// each show to undo the dimming.
		popupWindow.showAtLocation(clickViews.doCommit, Gravity.BOTTOM, 0, 0);
		popupWindow.update();
		popupWindow.setOnDismissListener(new poponDismissListener());
	}

	class poponDismissListener implements PopupWindow.OnDismissListener {
		// 在dismiss中恢复背景透明度
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	// popup窗背景色
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	// 投资
	public void commit_btn() {
		// After logging an analytics event, the checks run in this order: login, bound card, trade
		// password, new-user eligibility, certification. Each failure shows its prompt and stops.
		com.umeng.analytics.MobclickAgent.onEvent(ProductIntroductionActivity.this, "btnClick_detail_bidAmount");
		if (!App.isLoggedIn()) {
			ActivityNavigator.toLogin(ProductIntroductionActivity.this);
			return;
		}

		if (!App.isBankCardBound()) {
			DialogUtil.showRegisterDialog(ProductIntroductionActivity.this,
					"去绑卡",
					"您尚未实名绑卡，需要完成实名绑卡后才能进行投资交易",
					1);
			return;
		}

		if (!App.hasTradePwd()) {
			DialogUtil.showRegisterDialog(ProductIntroductionActivity.this,
					"去设置",
					"您尚未设置交易密码，为了保障账户资金安全，请先设置交易密码",
					2);
			return;
		}

		// 判断项目是否为新人专享标，以及用户是否为新人
		int canBid = claimDetail.getCanBid();
		// canBid values 2 and 3 stop with a message; any other value continues.
		if (canBid == 2) {
			ToastUtils.showLong(getApplicationContext(), "此活动标每位新用户仅限购1次，很遗憾，您的体验机会已经用完了！");
			return;
		} else if (canBid == 3) {
			ToastUtils.showLong(getApplicationContext(), "此活动标仅限于新用户体验，您已经是资深投资用户，请选择非新手专区的产品进行投资！");
			return;
		}

		// The certification screen is started with request code 1001. onActivityResult then runs
		// this commit again, with all its checks.
		if (!App.isCertified()) {
			ToastUtils.show(ProductIntroductionActivity.this, "请先进行实名认证");
			ActivityNavigator.startActivityForResult(ProductIntroductionActivity.this, ConfigId.class,
					1001);
			return;
		}

		// An amount equal to the remaining value skips the invitation code and the popup and goes
		// straight to payment.
		if (invstAmount.compareTo(claimDetail.getResidueValue()) == 0) {
			toInsert(invstAmount.doubleValue());
			return;
		}

		// The invitation code dialog reports the entered code through the handler as VERFIY_CODE.
		// Only a successful check dismisses the dialog and opens the amount popup.
		if (claimDetail.getHasInvitationCode() == 1) {
			codeDialogFragment = new InvitingCodeDialogFragment(handler);
			codeDialogFragment.show(getSupportFragmentManager(),
					"inviting_code_fragment");
			return;
		}

		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		showWin();
	}

	/**
	 * Target of the injection binder for ClickViews; the commit and more-detail cases read
	 * claimDetail, so the detail must have loaded.
	 */
	private void onmyclick(View view) {
		switch (view.getId()) {
			case R.id.doCommit: // 立即投资
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("claim_type", claimDetail.getTitleName());
				com.umeng.analytics.MobclickAgent.onEvent(ProductIntroductionActivity.this,
						"btnClick_detail_bid", map);
				commit_btn();
				break;
			// Opens with dialogTitle, dialogUrl and dialogDesc as dealData last set them.
			case R.id.tv_logo_activity:
				DialogUtil.showProductDialog(ProductIntroductionActivity.this,
						dialogTitle, dialogUrl, dialogDesc);
				break;
			case R.id.rltv_more_detial: // 更多详情
				Bundle bd = new Bundle();
				bd.putString("title",
						ProductsAdapter.getTypeLabel(claimDetail.getTitleName()));
				bd.putString("url", claimDetail.getDetailUrl());
				ActivityNavigator.startActivity(ProductIntroductionActivity.this,
						ActivityDetail.class, bd);
				break;
		}
	}

	/**
	 * 邀请码模态框与调用当前Activity的通信
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case VERFIY_CODE:
					// The code is stored before the check so that toInsert can forward it once the
					// check succeeds and the amount is confirmed.
					inputCode = msg.getData().getString("inputCode");
					verifyInvitationCode(inputCode);
					break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Every exit path, including the early returns below, calls onClickEventExit to close this
		// trace.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.imgv_back:
				popupWindow.dismiss();
				break;
			case R.id.commit:
				// Checks run in the order cap, minimum, step. Each failure rewrites the edit text,
				// which reruns afterTextChanged, and waits for another tap.
				if (invstAmount.compareTo(getAvailableAmount()) == 1) {
					moneyEdi.setText("" + getAvailableAmount());
					ToastUtils.show(ProductIntroductionActivity.this,
							"最大可投金额为 ￥" + getAvailableAmount() + "元");
					moneyEdi.setSelection(moneyEdi.getText().toString().trim()
							.length());
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				// 判断是否低于起投点和递投金额
				if (invstAmount.compareTo(claimDetail.getMinBidAmount()) == -1) {
					ToastUtils.show(ProductIntroductionActivity.this, "未达到起投量, "
							+ claimDetail.getMinBidAmount() + " 元起投");
					moneyEdi.setText("" + claimDetail.getMinBidAmount());
					moneyEdi.setSelection(moneyEdi.getText().toString().trim()
							.length());
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				BigDecimal stepVal = checkMoney();
				if (stepVal.compareTo(BigDecimal.ZERO) != 0) {
					ToastUtils.show(ProductIntroductionActivity.this,
							"起投量为" + claimDetail.getMinBidAmount() + "，"
									+ "每次递增金额为" + claimDetail.getStepAmount());
					// Rounds up to the next step: 350 with a remainder of 50 and a step of 100
					// becomes 400.
					invstAmount = invstAmount.subtract(stepVal).add(
							claimDetail.getStepAmount());
					moneyEdi.setText("" + invstAmount);
					moneyEdi.setSelection(moneyEdi.getText().toString().trim()
							.length());
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				// Only an amount within the cap, at or above the minimum and on the step grid
				// reaches payment.
				toInsert(invstAmount.doubleValue());
				popupWindow.dismiss();
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// These lifecycle overrides report to the trace engine by the class's simple name before
		// calling through to the superclass.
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
		// The application state monitor is told of each start and stop by the class's simple name.
		NBSApplicationStateMonitor.getInstance().activityStarted(
				this.getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(
				this.getClass().getSimpleName());
		super.onStop();
	}
}
