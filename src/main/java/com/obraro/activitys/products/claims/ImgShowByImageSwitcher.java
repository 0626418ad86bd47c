/*
 * Full-screen image viewer that pages through attachment images passed in the launching intent: a
 * map of index to item under imgMap, plus a starting position under curImgIndex. An ImageSwitcher
 * holds two ImageViews made by makeView, and showImage loads each new image into the hidden one
 * before flipping to it. Touches that reach the activity go to a gesture listener. A double tap
 * toggles a 2x zoom around the tapped point, a single tap closes the screen, and a horizontal
 * fling moves to the previous or next image with wrap-around, first undoing any zoom. The shared
 * isScaled flag and curImgIndex connect these gestures, and the indicator text shows curImgIndex +
 * 1 over the map size.
 */
package com.obraro.activitys.products.claims;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.obraro.R;
import com.obraro.response.AttachmentsItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class ImgShowByImageSwitcher extends Activity implements ViewSwitcher.ViewFactory {
    /**
     * Fling thresholds: horizontal travel must exceed 50 pixels, and horizontal speed must exceed
     * 100 pixels per second, or the vertical speed if that is larger.
     */
    private static final int HORZMINDISTANCE = 50;
    private static final int HORZMINVELOCITY = 100;
    /**
     * Zoom factors for the double-tap toggle: 1 is normal size and 2 doubles both axes.
     */
    private static final float FROMSCALE = 1f;
    private static final float TOSCALE = 2f;

    /**
     * True while the switcher is held at 2x by a zoom-in animation. Each double tap flips it, and
     * a fling sets it back to false.
     */
    public boolean isScaled = false;

    public ImageSwitcher imgSwitcher;
    public TextView imgIndexIndicatorTv;

    /**
     * Keys are expected to run from 0 to size-1, because positions are wrapped over that range and
     * read with get. A missing key makes get return null, and the url lookup then throws.
     */
    public HashMap<Integer, AttachmentsItem> imgMap;
    public int curImgIndex;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_show);

        imgSwitcher = (ImageSwitcher) findViewById(R.id.imgSwitcher);
        // setFactory calls makeView to create the switcher's two children, so it must run before
        // showImage uses getNextView.
        imgSwitcher.setFactory(this);

        imgIndexIndicatorTv = (TextView) findViewById(R.id.imgIndexIndicatorTv);

        Bundle extras = getIntent().getExtras();
        curImgIndex = extras.getInt("curImgIndex");
        imgMap = (HashMap<Integer, AttachmentsItem>) extras.getSerializable("imgMap");

        // curImgIndex is zero-based and the indicator adds one, so index 0 of 5 images reads 1/5.
        imgIndexIndicatorTv.setText((curImgIndex + 1) + "/" + imgMap.size());
        showImage(curImgIndex);

        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // Pivot of the last zoom-in. These fields live in the listener and persist between
            // gestures, so the zoom-out shrinks back around the same point.
            float curX = 0f;
            float curY = 0f;
            float fromXScale = FROMSCALE;
            float fromYScale = FROMSCALE;
            float toXScale = TOSCALE;
            float toYScale = TOSCALE;

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isScaled){
                    fromXScale = TOSCALE;
                    toXScale = FROMSCALE;
                    fromYScale = TOSCALE;
                    toYScale = FROMSCALE;
                    isScaled = false;
                }else {
                    curX = e.getX();
                    curY = e.getY();
                    fromXScale = FROMSCALE;
                    toXScale = TOSCALE;
                    fromYScale = FROMSCALE;
                    toYScale = TOSCALE;
                    isScaled = true;
                }
                ScaleAnimation scaleAnimation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale,
                        curX, curY);
                scaleAnimation.setDuration(600);
                // Fill-after keeps the switcher at the final scale once the 600 ms animation ends.
                // Without it, the image would snap back to 1x while isScaled still says zoomed.
                scaleAnimation.setFillAfter(true);
                imgSwitcher.startAnimation(scaleAnimation);

                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap, meaning one that did not become the first tap of a
                // double tap, closes the viewer.
                finish();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The threshold is the larger of 100 and the signed vertical speed. Example:
                // velocityX -800, velocityY 300 and 120 px of leftward travel give 120 > 50 and
                // 800 > 300, so the fling counts. With velocityY -900 the threshold stays 100.
                float minVelocity = velocityY>HORZMINVELOCITY?velocityY:HORZMINVELOCITY;
                if (Math.abs(e1.getX() - e2.getX()) > HORZMINDISTANCE && Math.abs(velocityX) > minVelocity) {
                    // Quickly (in 100 ms) undoes any zoom before switching, so the next image does
                    // not appear at 2x. It shrinks around the pivot saved at zoom-in.
                    if (isScaled){
                        fromXScale = TOSCALE;
                        toXScale = FROMSCALE;
                        fromYScale = TOSCALE;
                        toYScale = FROMSCALE;
                        ScaleAnimation scaleAnimation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale,
                                curX, curY);
                        scaleAnimation.setDuration(100);
                        scaleAnimation.setFillAfter(true);
                        imgSwitcher.startAnimation(scaleAnimation);
                        isScaled = false;
                    }
                    // Finger moved right: the old image slides out to the right and the viewer
                    // goes to the previous index; otherwise it goes to the next one. Animations
                    // are set before showImage because showNext plays whichever are set at that
                    // moment.
                    if (e2.getX() - e1.getX() > 0) {
                        imgSwitcher.setInAnimation(AnimationUtils.loadAnimation(
                                ImgShowByImageSwitcher.this, android.R.anim.slide_in_left));
                        imgSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
                                ImgShowByImageSwitcher.this, android.R.anim.slide_out_right));
                        curImgIndex = getPreImgIndex(curImgIndex);
                    } else {
                        imgSwitcher.setInAnimation(AnimationUtils.loadAnimation(
                                ImgShowByImageSwitcher.this, R.anim.slide_in_right));
                        imgSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
                                ImgShowByImageSwitcher.this, R.anim.slide_out_left));
                        curImgIndex = getNextImgIndex(curImgIndex);
                    }
                    showImage(curImgIndex);
                    imgIndexIndicatorTv.setText((curImgIndex + 1) + "/" + imgMap.size());
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            // Wraps forward. With 3 images, index 2 becomes 0 and index 1 becomes 2.
            private int getNextImgIndex(int index) {
                if (index == imgMap.size() - 1) {
                    index = 0;
                } else {
                    index = index + 1;
                }
                return index;
            }

            // Wraps backward. With 3 images, index 0 becomes 2 and index 2 becomes 1.
            private int getPreImgIndex(int index) {
                if (index == 0) {
                    index = imgMap.size() - 1;
                } else {
                    index = index - 1;
                }
                return index;
            }
        });

        mScaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener(){
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Log.d("devuser", "onScale");
                return false;
            }
        });
    }

    /**
     * Loads the bitmap synchronously, blocking the calling thread until the loader returns, then
     * wraps it as a drawable for setImageDrawable.
     */
    public BitmapDrawable getISDrawable(int index) {
        Bitmap bit = ImageLoader.getInstance().loadImageSync(imgMap.get(index).getUrl());
        return new BitmapDrawable(bit);
    }

    private void showImage(int index) {
        // getNextView returns the currently hidden child. It is cleared first so its old image is
        // not shown while the asynchronous load is still running.
        ImageView nextView = (ImageView) imgSwitcher.getNextView();
        nextView.setImageDrawable(null);
        ImageLoader.getInstance().displayImage(imgMap.get(index).getUrl(), nextView);
        // Flips to the child just filled, running the switcher's current in and out animations.
        imgSwitcher.showNext();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumed arrive here, and each one goes to the tap,
        // double-tap and fling detector.
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public View makeView() {
        ImageView imgView = new ImageView(this);
        // FIT_CENTER scales each image to fit the full-size child while keeping its aspect ratio.
        imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return imgView;
    }

    /**
     * Standalone form of the gesture handling above, acting on the activity through outer. On a
     * fling it sets the new image with setImageDrawable from a synchronous load, instead of going
     * through showImage.
     */
    static class ZoomAndSwipeListener extends GestureDetector.SimpleOnGestureListener {
        final ImgShowByImageSwitcher outer;
        float curX = 0;
        float curY = 0;
        float fromXScale = 1.0f;
        float fromYScale = 1.0f;
        float toXScale = 2.0f;
        float toYScale = 2.0f;

        ZoomAndSwipeListener(ImgShowByImageSwitcher switcher) {
            super();
            outer = switcher;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Toggle: zooming in records the tap position as the pivot, and zooming out reuses
            // that stored pivot.
            if(!outer.isScaled){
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
            scaleAnimation.setFillAfter(true);
            outer.imgSwitcher.startAnimation(scaleAnimation);


            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            outer.finish();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            final float MIN_DISTANCE = 50f;
            final float MIN_VELOCITY = 100f;
            // Same rule as the threshold above: the larger of 100 and the signed vertical
            // velocity.
            float velocityThreshold = MIN_VELOCITY > velocityY ? MIN_VELOCITY : velocityY;

            if (Math.abs(e1.getX() - e2.getX()) > MIN_DISTANCE
                    && Math.abs(velocityX) > velocityThreshold) {
                if (outer.isScaled) {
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

                if ((e2.getX() - e1.getX()) > 0) {
                    outer.imgSwitcher.setInAnimation(AnimationUtils.loadAnimation(outer,android.R.anim.slide_in_left));
                    outer.imgSwitcher.setOutAnimation(AnimationUtils.loadAnimation(outer,android.R.anim.slide_out_right));
                    outer.curImgIndex = getPreImgIndex(outer.curImgIndex);
                } else {
                    outer.imgSwitcher.setInAnimation(AnimationUtils.loadAnimation(outer,R.anim.slide_in_right));
                    outer.imgSwitcher.setOutAnimation(AnimationUtils.loadAnimation(outer,R.anim.slide_out_left));
                    outer.curImgIndex = getNextImgIndex(outer.curImgIndex);
                }
                // getISDrawable blocks until the bitmap is loaded. setImageDrawable then puts it
                // into the hidden child and flips to it with the animations set just before.
                outer.imgSwitcher.setImageDrawable((outer.getISDrawable(outer.curImgIndex)));
                outer.imgIndexIndicatorTv.setText((outer.curImgIndex + 1) + "/" + outer.imgMap.size());

            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        private int getNextImgIndex(int curIndex){
            // Moves past the last index back to 0. For example, with 4 images, 3 becomes 0.
            return curIndex == outer.imgMap.size() - 1 ? 0 : curIndex + 1;
        }

        private int getPreImgIndex(int curIndex){
            // Moves before index 0 to the last index. For example, with 4 images, 0 becomes 3.
            return curIndex == 0 ? outer.imgMap.size() - 1 : curIndex - 1;
        }
    }

    /**
     * Pinch listener that only logs. Returning false from onScale tells the detector the event was
     * not consumed, so its scale factor keeps accumulating from the last consumed event.
     */
    static class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        final ImgShowByImageSwitcher outer;

        PinchListener(ImgShowByImageSwitcher switcher) {
            super();
            outer = switcher;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            Log.d("imgviewer", "onScale");
            return false;
        }
    }
}
