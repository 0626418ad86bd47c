/*
 * Shows four investment-record list pages in a ViewPager driven by an underline indicator, with a
 * row of four header labels above them. Tapping a header row moves the indicator to the matching
 * page. The page-change listener set on the indicator then recolors the labels so only the
 * selected one is blue_dark. The adapter builds each page's fragment on its first request and
 * caches it. Both the left header button and system back finish the activity.
 */
package com.obraro.activitys.personal.huikuan;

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
import com.obraro.fragments.account.TouziHuankuanEndListFragment;
import com.obraro.fragments.account.TouziInShoukuanListFragment;
import com.obraro.fragments.account.TouziLiubiaoListFragment;
import com.obraro.fragments.account.TouziToubiaoListFragment;
import com.obraro.utils.LogUtils;
import com.obraro.widgets.custom.UnderlinePageIndicator;

/**
 * 投资记录
 */
@InjectLayer(value = R.layout.layout_account_touzijilu, parent = R.id.rl_body_main)
public class TouziJilu extends BaseActivity {

	/**
	 * The click method is named only in this string, so renaming onmyclick breaks the binding
	 * without a compile error.
	 */
	@InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
	ClickViews cv;

	@InjectAll
	SubViews sv;

	/**
	 * Header order must match the adapter positions: inToubiao 0, endHuankuan 1, inHuankuan 2,
	 * liubiao 3. Any other id does nothing.
	 */
	public void onmyclick(View view) {
		switch (view.getId()) {
		case R.id.inToubiaoRe:
			sv.indicator.setCurrentItem(0);
			break;
		case R.id.endHuankuanRe:
			sv.indicator.setCurrentItem(1);
			break;
		case R.id.inHuankuanRe:
			sv.indicator.setCurrentItem(2);
			break;
		case R.id.liubiaoRe:
			sv.indicator.setCurrentItem(3);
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
		setTitle("投资记录");
		setRightIconGone();
		// The limit equals the page count, so with four pages every other page stays within range
		// of the selected one and no fragment is torn down on a swipe.
		sv.pager.setOffscreenPageLimit(FRAGMENT_NUM);
		// Support-library fragments need the support FragmentManager.
		MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
		sv.pager.setAdapter(adapter);
		sv.indicator.setViewPager(sv.pager);
		// The listener goes on the indicator rather than the pager, and only after setViewPager
		// has linked the two.
		sv.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Each branch sets exactly one label to blue_dark and the other three to
				// dark_purple; for example, position 2 highlights inHuankuanTv. Positions outside
				// 0 to 3 leave the colors as they are. Nothing here runs before the first page
				// change, so the colors at start come from the layout.
				if (0 == position) {
					sv.inToubiaoTv
							.setTextColor(TouziJilu.this.getResources()
									.getColor(R.color.blue_dark));
					sv.endHuankuanTv
							.setTextColor(TouziJilu.this.getResources()
									.getColor(R.color.dark_purple));
					sv.inHuankuanTv
							.setTextColor(TouziJilu.this.getResources()
									.getColor(R.color.dark_purple));
					sv.liubiaoTv.setTextColor(TouziJilu.this.getResources()
							.getColor(R.color.dark_purple));
				} else if (1 == position) {
					sv.inToubiaoTv
							.setTextColor(TouziJilu.this.getResources()
									.getColor(R.color.dark_purple));
					sv.endHuankuanTv
							.setTextColor(TouziJilu.this.getResources()
									.getColor(R.color.blue_dark));
					sv.inHuankuanTv
							.setTextColor(TouziJilu.this.getResources()
									.getColor(R.color.dark_purple));
					sv.liubiaoTv.setTextColor(TouziJilu.this.getResources()
							.getColor(R.color.dark_purple));
				} else if (2 == position) {
					sv.inToubiaoTv
							.setTextColor(TouziJilu.this.getResources()
									.getColor(R.color.dark_purple));
					sv.endHuankuanTv
							.setTextColor(TouziJilu.this.getResources()
									.getColor(R.color.dark_purple));
					sv.inHuankuanTv
							.setTextColor(TouziJilu.this.getResources()
									.getColor(R.color.blue_dark));
					sv.liubiaoTv.setTextColor(TouziJilu.this.getResources()
							.getColor(R.color.dark_purple));
				} else if (3 == position) {
					sv.inToubiaoTv
							.setTextColor(TouziJilu.this.getResources()
									.getColor(R.color.dark_purple));
					sv.endHuankuanTv
							.setTextColor(TouziJilu.this.getResources()
									.getColor(R.color.dark_purple));
					sv.inHuankuanTv
							.setTextColor(TouziJilu.this.getResources()
									.getColor(R.color.dark_purple));
					sv.liubiaoTv
							.setTextColor(TouziJilu.this.getResources()
									.getColor(R.color.blue_dark));
				}
			}

			// Left empty because only the final selection affects the labels.
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
	class SubViews {
		UnderlinePageIndicator indicator;
		TextView liubiaoTv;
		TextView inHuankuanTv;
		TextView endHuankuanTv;
		TextView inToubiaoTv;
		ViewPager pager;
	}

	/**
	 * These are the four header rows whose clicks reach onmyclick; each field name equals the R.id
	 * checked there.
	 */
	class ClickViews {

		RelativeLayout inToubiaoRe;
		RelativeLayout endHuankuanRe;
		RelativeLayout inHuankuanRe;
		RelativeLayout liubiaoRe;
	}

	@Override
	public void onLeftClick() {
		// Sends the header back button down the same path as system back.
		onBackPressed();
	}

	/**
	 * Shared by getCount and the offscreen limit. Adding a page needs a new branch in getItem, in
	 * onmyclick and in onPageSelected.
	 */
	private final int FRAGMENT_NUM = 4;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * FragmentPagerAdapter keeps created fragments in the FragmentManager and asks getItem only
	 * for positions it does not yet hold.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		private TouziToubiaoListFragment intoubiao;
		private TouziHuankuanEndListFragment endhuankuan;
		private TouziInShoukuanListFragment inhuankuan;
		private TouziLiubiaoListFragment liubiao;

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			if (0 == position) {
				if (null == intoubiao) {
					intoubiao = new TouziToubiaoListFragment();
				}
				fragment = intoubiao;
			} else if (1 == position) {
				if (null == endhuankuan) {
					endhuankuan = new TouziHuankuanEndListFragment();
				}
				fragment = endhuankuan;
			} else if (2 == position) {
				if (null == inhuankuan) {
					inhuankuan = new TouziInShoukuanListFragment();
				}
				fragment = inhuankuan;
			} else if (3 == position) {
				if (null == liubiao) {
					liubiao = new TouziLiubiaoListFragment();
				}
				fragment = liubiao;
			} else {
				LogUtils.log("return null");
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {

			// Titles are blank because the header TextViews serve as labels.
			return "";
		}

		@Override
		public int getCount() {
			return FRAGMENT_NUM;
		}
	}

}
