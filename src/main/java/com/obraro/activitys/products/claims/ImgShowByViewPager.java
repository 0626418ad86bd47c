/*
 * Image viewer that shows the attachment map from the launching intent in a ViewPager, one
 * ImgFragment per entry, starting at the page given by curImgIndex. The counter text shows the
 * selected page plus one over the map size and is updated whenever a page is selected. Touches
 * that reach the activity pass through a gesture detector whose single-tap handler takes no
 * action, and normal handling then continues.
 */
package com.obraro.activitys.products.claims;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import com.obraro.R;
import com.obraro.fragments.products.ImgFragment;
import com.obraro.response.AttachmentsItem;

import java.util.HashMap;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;


public class ImgShowByViewPager extends FragmentActivity {
    private ViewPager imgVPager;
    public TextView imgIndexIndicatorTv;

    public HashMap<Integer, AttachmentsItem> imgMap;
    private int curImgIndex;

    private GestureDetector mGestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_img_show_by_view_pager);

        imgVPager = (ViewPager) findViewById(R.id.imgVPager);
        imgIndexIndicatorTv = (TextView) findViewById(R.id.imgIndexIndicatorTv);

        Bundle extras = getIntent().getExtras();
        curImgIndex = extras.getInt("curImgIndex");
        imgMap = (HashMap<Integer, AttachmentsItem>) extras.getSerializable("imgMap");

        // Set by hand because the page listener is registered only after setCurrentItem, so the
        // first jump to the start page does not update the counter.
        imgIndexIndicatorTv.setText((curImgIndex +1)+"/"+imgMap.size());
        // The adapter has to be set before setCurrentItem, which would otherwise have no pages to
        // move to.
        imgVPager.setAdapter(new ImgShowFragmentAdapter(getSupportFragmentManager()));
        imgVPager.setCurrentItem(curImgIndex, true);
        imgVPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("devuser", "onPageSelected");
                // position is zero-based, so page 0 of 4 reads 1/4.
                imgIndexIndicatorTv.setText((position +1)+"/"+imgMap.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * State-keeping adapter: fragments for pages away from the current one are destroyed with
     * their state saved, and getItem builds a new fragment when such a page is needed again.
     * Positions 0 to getCount()-1 are used directly as map keys.
     */
    class ImgShowFragmentAdapter extends FragmentStatePagerAdapter {

        public ImgShowFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return new ImgFragment(imgMap.get(position));
        }

        @Override
        public int getCount() {
            return imgMap.size();
        }
    }

    /**
     * Same counter update as the inline listener, wrapped in the trace engine's enter and exit
     * calls.
     */
    static class IndicatorPageListener implements ViewPager.OnPageChangeListener {
        final ImgShowByViewPager outer;

        IndicatorPageListener(ImgShowByViewPager pager) {
            outer = pager;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
            Log.d("imgviewer", "onPageSelected");

            outer.imgIndexIndicatorTv.setText((arg0 + 1) + "/" + outer.imgMap.size());
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * A single tap returns false, which leaves the event unhandled.
     */
    static class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        final ImgShowByViewPager outer;

        SingleTapListener(ImgShowByViewPager pager) {
            super();
            outer = pager;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }
    }
}
