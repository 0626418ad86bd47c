package com.obraro.activitys.products;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import com.obraro.R;
import com.obraro.activitys.products.claims.ImgShowByImageSwitcher;

/**
 * Double tap toggles a 2x zoom around the tap point, single tap closes the viewer, and a
 * horizontal fling switches images with wrap-around.
 */
class ImgShowByImageSwitcher$1 extends GestureDetector.SimpleOnGestureListener
{

	final ImgShowByImageSwitcher outer;
	float curX = 0;
	float curY = 0;
	float fromXScale = 1.0f;
	float fromYScale = 1.0f;
	float toXScale = 2.0f;
	float toYScale = 2.0f;

	ImgShowByImageSwitcher$1(ImgShowByImageSwitcher switcher)
	{
		super();
		outer = switcher;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e)
	{

		if(!outer.isScaled){
			// The pivot is stored only when zooming in, so zooming out shrinks back around the
			// same point.
			curX = e.getX();
			curY = e.getY();
			fromXScale = 1.0f;
			fromYScale = 1.0f;
			toXScale = 2.0f;
			toYScale = 2.0f;
			outer.isScaled = true;
		}else if(outer.isScaled){
			fromXScale = 2.0f;
			fromYScale = 2.0f;
			toXScale = 1.0f;
			toYScale = 1.0f;
			outer.isScaled = false;
		}
		
		ScaleAnimation scaleAnimation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, curX, curY);
		
		scaleAnimation.setDuration(600);
		// Fill-after keeps the scaled frame visible once the animation ends; isScaled tracks which
		// state is showing.
		scaleAnimation.setFillAfter(true);
		outer.imgSwitcher.startAnimation(scaleAnimation);
		
		
        return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		outer.finish();
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY)
	{
		final float MIN_DISTANCE = 50f;
		final float MIN_VELOCITY = 100f;
		// The horizontal speed must beat the larger of 100 and velocityY. For example, with
		// velocityY 300, velocityX must exceed 300.
		float velocityThreshold = MIN_VELOCITY > velocityY ? MIN_VELOCITY : velocityY;

		if (Math.abs(e1.getX() - e2.getX()) > MIN_DISTANCE
				&& Math.abs(velocityX) > velocityThreshold)
		{
			// A zoomed image is reset quickly (100 ms) before switching, so the next image is not
			// shown scaled.
			if (outer.isScaled)
			{
				fromXScale = 2.0f;
				fromYScale = 2.0f;
				toXScale = 1.0f;
				toYScale = 1.0f;
				ScaleAnimation scaleAnimation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, curX, curY);
				scaleAnimation.setDuration(100);
				scaleAnimation.setFillAfter(true);
				outer.imgSwitcher.startAnimation(scaleAnimation);
				outer.isScaled = false;
			}

			// A rightward drag shows the previous image, and a leftward drag shows the next one.
			if ((e2.getX() - e1.getX()) > 0)
			{
				outer.imgSwitcher.setInAnimation(AnimationUtils.loadAnimation(outer,android.R.anim.slide_in_left));
				outer.imgSwitcher.setOutAnimation(AnimationUtils.loadAnimation(outer,android.R.anim.slide_out_right));
				outer.curImgIndex = getPreImgIndex(outer.curImgIndex);
			} else
			{
				outer.imgSwitcher.setInAnimation(AnimationUtils.loadAnimation(outer,R.anim.slide_in_right));
				outer.imgSwitcher.setOutAnimation(AnimationUtils.loadAnimation(outer,R.anim.slide_out_left));
				outer.curImgIndex = getNextImgIndex(outer.curImgIndex);
			}
			outer.imgSwitcher.setImageDrawable((outer.getISDrawable(outer.curImgIndex)));
			outer.imgIndexIndicatorTv.setText((outer.curImgIndex + 1) + "/" + outer.imgMap.size());

		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}
	
	/**
	 * Wraps around: with 5 images, the index after 4 is 0, and the index before 0 is 4. imgMap
	 * must not be empty.
	 */
	private int getNextImgIndex(int curIndex){
		return curIndex == outer.imgMap.size() - 1 ? 0 : curIndex + 1;
	}
	
	private int getPreImgIndex(int curIndex){
		return curIndex == 0 ? outer.imgMap.size() - 1 : curIndex - 1;
	}
}
