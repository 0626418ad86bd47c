/*
 * Shows banner fragments in a ViewPager with a row of indicator dots, and rotates pages using a
 * Handler from the host. setInteractionListener must come first: it builds the adapter from the
 * host's FragmentManager, schedules message 11 after three seconds, and starts the banner fetch.
 * When the JSON list arrives, it becomes one fragment and one dot per item, and the pager returns
 * to the first page. autodisplayBanners advances one page, wrapping to the first, and re-sends
 * message 11, so a handler that calls it on that message keeps the rotation going.
 */
package com.obraro.widgets.custom;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obraro.R;
import com.obraro.adapter.MainPagerAdapter;
import com.obraro.data.credit.CreditBannerController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.home.BannerFragment;
import com.obraro.response.ActivityItem;
import com.obraro.utils.JsonUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

public class CreditBannerContainer extends FrameLayout {

    /**
     * Milliseconds between automatic page changes.
     */
    private static final int DEFAULT_INTERVAL = 3000;
    private static final int DEFAULT_CURRENT_BANNER_INDEX = 0;

    private BannerInteractionListener listener;
    private LinearLayout bannerIndicatorLin;
    private BannersViewPager banners;
    private MainPagerAdapter bannersAdapter;

    public interface BannerInteractionListener {
        FragmentManager getFragmentManager4View();
        Handler getHandler();
    }

    private CreditBannerController bannersController;

    public CreditBannerContainer(Context context) {
        super(context);
        init(context);
    }

    public CreditBannerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CreditBannerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banners, this);
        bannerIndicatorLin = (LinearLayout)view.findViewById(R.id.bannerIndicatorLin);
        banners = (BannersViewPager) view.findViewById(R.id.banners);

        // Keeps the dots in step when the user swipes, not only on automatic advances.
        banners.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // The monitoring agent's enter and exit hooks bracket the body; anything added
                // belongs between them.
                NBSEventTraceEngine.onPageSelectedEnter(index, this);
                /*callback 4 selected position*/
                changeBannerIndicatorByIndex(index);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Must run before autodisplayBanners, which dereferences the listener. Each call builds a new
     * adapter and triggers a new fetch.
     */
    public void setInteractionListener(BannerInteractionListener listener) {
        this.listener = listener;
        initViewData();
    }

    private void initViewData(){
        // The adapter starts with a null fragment list and is filled when the fetch succeeds.
        bannersAdapter = new MainPagerAdapter(listener.getFragmentManager4View(), null);
        banners.setAdapter(bannersAdapter);
        banners.setCurrentItem(DEFAULT_CURRENT_BANNER_INDEX);/*default 4 first*/
        // Clearing pending message 11 first keeps repeated setup from starting two rotation
        // chains.
        listener.getHandler().removeMessages(11);
        listener.getHandler().sendEmptyMessageDelayed(11, DEFAULT_INTERVAL);

        getBanners();
    }

    /**
     * An index at or beyond the child count leaves every dot in the normal state.
     */
    private void changeBannerIndicatorByIndex(int index) {
        int count  = bannerIndicatorLin.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView iv = (ImageView) bannerIndicatorLin.getChildAt(i);
            if (i == index) {
                iv.setImageResource(R.drawable.banner_indicator_selected);
            } else {
                iv.setImageResource(R.drawable.banner_indicator_normal);
            }
        }
    }

    private void getBanners() {
        // The controller and its callback are created once and reused, while every call still
        // fetches again.
        if (bannersController == null)
            bannersController = new CreditBannerController(getContext(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    ArrayList<ActivityItem> bannerRespList = (ArrayList<ActivityItem>) JsonUtils.fromJson(result, new com.google.gson.reflect.TypeToken<ArrayList<ActivityItem>>() {
                    }.getType());
                    // A null parse result counts as an empty list: no fragments and no dots.
                    if (bannerRespList == null) bannerRespList = new ArrayList<ActivityItem>();
                    bannersAdapter.setFragments(produceBannerFragments(bannerRespList));
                    // Needed after the adapter's fragments are swapped, or the pager keeps showing
                    // the old pages.
                    banners.getAdapter().notifyDataSetChanged();
                    //change the size of indicators & set default selected item.
                    banners.setCurrentItem(0);
                    addBannersIndicator(bannerRespList.size());
                }

                @Override
                public void onGetDataFailed(int status, String msg) {
                }
            });
        bannersController.fetchBanner();
    }

    /**
     * Returns null for null input and otherwise one fragment per item in list order.
     */
    private ArrayList<Fragment> produceBannerFragments(ArrayList<ActivityItem> banners) {
        if (banners == null) return null;
        int count = banners.size();
        ArrayList<Fragment> list = new ArrayList<Fragment>(count);
        for (int i = 0; i < count; i++) {
            list.add(new BannerFragment(banners.get(i)));
        }
        return list;
    }

    private void addBannersIndicator(int length) {
        // Old dots are removed first so the count always matches the latest banner list.
        bannerIndicatorLin.removeAllViews();
        for (int i = 0; i < length; i++) {
            //add the size of indicators
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams thumbLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            thumbLp.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(thumbLp);
            // The first dot starts selected to match setCurrentItem(0) in the success callback.
            if (i == 0) {
                imageView.setImageResource(R.drawable.banner_indicator_selected);
            } else {
                imageView.setImageResource(R.drawable.banner_indicator_normal);
            }
            bannerIndicatorLin.addView(imageView);
        }
        bannerIndicatorLin.invalidate();
    }

    public void autodisplayBanners(){
        int count = bannerIndicatorLin.getChildCount();
        int oldP = banners.getCurrentItem();
        // Wraps after the last dot. With 3 dots, page 2 goes to 0 and page 0 goes to 1. The count
        // comes from the dots, so it follows the last successful fetch.
        int nextP = oldP == count-1 ? 0: oldP+1;
        banners.setCurrentItem(nextP);
        changeBannerIndicatorByIndex(nextP);
        // Each tick schedules exactly one follow-up, so the chain continues only while the handler
        // keeps calling this.
        listener.getHandler().sendEmptyMessageDelayed(11, DEFAULT_INTERVAL);
    }
}
