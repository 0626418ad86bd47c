/*
 * Shows three swipeable agreement pages under three tappable headers, with an underline indicator
 * following the current page. initView inflates three copies of one page layout and keeps each
 * page's contentTv. It then hands the pages to a ViewPagerAdapter and binds the indicator to the
 * pager. Header taps go through onmyclick to the indicator, and page changes come back through the
 * indicator's listener to recolor the headers.
 */
package com.obraro.activitys.personal.huikuan;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.R;
import com.obraro.adapter.ViewPagerAdapter;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.widgets.custom.UnderlinePageIndicator;

import java.util.ArrayList;

/****
 * 合同协议
 */
@InjectLayer(value = R.layout.layout_account_huikuan_xieyi, parent = R.id.rl_body_main)
public class HuikuanXieyi extends BaseActivity {

	/**
	 * Number of pages initView inflates. The view array is sized from it, but the three inflate
	 * calls and the three contentTv fields are written out by hand, so changing it means editing
	 * those too.
	 */
	private final int FRAGMENT_NUM = 3;

	private TextView contentTv0;
	private TextView contentTv1;
	private TextView contentTv2;

	private View[] view;
	private ViewPagerAdapter viewPagerAdapter;

	class SubViews {
		ViewPager pager;
		UnderlinePageIndicator indicator;
		TextView jiekuanTv;
		TextView danbaoTv;
		TextView zhuanrangTv;
	}

	@InjectAll
	SubViews sv;

	class ClickViews {
		RelativeLayout jiekuanRe;
		RelativeLayout danbaoRe;
		RelativeLayout zhuanrangRe;
	}

	/**
	 * Each ClickViews layout gets an OnClick listener that calls the method named onmyclick.
	 */
	@InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
	ClickViews cv;

	/**
	 * Maps each header layout to page index 0, 1 or 2 and switches pages through the indicator
	 * rather than the pager directly; other ids are ignored.
	 */
	public void onmyclick(View v) {
		switch (v.getId()) {
		case R.id.jiekuanRe:
			sv.indicator.setCurrentItem(0);
			break;
		case R.id.danbaoRe:
			sv.indicator.setCurrentItem(1);
			break;
		case R.id.zhuanrangRe:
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
		setTitle("合同协议");
		setRightIconGone();

		// 初始化ViewPager
		sv.jiekuanTv.setText("借款协议");
		// With three pages, a limit of 2 keeps every page alive on either side of any selection,
		// so the inflated views and their text stay attached.
		sv.pager.setOffscreenPageLimit(2);
		ArrayList<View> viewList = new ArrayList<View>();
		view = new View[FRAGMENT_NUM];
		LayoutInflater mLi = getLayoutInflater();
		view[0] = mLi.inflate(R.layout.viewpager_xieyi, null);
		view[1] = mLi.inflate(R.layout.viewpager_xieyi, null);
		view[2] = mLi.inflate(R.layout.viewpager_xieyi, null);
		contentTv0 = (TextView) view[0].findViewById(R.id.contentTv);
		contentTv1 = (TextView) view[1].findViewById(R.id.contentTv);
		contentTv2 = (TextView) view[2].findViewById(R.id.contentTv);
		viewList.add(view[0]);
		viewList.add(view[1]);
		viewList.add(view[2]);

		viewPagerAdapter = new ViewPagerAdapter(viewList);
		sv.pager.setAdapter(viewPagerAdapter);
		sv.indicator.setViewPager(sv.pager);

		// Only page selection acts here: the selected header turns blue_dark and the other two
		// dark_purple, so page 1 colors danbaoTv blue_dark. Indices outside 0 to 2 leave the
		// colors unchanged.
		sv.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int page) {
				if (page == 0) {
					sv.jiekuanTv.setTextColor(getResources().getColor(
							R.color.blue_dark));
					sv.danbaoTv.setTextColor(getResources().getColor(
							R.color.dark_purple));
					sv.zhuanrangTv.setTextColor(getResources().getColor(
							R.color.dark_purple));
				} else if (page == 1) {
					sv.jiekuanTv.setTextColor(getResources().getColor(
							R.color.dark_purple));
					sv.danbaoTv.setTextColor(getResources().getColor(
							R.color.blue_dark));
					sv.zhuanrangTv.setTextColor(getResources().getColor(
							R.color.dark_purple));
				} else if (page == 2) {
					sv.jiekuanTv.setTextColor(getResources().getColor(
							R.color.dark_purple));
					sv.danbaoTv.setTextColor(getResources().getColor(
							R.color.dark_purple));
					sv.zhuanrangTv.setTextColor(getResources().getColor(
							R.color.blue_dark));
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		contentTv0.setText("000");
		contentTv1.setText("111");
		contentTv2.setText("222");

	}

	@Override
	public void onLeftClick() {
		// The back arrow behaves like the system back key.
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
