package com.obraro.activitys.products;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.obraro.activitys.products.claims.ImgShowByViewPager;

class ImgShowByViewPager$1 implements ViewPager.OnPageChangeListener
{

	final ImgShowByViewPager outer;

	ImgShowByViewPager$1(ImgShowByViewPager pager)
	{
		outer = pager;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public void onPageSelected(int arg0)
	{
		// Enter and exit calls bracket the handler for tracing and must stay paired.
		NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
		Log.d("imgviewer", "onPageSelected");

		// Positions are 0-based, so page 0 of 5 is shown as "1/5".
		outer.imgIndexIndicatorTv.setText((arg0 + 1) + "/" + outer.imgMap.size());
		NBSEventTraceEngine.onPageSelectedExit();
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}
}
