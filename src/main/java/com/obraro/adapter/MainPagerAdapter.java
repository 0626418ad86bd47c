/*
 * Serves a list of fragments to a ViewPager by position, with each item id taken from the
 * fragment's hashCode.
 */
package com.obraro.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager的Fragment适配器
 *
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
	
	private ArrayList<? extends Fragment> fragments;
	
	public MainPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> fragments) {
		super(fm);
		
		this.fragments = fragments;
	}
	
	/**
	 * The pager picks up the new list only after the caller notifies it of a data change.
	 */
	public void setFragments(ArrayList<? extends Fragment> fragments) {
		this.fragments = null;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// A null list yields zero pages instead of failing.
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public long getItemId(int position) {
		// FragmentPagerAdapter builds its fragment tags from this id. A different fragment
		// instance at a position therefore gets a new tag rather than being matched to the old
		// cached fragment.
		return fragments.get(position).hashCode();
	}

}
