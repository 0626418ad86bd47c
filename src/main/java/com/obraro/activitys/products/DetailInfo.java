/*
 * Shows a three-page detail screen for one item, identified by id, claimSn and claimType taken
 * from the launching intent's extras. initView reads those extras, builds MyPagerAdapter over a
 * ViewPager and links the pager to an UnderlinePageIndicator. Each page's fragment receives the
 * same three values through setClaimInfo. Taps on the three header layouts and page changes both
 * go through the indicator, and the page-change listener recolors the matching header text. The
 * lifecycle overrides report events to the NetworkBench agent before calling the superclass.
 */
package com.obraro.activitys.products;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.fragments.products.NewProjectInfoFragment;
import com.obraro.fragments.products.NewRiskSecurityFragment;
import com.obraro.fragments.products.TouzirenListFragment;
import com.obraro.utils.LogUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.UnderlinePageIndicator;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 理财项目详情
 * 
 */
@InjectLayer(value = R.layout.layout_account_product_detail_info, parent = R.id.rl_body_main)
@NBSInstrumented
public class DetailInfo extends BaseActivity implements TraceFieldInterface {

	/**
	 * Must match the three index branches in MyPagerAdapter.getItem, the three header positions in
	 * onmyclick and the three cases recolored in onPageSelected.
	 */
	private final int FRAGMENT_NUM = 3;// 总共的Fragment数目
	private String id;// 项目id
	private String claimSn;// sn
	private String claimType;// 债权与否
	/**
	 * Compared in initView against two literal labels to choose the starting page.
	 */
	private String risk_or_desc;// 从那个跳转过来的

	@InjectAll
	SubViews sv;

	class SubViews {
		ViewPager pager;
		UnderlinePageIndicator indicator;
		TextView detailTv;
		TextView shenheTv;
		TextView touzirenTv;
	}

	/**
	 * The binder routes clicks on every ClickViews view to onmyclick by method name, so renaming
	 * that method breaks the header taps.
	 */
	@InjectAll(value = { @InjectBinder(method = "onmyclick", listeners = OnClick.class) })
	ClickViews cv;

	class ClickViews {
		RelativeLayout detailRe;
		RelativeLayout shenheRe;
		RelativeLayout touzirenRe;
	}

	/**
	 * Maps each header layout to page index 0, 1 or 2 and switches through the indicator, which
	 * initView bound to the pager; any other view id is ignored.
	 */
	public void onmyclick(View v) {
		switch (v.getId()) {
		case R.id.detailRe:
			sv.indicator.setCurrentItem(0);
			break;
		case R.id.shenheRe:
			sv.indicator.setCurrentItem(1);
			break;
		case R.id.touzirenRe:
			sv.indicator.setCurrentItem(2);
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
		setTitle("项目概述");
		setRightIconGone();

		// With no extras the screen has nothing to load, so it shows an error toast and finishes
		// instead of building the pager.
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {

			id = bundle.getString("id");
			claimSn = bundle.getString("claimSn");
			claimType = bundle.getString("claimType");

			risk_or_desc = bundle.getString("risk_or_desc");

			// A limit of 2 with three pages keeps every fragment within reach: from page 0, pages
			// 1 and 2 are both within two steps, so none is destroyed when the user switches
			// pages.
			sv.pager.setOffscreenPageLimit(2);
			MyPagerAdapter adapter = new MyPagerAdapter(
					getSupportFragmentManager());
			sv.pager.setAdapter(adapter);
			sv.indicator.setViewPager(sv.pager);
			// The listener is registered on the indicator rather than on the pager, after
			// setViewPager has linked the two.
			sv.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					NBSEventTraceEngine.onPageSelectedEnter(position, this);
					// The selected header text turns blue_bg and the other two turn black; a
					// position outside 0 to 2 changes nothing.
					if (position == 0) {
						sv.detailTv.setTextColor(getResources().getColor(
								R.color.blue_bg));
						sv.shenheTv.setTextColor(getResources().getColor(
								R.color.black));
						sv.touzirenTv.setTextColor(getResources().getColor(
								R.color.black));
					} else if (position == 1) {
						sv.detailTv.setTextColor(getResources().getColor(
								R.color.black));
						sv.shenheTv.setTextColor(getResources().getColor(
								R.color.blue_bg));
						sv.touzirenTv.setTextColor(getResources().getColor(
								R.color.black));
					} else if (position == 2) {
						sv.detailTv.setTextColor(getResources().getColor(
								R.color.black));
						sv.shenheTv.setTextColor(getResources().getColor(
								R.color.black));
						sv.touzirenTv.setTextColor(getResources().getColor(
								R.color.blue_bg));
					}
					NBSEventTraceEngine.onPageSelectedExit();
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});

			// Starts on page 1 for "风控保障" and page 0 for "项目概述"; any other non-null value keeps
			// the pager on its default first page.
			if (risk_or_desc.equals("风控保障")) {
				sv.indicator.setCurrentItem(1);
			} else if (risk_or_desc.equals("项目概述")) {
				sv.indicator.setCurrentItem(0);
			}

		} else {
			ToastUtils.show(this, "数据异常，请稍后重试");
			this.finish();
		}
	}

	@Override
	public void onLeftClick() {
		onBackPressed();
	}

	/**
	 * Keeps one instance of each page fragment in its own field, so a repeated getItem call for
	 * the same index returns the same object.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {

		private NewProjectInfoFragment projectInfoFragment;
		private NewRiskSecurityFragment riskSecurityFragment;
		private TouzirenListFragment touzirenListFragment;

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Titles are empty because the headers are separate TextViews in the layout.
		 */
		@Override
		public CharSequence getPageTitle(int position) {
			return "";
		}

		@Override
		public int getCount() {
			return FRAGMENT_NUM;
		}

		@Override
		public Fragment getItem(int index) {
			Fragment fragment = null;
			if (index == 0) {// 项目概述
				if (projectInfoFragment == null) {
					projectInfoFragment = new NewProjectInfoFragment();
				}
				// Claim data is set again on every call, so a reused fragment always carries the
				// activity's current values.
				projectInfoFragment.setClaimInfo(id, claimSn, claimType);
				fragment = projectInfoFragment;
			} else if (index == 1) {// 风险保障
				if (riskSecurityFragment == null) {
					riskSecurityFragment = new NewRiskSecurityFragment();
				}
				riskSecurityFragment.setClaimInfo(id, claimSn, claimType);
				fragment = riskSecurityFragment;
			} else if (index == 2) {// 投资人
				if (touzirenListFragment == null) {
					touzirenListFragment = new TouzirenListFragment();
				}
				touzirenListFragment.setClaimInfo(id, claimSn, claimType);
				fragment = touzirenListFragment;
			} else {
				LogUtils.log("return null");
			}
			return fragment;
		}
	}

	@Override
	public void onBackPressed() {// 监听返回键的点击事件
		// Finishes explicitly after the default back handling.
		super.onBackPressed();
		this.finish();
	}

	/**
	 * These lifecycle hooks notify the NetworkBench agent with the simple class name before
	 * delegating to the superclass.
	 */
	@Override
	public void onPostCreate(Bundle bundle) {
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
