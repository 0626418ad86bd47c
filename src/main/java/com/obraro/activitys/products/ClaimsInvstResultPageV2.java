/*
 * Displays the result of a purchase order. initView takes orderId and orderType from the intent
 * extras. When orderType is INVEST_PAGE, it puts up a progress dialog and posts a delayed message
 * to mHandler, which calls getReturnHongbaoInfo. A single lazily created PayReturnCoupon sends the
 * query, and its DataCallback turns the reply into one of three view states: pending, succeeded or
 * failed. On success it can also open the red-packet share panel or the first-invest dialog. The
 * refresh link repeats the query, and the history link logs an analytics event, opens trading
 * records and closes this page.
 */
package com.obraro.activitys.products;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.personal.TradingRecordActivity;
import com.obraro.data.coupon2.PayReturnCoupon;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.DialogUtil;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.InterceptEventRel;
import com.obraro.widgets.share.HongbaoShareView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *认领购买结果页 
 */
@NBSInstrumented
@InjectLayer(value = R.layout.layout_claims_invst_result_v2, parent = R.id.rl_body_main)
public class ClaimsInvstResultPageV2 extends BaseActivity implements TraceFieldInterface {

	/**
	 * Views in ClickViews are matched by field name, and their clicks all arrive in onmyclick.
	 */
	@InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
	ClickViews cv;

	class ClickViews{
		TextView refreshOrderTv;
		TextView goToInvstHistoryTv;
	}
	
	/**
	 * Plain injection with no click binding; these views are only restyled.
	 */
	@InjectAll
	SubViews sv;
	
	class SubViews{
		LinearLayout failReasonLin;
		ImageView tipIcon;
		TextView tipTv;
		InterceptEventRel hongbaoRel;
		HongbaoShareView hongbaoshareView;
	}
	
	public static final int LIAN_LIAN_RESULT_PAGE = 2;
	public static final int INVEST_PAGE = 1;
	
	/**
	 * Bundle.getString returns null for a missing key, so this empty default holds only when there
	 * are no extras at all.
	 */
	private String orderId = "";
	
