package com.obraro.activitys.products;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.obraro.activitys.products.claims.ImgShowByViewPager;

class ImgShowByViewPager$2 extends GestureDetector.SimpleOnGestureListener
{

	final ImgShowByViewPager outer;

	ImgShowByViewPager$2(ImgShowByViewPager pager)
	{
		super();
		outer = pager;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		// Returning false leaves the single tap unhandled, so it does not close the viewer here.
		return false;
	}
}
