package com.obraro.activitys.products;

import android.util.Log;
import android.view.ScaleGestureDetector;

import com.obraro.activitys.products.claims.ImgShowByImageSwitcher;

class ImgShowByImageSwitcher$2 extends ScaleGestureDetector.SimpleOnScaleGestureListener
{

	final ImgShowByImageSwitcher outer;

	ImgShowByImageSwitcher$2(ImgShowByImageSwitcher switcher)
	{
		super();
		outer = switcher;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		Log.d("imgviewer", "onScale");
		// Returning false means the scale factor is never consumed, so pinching only logs and does
		// not zoom.
		return false;
	}
}
