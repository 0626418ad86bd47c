/*
 * Shows the outcome of an order on a result screen. initView reads orderId and orderType from the
 * launching intent. Only when orderType equals INVEST_PAGE does it show a progress dialog and, 500
 * ms later through mHandler, call getReturnHongbaoInfo. That method builds one PayReturnCoupon on
 * first use, and its callback maps the returned orderStatus onto a waiting, success or failed view
 * state, and may reveal the red-packet share panel. The refresh link runs the same query again,
 * and the history button opens the trading record screen and closes this page.
 */
package com.obraro.activitys.products;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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
 *认领投标结果页 
 */
@NBSInstrumented
@InjectLayer(value = R.layout.layout_claims_invst_result, parent = R.id.rl_body_main)
public class ClaimsInvstResultPage extends BaseActivity implements TraceFieldInterface {

	/**
	 * The injection framework binds these views by field name and routes each click to onmyclick,
	 * which dispatches on the view id.
	 */
	@InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
	ClickViews cv;

	class ClickViews{
		TextView refreshOrderTv;
		Button goToInvstHistoryBtn;
	}
	
	/**
	 * Injected without listeners, because these views only change their look.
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
	 * Starts empty, but a Bundle with no "orderId" key makes getString return null, so
	 * submitPayReturn can still receive null.
	 */
	private String orderId = "";
	
	/**
	 * Stays 0 when the extras or the key are absent, so the status query runs only if the launcher
	 * passes INVEST_PAGE (1).
	 */
	private int orderType;//进入结果页的类型
	
	@Override
	public void initView() {
		super.initView();
		
		setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setTitle("结果详情");
		setRightIconGone();
        // Hidden at start; only the success branch with a large enough packet shows it.
        sv.hongbaoRel.setVisibility(View.GONE);
		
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
			// The progress dialog stays up until a callback branch calls disProDialog.
			showProDialogCancel();
			// What 0 is the only message mHandler acts on; it runs the status query after the 500
			// ms delay.
			mHandler.sendEmptyMessageDelayed(0, 500);
		}
	}
	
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
	 * Created on the first query and then reused, so refresh clicks go through the same request
	 * object and callback.
	 */
	private PayReturnCoupon hongbaoReturnController;
	
	public  void getReturnHongbaoInfo() {
		if (hongbaoReturnController == null) {
			hongbaoReturnController = new PayReturnCoupon(ClaimsInvstResultPage.this, new DataCallback() {	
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
							// A first-bid packet takes precedence: the first-invest dialog is
							// shown and the share panel is not offered.
							Boolean isFirstInvst = jsonResult.getBoolean("isFirstBidRedCashPacket");
							Bundle redAmountBundle = new Bundle();
							if (isFirstInvst) {
								DialogUtil.showFirstInvestDialog(ClaimsInvstResultPage.this);
							} else {
								boolean isOverReward = jsonResult.getBoolean("isOver");
								// compareTo returns 1 only when the amount is strictly above 10,
								// and it ignores scale: "10.00" equals TEN, so no panel, while
								// "10.5" passes. isOver must also be false.
								if (!isOverReward && redAmountBd.compareTo(BigDecimal.TEN) == 1) {
									// doubleValue drops trailing zeros, so "12.50" is stored as
									// "12.5".
									redAmountBundle.putString("redAmount", ""+ redAmountBd.doubleValue());
									String remainRedPacket = jsonResult.getString("remainRedPacket");

									redAmountBundle.putString("remainRedPacket", remainRedPacket);
									// The share view is filled from the bundle before the panel
									// becomes visible.
									sv.hongbaoshareView.init(ClaimsInvstResultPage.this, redAmountBundle);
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
					// Error code 10 still carries a JSON body, and its orderStatus decides between
					// pending (0) and failed. A body that can't be parsed also counts as failed.
					if (errorCode == 10) {
						JSONObject jsonResult;
						try {
							jsonResult = NBSJSONObjectInstrumentation.init(resultJson);
							if(jsonResult.getInt("orderStatus")== 0){
								dealingOrder();
							} else {
								failedViewPerformance();
								ToastUtils.show(ClaimsInvstResultPage.this, "订单处理异常");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							failedViewPerformance();
							ToastUtils.show(ClaimsInvstResultPage.this, "订单处理异常");
						}
						
					} else {
						disProDialog();
						failedViewPerformance();
						// Any other error code shows the raw resultJson text as the toast message.
						ToastUtils.show(ClaimsInvstResultPage.this, resultJson);
					}
				}
			});
		}
		// orderType is sent as its decimal string, for example "1".
		hongbaoReturnController.submitPayReturn(orderId, orderType + "");
	}
	
	public void onmyclick(View v){
		switch (v.getId()) {
		case R.id.refreshOrderTv:
			// A manual refresh repeats the query for the same order, and the callback closes the
			// dialog again.
			showProDialogCancel();
			getReturnHongbaoInfo();
			break;
		case R.id.goToInvstHistoryBtn:
			ActivityNavigator.startActivity(ClaimsInvstResultPage.this, TradingRecordActivity.class);
			// Finishing removes this page from the back stack, so going back from trading records
			// does not return here.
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
		// Each of the three state methods sets the same four views, so any state fully replaces
		// the previous one. Only the failure state shows the reason block, and only the pending
		// state shows the refresh link.
		sv.failReasonLin.setVisibility(View.VISIBLE);
		cv.refreshOrderTv.setVisibility(View.GONE);
		sv.tipIcon.setImageResource(R.drawable.icon_funds_invst_failure);
		sv.tipTv.setText("投标失败");
	}
	// 成功样式
	private void successViewPerformance() {
		sv.failReasonLin.setVisibility(View.GONE);
		cv.refreshOrderTv.setVisibility(View.GONE);
		sv.tipIcon.setImageResource(R.drawable.icon_invst_success);
		sv.tipTv.setText("投标成功");
	}
	//订单处理中
	private void dealingOrder() {
		sv.failReasonLin.setVisibility(View.GONE);
		cv.refreshOrderTv.setVisibility(View.VISIBLE);
		sv.tipIcon.setImageResource(R.drawable.icon_waiting_payment);
		sv.tipTv.setText("订单提交成功，等待付款");
	}

   /**
    * These lifecycle overrides report create, resume, start and stop events to the NBS monitoring
    * agent before calling the superclass.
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