	/**
	 * Defaults to 0, which is neither page constant, so without an explicit INVEST_PAGE (1) no
	 * query is made.
	 */
	private int orderType;//进入结果页的类型
	
	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setTitle("结果详情");
		setRightIconGone();
        sv.hongbaoRel.setVisibility(View.GONE);
        // Both the packet panel and the failure reason start hidden; only the failure state shows
        // the reason again.
        sv.failReasonLin.setVisibility(View.GONE); //取消失败显示的原因
		Bundle intentBd = getIntent().getExtras();
		if (intentBd != null) {
			orderId = intentBd.getString("orderId");
			orderType = intentBd.getInt("orderType");
		}
		if (orderType == INVEST_PAGE) {//只有在投标结果页才进行回款红包的处理
			//注册红包窗口的关闭按钮的事件监听器
			sv.hongbaoshareView.setOnCloseListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					sv.hongbaoRel.setVisibility(View.GONE);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			// The dialog is dismissed only by the response callbacks.
			showProDialogCancel();
			// Delays the first query by 500 ms; mHandler maps message 0 to getReturnHongbaoInfo.
			mHandler.sendEmptyMessageDelayed(0, 500);
		}
	}
	
	/**
	 * Only what 0 does anything; other messages fall through to the default case.
	 */
	Handler  mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				getReturnHongbaoInfo();
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Kept after the first call so later refreshes reuse the same controller and callback.
	 */
	private PayReturnCoupon hongbaoReturnController ;
	
	public  void getReturnHongbaoInfo() {
		if (hongbaoReturnController == null) {
			// Every callback branch dismisses the progress dialog before updating the views.
			hongbaoReturnController = new PayReturnCoupon(ClaimsInvstResultPageV2.this, new DataCallback() {	
				@Override
				public void onGetDataSuccess(String resultJson) {
					disProDialog();
					JSONObject jsonResult;
					try {
						jsonResult = NBSJSONObjectInstrumentation.init(resultJson);
						//0-处理中，1-成功，2、3-失败
						switch (jsonResult.getInt("orderStatus")) {
						case 0:
							dealingOrder();
							break;
						case 1:
							successViewPerformance();
							String redAmount =  jsonResult.getString("redAmountCN");
							BigDecimal redAmountBd = new BigDecimal(redAmount);
							// When this flag is true, the first-invest dialog replaces the share
							// panel entirely.
							Boolean isFirstInvst = jsonResult.getBoolean("isFirstBidRedCashPacket");
							Bundle redAmountBundle = new Bundle();
							if (isFirstInvst) {
								DialogUtil.showFirstInvestDialog(ClaimsInvstResultPageV2.this);
							} else {
								boolean isOverReward = jsonResult.getBoolean("isOver");
								// The share panel needs isOver false and an amount strictly
								// greater than 10, because compareTo returns 1 only in that case.
								// For example, "10" or "10.0" is skipped and "15" is shown.
								if (!isOverReward && redAmountBd.compareTo(BigDecimal.TEN) == 1) {
									// Turned into a string through doubleValue, so "20.00" becomes
									// "20.0".
									redAmountBundle.putString("redAmount", ""+ redAmountBd.doubleValue());
									String remainRedPacket = jsonResult.getString("remainRedPacket");
									redAmountBundle.putString("remainRedPacket", remainRedPacket);
									// The share view is set up from the bundle before its
									// container becomes visible.
									sv.hongbaoshareView.init(ClaimsInvstResultPageV2.this, redAmountBundle);
									sv.hongbaoRel.setVisibility(View.VISIBLE);
								}
							}
							break;
						case 2:
						case 3:
							failedViewPerformance();
							break;
						default:
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onGetDataFailed(int errorCode, String resultJson) {
					disProDialog();
					// Code 10 is the one error whose body is parsed: status 0 keeps the pending
					// state, any other status or bad JSON shows failure plus a toast.
					if (errorCode == 10) {
						JSONObject jsonResult;
						try {
							jsonResult = NBSJSONObjectInstrumentation.init(resultJson);
							if(jsonResult.getInt("orderStatus")== 0){
								dealingOrder();
							}
							else{
								failedViewPerformance();
								ToastUtils.show(ClaimsInvstResultPageV2.this, "订单处理异常");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							failedViewPerformance();
							ToastUtils.show(ClaimsInvstResultPageV2.this, "订单处理异常");
						}
						
					} else {
						// Other error codes go straight to the failed state, with no toast.
						failedViewPerformance();
					}
				}
			});
		}
		// Sends orderType as its decimal text, for example "1".
		hongbaoReturnController.submitPayReturn(orderId, orderType + "");
	}
	
	public void onmyclick(View v){
		switch (v.getId()) {
		case R.id.refreshOrderTv:
			// Same query as the delayed first load, with the dialog shown again first.
			showProDialogCancel();
			getReturnHongbaoInfo();
			break;
		case R.id.goToInvstHistoryTv:
			// Records an analytics click event before navigating away.
			com.umeng.analytics.MobclickAgent.onEvent(ClaimsInvstResultPageV2.this, "btnClick_bid_toInvestHistory");
			ActivityNavigator.startActivity(ClaimsInvstResultPageV2.this, TradingRecordActivity.class);
			
			// Finishing drops this page from the back stack, so trading records does not return to
			// it.
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onLeftClick() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	// 被拒绝处理样式
	private void failedViewPerformance() {
		// Every state method writes all four views, so calling one cleanly replaces whatever state
		// was shown before.
		sv.failReasonLin.setVisibility(View.VISIBLE);
		cv.refreshOrderTv.setVisibility(View.GONE);
		sv.tipIcon.setImageResource(R.drawable.icon_invst_result_failed);
		sv.tipTv.setText("交易失败！");
	}
	// 成功样式
	private void successViewPerformance() {
		sv.failReasonLin.setVisibility(View.GONE);
		cv.refreshOrderTv.setVisibility(View.GONE);
		sv.tipIcon.setImageResource(R.drawable.icon_invst_result_suc);
		sv.tipTv.setText("交易成功！");
	}
	//订单处理中
	private void dealingOrder() {
		sv.failReasonLin.setVisibility(View.GONE);
		cv.refreshOrderTv.setVisibility(View.VISIBLE);
		sv.tipIcon.setImageResource(R.drawable.icon_invst_result_wait);
		sv.tipTv.setText("等待返回付款结果！");
	}
	
	
   /**
    * Each lifecycle hook notifies the NBS monitoring agent with the class's simple name, then
    * calls the superclass.
    */
   @Override
   public void onPostCreate(Bundle savedInstanceState) {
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

		
}
