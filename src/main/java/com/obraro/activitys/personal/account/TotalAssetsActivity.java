/*
 * Shows the account's asset totals. initView gives four category rows a coloured dot icon, then
 * requests the data through CurrentAssetRequest. On success it parses InvestmentPortfolio and
 * fills the text views from its formatted getters. It then passes the raw amounts as floats to the
 * circular chart and starts the chart's animation. If parsing fails, the views and chart are left
 * unchanged; if the request fails, only a toast is shown. createDotIcon draws each row's
 * filled-circle icon in memory.
 */
package com.obraro.activitys.personal.account;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.data.account.identity.CurrentAssetRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.response.user.InvestmentPortfolio;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.CircleInvestmentPortfolioView;
import com.obraro.widgets.custom.GridPartView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * @Title: TotalAssetsActivity.java
 * @Package com.obraro.activitys.personal.account
 * @Description: 总资产
 */
@InjectLayer(value = R.layout.layout_asset_total, parent = R.id.rl_body_main)
@NBSInstrumented
public class TotalAssetsActivity extends BaseActivity implements TraceFieldInterface {

	/***************************************************************************
	 * start view
	 **************************************************************************/
	@InjectAll
	SubViews subViews;

	/**
	 * Text views show totals, and the GridPartView rows show per-category subtitles and dot icons.
	 */
	class SubViews {
		TextView totalAssetsTv;// 总资产
		TextView totalEarningsTv;// 总收益
		CircleInvestmentPortfolioView circleInvestmentPortfolioView;// 总资产分析图
		GridPartView invAnalyzationView;// 总资产分析展开视图
		GridPartView mmbAssetsView;// 秒秒宝资产
		GridPartView zqAssetsView;// 直取资产
		GridPartView fundsAssetsView;// 当前投标资产
		GridPartView zqzrAssetsView;// 债券转让资产
	}

	@InjectAll(value = { @InjectBinder(method = "onmyclick", listeners = OnClick.class) })
	ClickViews clickViews;

	class ClickViews {
	}

	/***************************************************************************
	 * end view
	 **************************************************************************/

	private CurrentAssetRequest investmentPortfolioInfoController;// 获取用户投资组合信息
	/**
	 * Holds the last parse result, which is null after a failed parse.
	 */
	private InvestmentPortfolio investmentPortfolio;// 个人资产组合

	@Override
	public void initView() {
		super.initView();
		setLeftIcon(R.drawable.icon_back);
		setTitle("账户资产");

		// 设置左侧图标颜色
		subViews.mmbAssetsView.setIcon(createDotIcon(getResources().getColor(R.color.assets_mmb)));
		subViews.zqAssetsView.setIcon(createDotIcon(getResources().getColor(R.color.assets_zq)));
		subViews.fundsAssetsView.setIcon(createDotIcon(getResources().getColor(R.color.assets_funds)));
		subViews.zqzrAssetsView.setIcon(createDotIcon(getResources().getColor(R.color.assets_zqzr)));

		getInvestmentPortfolioInfo();// 获取用户投资组合信息
	}

	/**
	 * 获取用户投资组合信息
	 */
	private void getInvestmentPortfolioInfo() {

		// The controller is created once with its callback; each call issues a new load.
		if (investmentPortfolioInfoController == null) {
			investmentPortfolioInfoController = new CurrentAssetRequest(this, new DataCallback() {

				@Override
				public void onGetDataSuccess(String data) {
					// Replaces any earlier result, including with null when the JSON can't be
					// parsed.
					investmentPortfolio = JsonUtils.fromJson(data, InvestmentPortfolio.class);
					if (investmentPortfolio != null) {
						// 总收益、总资产
						subViews.totalEarningsTv.setText(investmentPortfolio.getTotalIncomeF());
						subViews.totalAssetsTv.setText(investmentPortfolio.getTotalAmountF());

						// 账户余额、散标、直取、当前投资、债券转让资产
						subViews.invAnalyzationView.setSubTitle("可用余额：" + investmentPortfolio.getBalanceF());
						subViews.mmbAssetsView.setSubTitle(investmentPortfolio.getMmbAmountF());
						subViews.zqAssetsView.setSubTitle(investmentPortfolio.getP2pAmountF());
						subViews.fundsAssetsView.setSubTitle(investmentPortfolio.getFpAmountF());
						subViews.zqzrAssetsView.setSubTitle(investmentPortfolio.getClaimsTransferAmountF());
					}

					// 数据解析失败时不画图
					if (investmentPortfolio == null) {
						// Without parsed data there are no amounts to draw, so the chart step is
						// skipped.
						return;
					}

					// The four raw amounts go to setData in the order mmb, p2p, fp and claims
					// transfer, and that order must match the chart's parameters.
					float mmb = investmentPortfolio.getMmbAmount().floatValue();// 秒秒宝金额
					float p2p = investmentPortfolio.getP2pAmount().floatValue();// 直取金额
					float usable = investmentPortfolio.getFpAmount().floatValue();// 当前投资
					// 债券转让资产
					float zqzr = investmentPortfolio.getClaimsTransferAmount().floatValue();

					// 总资产分析开始画图
					subViews.circleInvestmentPortfolioView.setData(mmb, p2p, usable, zqzr);
					// 开始执行动画
					subViews.circleInvestmentPortfolioView.startAnimation();
				}

				@Override
				public void onGetDataFailed(int code, String msg) {
					// On failure the screen stays open and keeps whatever the views already show.
					ToastUtils.show(TotalAssetsActivity.this, msg);
				}
			});
		}

		investmentPortfolioInfoController.loadCurrentAsset();
	}

	/**
	 * The radius is in dp and converted to pixels in createDotIcon.
	 */
	public static final int dot_radius = 3;

	private BitmapDrawable createDotIcon(int color) {
		// The bitmap is twice the radius on each side, with the circle centred. If dip2px gives 6
		// px, the bitmap is 12x12 with a circle of radius 6 at (6,6).
		int radius = DensityUtils.dip2px(this, dot_radius);
		Bitmap bmp = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColor(color);
		// Anti-aliasing smooths the circle's edge on the small bitmap.
		paint.setAntiAlias(true);
		Canvas c = new Canvas(bmp);
		c.drawCircle(radius, radius, radius, paint);
		// Passing the resources makes the drawable use the screen's density.
		return new BitmapDrawable(getResources(), bmp);
	}

	@Override
	public void onLeftClick() {
		// The title-bar back icon behaves like the system back key.
		this.onBackPressed();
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
