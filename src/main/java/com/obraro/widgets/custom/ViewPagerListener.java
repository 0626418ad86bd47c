package com.obraro.widgets.custom;

import android.support.v4.view.ViewPager;

/**
 * Contract for a page indicator that follows a ViewPager; it is itself a page-change listener, so
 * the pager's events can be forwarded to the listener given through setOnPageChangeListener.
 */
public interface ViewPagerListener extends ViewPager.OnPageChangeListener {

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener mOnPageChangeListener);

	/**
	 * set ViewPager
	 *
	 */
	public void setViewPager(ViewPager view);

	/**
	 * set ViewPager
	 *
	 * @param initialPosition
	 *            set the selected position
	 */
	public void setViewPager(ViewPager view, int initialPosition);

	/**
	 * set ViewPager current item
	 *
	 */
	public void setCurrentItem(int item);

	/**
	 * Notify the indicator that the fragment list have changed. Irquires the
	 * indicator to rebuild itself according to the fragment list.
	 */
	public void notifyDataSetChanged();


}
