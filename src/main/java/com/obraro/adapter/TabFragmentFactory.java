/*
 * Supplies two tabs. Position 0 builds a recharge fragment and any other position builds a
 * withdraw fragment. The tab labels and the tab count both come from the fixed title array.
 */
package com.obraro.adapter;

import android.support.v4.app.Fragment;

import com.obraro.fragments.account.RechargeFragment;
import com.obraro.fragments.account.WithDrawFragment;
import com.obraro.widgets.fragment.TabFragmentProvider;

/**
* tab选项卡Fragment提供类
 *
*/
public class TabFragmentFactory implements TabFragmentProvider {
	/**
	 * The array's length sets the tab count, so getTag throws for any position past the second.
	 */
	private  static final String [] tabTitles = new String[]{"Part A", "Part B"};
	
	/**
	 * 创建Fragment
	 */
	@Override
	public Fragment onCreateFragment(int position) {
		Fragment fragment = null;
		if (position == 0) {
			fragment = RechargeFragment.newInstance();
		}else {
			fragment = WithDrawFragment.newInstance();
		}
		return fragment;
	}
	
	/**
	 * 获取Fragment标签
	 */
	@Override
	public String getTag(int position) {
		return tabTitles[position];
	}
	
	/**
	 * 获取创建Fragment数量
	 */
	@Override
	public int getCount() {
		return tabTitles.length;
	}

}
