/*
 * Shows community banners as swipeable pages with a row of indicator dots, and steps through them
 * automatically. setInteractionListener starts everything: initViewData fills the pager from
 * CommunityBannerDao, schedules message 11 on the host Handler and calls getBanners. That
 * request's success callback stores the reply through the DAO and rebuilds pages and dots from the
 * reloaded list. autodisplayBanners moves one page forward and reschedules message 11. The dot
 * count doubles as the page count, so both are always rebuilt together.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.obraro.R;
import com.obraro.adapter.MainPagerAdapter;
import com.obraro.database.CommunityBannerDao;
import com.obraro.data.account.BannerController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.home.BannerFragment;
import com.obraro.response.ActivityItem;
import com.obraro.utils.JsonUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

/**
 * 本类用于首页、活动页面banner的展示。
 */
public class BannerContainerCommunity extends FrameLayout {
    /**
     * The page selected after every load, matching the dot that addBannersIndicator highlights.
     */
    private static final int DEFAULT_CURRENT_BANNER_INDEX = 0;
    /**
     * Wait between automatic page steps, so 3000 gives one step every 3 seconds.
     */
    private static final int DEFAULT_INTERVAL = 3000;//毫秒

    private LinearLayout bannerIndicatorLin;
    private BannersViewPager banners;
    private MainPagerAdapter bannersAdapter;
    private BannerController bannersController;
    private ArrayList<ActivityItem> bannerInfo;
    private InteractionListener listener;

    public BannerContainerCommunity(Context context) {
        super(context);
        init(context);
    }

    public BannerContainerCommunity(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public BannerContainerCommunity(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    /**
     * Returns null until setInteractionListener has run initViewData.
     */
    public MainPagerAdapter getBannersAdapter(){
        return bannersAdapter;
    }

    private void init(Context context){
        View container = LayoutInflater.from(context).inflate(R.layout.layout_banners, this);
        bannerIndicatorLin = (LinearLayout) container.findViewById(R.id.bannerIndicatorLin);
        banners = (BannersViewPager) container.findViewById(R.id.banners);
        // Keeps the dots in step with pages the user swipes to by hand.
        banners.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                changeBannerIndicatorByIndex(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Must be called before autodisplayBanners or getBanners. Both use listener or the adapter
     * built here.
     */
    public void setInteractionListener(InteractionListener listener){
        this.listener = listener;
        initViewData();
    }


    private void initViewData(){
        // The cached list is displayed before any network reply. With nothing cached, the pager
        // and dot row start empty.
        bannerInfo = new CommunityBannerDao().loadBanners();
        bannersAdapter = new MainPagerAdapter(listener.getFragmentManager4View(), produceBannerFragments(bannerInfo));
        addBannersIndicator(bannerInfo.size());
        banners.setAdapter(bannersAdapter);
        banners.setCurrentItem(DEFAULT_CURRENT_BANNER_INDEX);
        // message 11 triggers the next automatic banner switch
        listener.getHandler().removeMessages(11);
        listener.getHandler().sendEmptyMessageDelayed(11, DEFAULT_INTERVAL);
        getBanners();
    }

    /**
     * For index 1 of 3 dots, only dot 1 shows the selected image. An index outside 0 to count - 1
     * shows all dots as normal.
     */
    private void changeBannerIndicatorByIndex(int index){
        int count = bannerIndicatorLin.getChildCount();
        for(int i=0; i<count; i++){
            ImageView indicator = (ImageView) bannerIndicatorLin.getChildAt(i);
            if(i == index){
                indicator.setImageResource(R.drawable.banner_indicator_selected);
            }else{
                indicator.setImageResource(R.drawable.banner_indicator_normal);
            }
        }
    }

    public void getBanners(){
        // Built lazily on the first call and kept, but every call still issues a fresh
        // getCommunityBanners request.
        if(bannersController == null){
            bannersController = new BannerController(getContext(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String jsonData) {
                    ArrayList<ActivityItem> listBanners = (ArrayList<ActivityItem>) JsonUtils.fromJson(jsonData, new TypeToken<ArrayList<ActivityItem>>() {
                    }.getType());
                    // The saved data is read back from the DAO, and that reloaded list, not the
                    // parsed reply, drives the pages.
                    new CommunityBannerDao().saveBanners(listBanners);
                    bannerInfo = new CommunityBannerDao().loadBanners();
                    // A reply that yields no banners leaves the current pages and dots untouched.
                    // A non-empty one swaps in new fragments, resets to page 0 and rebuilds the
                    // dots.
                    if (bannerInfo.size() > 0) {
                        bannersAdapter.setFragments(produceBannerFragments(bannerInfo));
                        banners.getAdapter().notifyDataSetChanged();
                        banners.setCurrentItem(DEFAULT_CURRENT_BANNER_INDEX);
                        addBannersIndicator(bannerInfo.size());
                    }
                }

                @Override
                public void onGetDataFailed(int code, String message) {
                }
            });
        }
        bannersController.getCommunityBanners();
    }

    private ArrayList<Fragment> produceBannerFragments(ArrayList<ActivityItem> datas){
        // Pages follow the list order one fragment per item, and an empty list produces no pages.
        ArrayList<Fragment> fragments = new ArrayList<>(datas.size());
        for(int i=0, len=datas.size(); i<len; i++){
            BannerFragment fragment = new BannerFragment(datas.get(i));
            fragments.add(fragment);
        }
        return fragments;
    }

    private void addBannersIndicator(int count){
        // Clearing first makes the dot count equal count after every call, which
        // autodisplayBanners reads as the number of pages.
        bannerIndicatorLin.removeAllViews();
        for(int i=0; i<count; i++){
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: each dot has a 10 px gap on its left.
            layoutParams.setMargins(10,0,0,0);
            imageView.setLayoutParams(layoutParams);

            if(i==0){
                imageView.setImageResource(R.drawable.banner_indicator_selected);
            }else{
                imageView.setImageResource(R.drawable.banner_indicator_normal);
            }

            bannerIndicatorLin.addView(imageView);
        }
        bannerIndicatorLin.invalidate();
    }

    public void autodisplayBanners(){
        // Example: with 4 dots, page 3 goes back to 0 and page 1 goes to 2. With 0 dots the wrap
        // check compares against -1, so the index just increments.
        int bannerSize = bannerIndicatorLin.getChildCount();
        int currentIndex = banners.getCurrentItem();
        int nextIndex = 0;
        if(currentIndex == (bannerSize-1)){
            nextIndex = 0;
        }else{
            nextIndex = currentIndex+1;
        }
        banners.setCurrentItem(nextIndex);
        changeBannerIndicatorByIndex(nextIndex);
        // Reposts exactly one delayed message per step, so rotation continues only while the
        // handler keeps calling this method.
        listener.getHandler().sendEmptyMessageDelayed(11, DEFAULT_INTERVAL);
    }

    /**
     * Implemented by the host to provide the FragmentManager for the pager adapter and the Handler
     * used for message 11.
     */
    public static interface InteractionListener {
        public FragmentManager getFragmentManager4View();
        public Handler getHandler();
    }
}
