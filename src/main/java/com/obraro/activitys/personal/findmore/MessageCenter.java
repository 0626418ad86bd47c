/*
 * An activity with two swipeable pages, system messages and activity messages, shown in a
 * ViewPager under an underline indicator and two tappable headers. A tap on a header moves the
 * indicator to that page, and selecting a page recolours the two header labels. The inner adapter
 * creates each page's fragment the first time it is asked for and keeps it for reuse.
 */
package com.obraro.activitys.personal.findmore;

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
import com.obraro.fragments.account.ActiveMessageFragment;
import com.obraro.fragments.account.SystemMessageFragment;
import com.obraro.fragments.base.ListFragmentBase;
import com.obraro.utils.LogUtils;
import com.obraro.widgets.custom.UnderlinePageIndicator;

@InjectLayer(value=R.layout.layout_account_messagecenter,parent=R.id.rl_body_main)
public class MessageCenter extends BaseActivity {
	/**
	 * initView and onmyclick read these views without null checks, so the injection must have
	 * filled them before either runs.
	 */
	@InjectAll
	SubViews sv;
	
	/**
	 * Registers onmyclick as the click handler for every view declared in ClickViews.
	 */
	@InjectAll(value=@InjectBinder(method="onmyclick",listeners=OnClick.class))
    ClickViews cv;
	/**
	 * Maps a header tap to a page: sysRe goes to page 0 and acRe to page 1. Any other id is
	 * ignored.
	 */
	public void onmyclick(View view){
    	switch(view.getId()){
    	case R.id.sysRe:
    		sv.indicator.setCurrentItem(0);
    		break;
    	case R.id.acRe:
    		sv.indicator.setCurrentItem(1);
    		break;
    	}
    }
	class ClickViews{
		RelativeLayout sysRe,acRe;
	}
	class SubViews{
		ViewPager pager;
		UnderlinePageIndicator indicator;
		TextView sysTv,acTv;
	}
	/**
	 * This must equal the number of branches in getItem. Raising it alone makes getItem return
	 * null for the extra index.
	 */
	private final int FRAGMENT_NUM = 2;//fragment个数
	@Override
    public void initView() {
        super.initView();
        setLeftIcon(R.drawable.icon_back);
		setLeftTv(getResources().getString(R.string.go_back));
		setTitle("消息中心");
		setRightIconGone();
		MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
		sv.pager.setAdapter(adapter);
		//注意：必须要先给mPager设置setAdapter再进行绑定
		sv.indicator.setViewPager(sv.pager);
		// The page-change listener is set on the indicator, not on the pager. The selected header
		// turns blue_dark and the other turns dark_purple. For example, selecting position 1 gives
		// acTv blue_dark and sysTv dark_purple.
		sv.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				if(position==0){
					sv.sysTv.setTextColor(getResources().getColor(R.color.blue_dark));
					sv.acTv.setTextColor(getResources().getColor(R.color.dark_purple));
				} else if(position==1){
					sv.sysTv.setTextColor(getResources().getColor(R.color.dark_purple));
					sv.acTv.setTextColor(getResources().getColor(R.color.blue_dark));
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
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
	/**
	 * The fields cache each fragment, so repeated getItem calls for the same index return the same
	 * instance rather than a new one.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {
		
		private SystemMessageFragment systemMessageFragment;
		private ActiveMessageFragment activeMessageFragment;
		
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int i) {
			// This stays null for any index outside 0–1, and that case is only logged.
			ListFragmentBase mColor = null;
			if (i == 0) {
				if (systemMessageFragment == null) {
					LogUtils.log("systemMessageFragment == null");
					systemMessageFragment = new SystemMessageFragment();
				}
				mColor = systemMessageFragment;
			} else if (i == 1) {
				if (activeMessageFragment == null) {
					LogUtils.log("activeMessageFragment == null");
					activeMessageFragment = new ActiveMessageFragment();
				}
				mColor = activeMessageFragment;
			} else {
				LogUtils.log("return null");
			}
			return mColor;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// Titles are empty because the header text comes from sysTv and acTv, not from the
			// adapter.
			return "";
		}
		
		@Override
		public int getCount() {
			return FRAGMENT_NUM;
		}
	}
}
