/*
 * Shows a paged banner carousel with dot indicators, fed both from a local store on a shared
 * background thread and from a subclass's network fetch. initViewData must run first: it stores
 * the main-thread Handler and FragmentManager, queues a cache read on the background handler, then
 * calls the subclass's getBannersData, which hands JSON to dealBannerData. Both paths end in
 * updateBannersDataInMainThread, which rebuilds the pager and indicators on the main thread and
 * starts a 4-second auto-advance loop on curHandler. The loop stops on detach and restarts on
 * attach once an adapter exists.
 */
package com.obraro.widgets.custom.banner;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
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
import com.obraro.database.BannerStore;
import com.obraro.fragments.home.BannerFragment;
import com.obraro.response.ActivityItem;
import com.obraro.utils.JsonUtils;
import com.obraro.widgets.custom.BannersViewPager;

import java.util.ArrayList;

/**
 * Banner banners container
 */
public abstract class BannerContainer  extends FrameLayout {
    /**
     * Read only on the background handler thread, where a null store makes both the cache read and
     * the cache save do nothing.
     */
    protected BannerStore dbControl;
    /**
     * Banner indicator LinearLayout
     */
    private LinearLayout bannerIndicatorLin ;
    /**
     * Banner View Pager
     */
    private BannersViewPager bannersViewPager;
    /**
     * Banner View Pager data adapter
     */
    private MainPagerAdapter bannersAdapter;
    /**
     * Banners data
     */
    protected ArrayList<ActivityItem> bannerList;
    /**
     * the default current Banner index
     */
    private static final int DEFAULT_CURRENT_BANNER_INDEX = 0;
    /**
     * Banners auto display interval
     */
    private static final int DEFAULT_INTERVAL = 4000;
    /**
     * Codes 80 to 82 share one numbering: 80 goes to curHandler, while 81 and 82 go to the static
     * background bannerHandler.
     */
    public static final int MSG_FLAG_DISPLAY_BANNER_AUTO = 80;
    public static final int MSG_FLAG_READ_BANNER_DATA = 81;
    public static final int MSG_FLAG_CACHE_BANNER_DATA = 82;
    /**
     * Static, so every container instance shares one background handler and one queue; each
     * message names its container in obj.
     */
    protected static Handler bannerHandler;

    private Handler mtHandler;
    private FragmentManager fragmentManager;
    /**
     * Static and started only inside the bannerHandler null check, because a Java thread may be
     * started only once.
     */
    private static HandlerThread bannerHandlerThread = new HandlerThread("HandlerThread_banner");
    /**
     * handles the banner auto-display messages
     */
    private Handler curHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_FLAG_DISPLAY_BANNER_AUTO:
                    // Runs on the thread that constructed the view, since this Handler takes that
                    // thread's looper; autodisplayBanners schedules its own next tick.
                    autodisplayBanners();
                    break;
                default:
                    break;
            }
        }
    };


    public BannerContainer(Context context) {
        super(context);
        init(context);
    }



    /**
     * 其他主页面view可继承此class
     * @param context Context
     * @param attrs AttributeSet
     */
    public BannerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banners,this);
        bannerIndicatorLin = (LinearLayout) view.findViewById(R.id.bannerIndicatorLin);
        bannersViewPager = (BannersViewPager) view.findViewById(R.id.banners);
        bannersViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step when the user swipes, not only on automatic advances.
                changeBannerIndicatorByIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only the first constructed container creates bannerHandler; each message carries its
        // sending container in obj, so the callback reads dbControl, enableLocalCache and
        // bannerList from that container.
        if (bannerHandler == null){
            bannerHandlerThread.start();
            bannerHandler = new Handler(bannerHandlerThread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // msg.obj must be a BannerContainer; both senders, initViewData and
                    // dealBannerData, pass this.
                    BannerContainer container = (BannerContainer) msg.obj;
                    switch (msg.what){
                        case MSG_FLAG_CACHE_BANNER_DATA:
                            if (container.dbControl != null && container.enableLocalCache){
                                container.dbControl.saveBanners(container.bannerList);
                            }
                            break;
                        case MSG_FLAG_READ_BANNER_DATA:
                            if (container.dbControl != null && container.enableLocalCache){
                                container.bannerList = container.dbControl.loadBanners();
                                // The list was loaded on this background thread; the UI rebuild is
                                // then posted to the main-thread handler from here.
                                container.updateBannersDataInMainThread();
                            }
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
        }
    }

    public void initViewData(final Handler mHandler, final FragmentManager manager) {
        // These must be set before the read message is queued, since the cache path posts to
        // mtHandler and builds the adapter with fragmentManager.
        this.mtHandler = mHandler;
        this.fragmentManager = manager;
        createDBControl();
        // The cache read is queued before the network request so stored banners can appear first;
        // if both arrive, whichever update runs later replaces the pager contents.
        bannerHandler.obtainMessage(MSG_FLAG_READ_BANNER_DATA, this).sendToTarget();
        getBannersData();
    }

    public abstract void getBannersData();

    protected abstract BannerStore createDBControl() ;

    /**
     * update banner data in main thread
     */
    protected void updateBannersDataInMainThread(){
        // A null list skips the rebuild and leaves the banners currently shown.
        if (bannerList != null){
            mtHandler.post(new Runnable() {
                @Override
                public void run() {
                    bannersAdapter = new MainPagerAdapter(fragmentManager,produceBannerFragments(bannerList));
                    addBannersIndicator(bannerList.size());
                    bannersViewPager.setAdapter(bannersAdapter);
                    bannersViewPager.setCurrentItem(DEFAULT_CURRENT_BANNER_INDEX);
                    // Clearing pending ticks before scheduling keeps a single auto-advance chain
                    // even when this runs twice, once for cached and once for fetched data.
                    curHandler.removeMessages(MSG_FLAG_DISPLAY_BANNER_AUTO);
                    curHandler.sendEmptyMessageDelayed(MSG_FLAG_DISPLAY_BANNER_AUTO,DEFAULT_INTERVAL);
                }
            });

        }
    }

    /**
     * change Banner indicator index according index
     * @param index index of the selected banner
     */
    private void changeBannerIndicatorByIndex(int index){
        // With no dots the loop body never runs, so visibility is left unchanged; with exactly one
        // dot the bar is hidden.
        int indicatorChildNum = bannerIndicatorLin.getChildCount();
        for(int i =0 ; i<indicatorChildNum;i ++){
            ImageView indicatorImg = (ImageView) bannerIndicatorLin.getChildAt(i);
            if(i == index){
                indicatorImg.setImageResource(R.drawable.banner_indicator_selected_new);
            }else{
                indicatorImg.setImageResource(R.drawable.banner_indicator_normal_new);
            }
            if (indicatorChildNum <= 1){
                bannerIndicatorLin.setVisibility(GONE);
            }else{
                bannerIndicatorLin.setVisibility(VISIBLE);
            }
        }
    }

    protected void dealBannerData(String result) {
        // bannerList is replaced even when parsing yields null or an empty list, but only a
        // non-empty list triggers the UI rebuild and the cache save.
        bannerList = JsonUtils.fromJsonType(
                result, new TypeToken<ArrayList<ActivityItem>>(){}.getType());

        if(bannerList != null && bannerList.size() != 0){
            updateBannersDataInMainThread();
            // Saves the same list on the background thread so a later cache read can return it.
            bannerHandler.obtainMessage(MSG_FLAG_CACHE_BANNER_DATA, this).sendToTarget();
        }
    }

    /**
     * produce BannerFragments
     * @param banners banner items
     * @return one BannerFragment per banner item
     */
    private ArrayList<Fragment> produceBannerFragments(ArrayList<ActivityItem> banners){
        int fragmentNum = banners.size();
        // One fragment per item in list order, so page i matches dot i.
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>(fragmentNum);
        for (int i = 0; i < fragmentNum; i++) {
            BannerFragment bannerFragment = new BannerFragment(banners.get(i));
            fragmentList.add(bannerFragment);
        }
        return fragmentList;
    }

    /**
     * Add Banners indicator according size value
     * @param size number of indicators
     */
    private void addBannersIndicator(int size){
        bannerIndicatorLin.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 10 px left margin in raw pixels, not scaled by density.
            layoutParams.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            // The first dot starts selected to match setCurrentItem(DEFAULT_CURRENT_BANNER_INDEX)
            // in the rebuild.
            if (i == 0 ) {
                imageView.setImageResource(R.drawable.banner_indicator_selected_new);
            } else {
                imageView.setImageResource(R.drawable.banner_indicator_normal_new);
            }
            bannerIndicatorLin.addView(imageView);
            if (size <= 1){
                bannerIndicatorLin.setVisibility(GONE);
            }else{
                bannerIndicatorLin.setVisibility(VISIBLE);
            }
        }
        bannerIndicatorLin.invalidate();
    }


    /**
     * Banners Auto-display function
     */
    public void autodisplayBanners(){
        // Wrapping uses the dot count, which addBannersIndicator sets to the banner count: with 3
        // dots, index 2 wraps to 0 and index 0 advances to 1.
        int indicatorChildNum = bannerIndicatorLin.getChildCount();
        int currentIndex = bannersViewPager.getCurrentItem();
        int nextIndex;
        if(currentIndex == indicatorChildNum - 1){
            nextIndex = DEFAULT_CURRENT_BANNER_INDEX;
        }else{
            nextIndex = currentIndex + 1;
        }
        bannersViewPager.setCurrentItem(nextIndex);
        changeBannerIndicatorByIndex(nextIndex);
        // Each tick schedules the next, so the loop repeats every 4000 ms until removeMessages
        // cancels it.
        curHandler.sendEmptyMessageDelayed(MSG_FLAG_DISPLAY_BANNER_AUTO,DEFAULT_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only once data has been shown; removing first avoids a second chain if a tick
        // is already pending.
        if (bannersAdapter != null){
            curHandler.removeMessages(MSG_FLAG_DISPLAY_BANNER_AUTO);
            curHandler.sendEmptyMessageDelayed(MSG_FLAG_DISPLAY_BANNER_AUTO,DEFAULT_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling pending ticks stops the loop while the view is off screen.
        curHandler.removeMessages(MSG_FLAG_DISPLAY_BANNER_AUTO);
        super.onDetachedFromWindow();
    }


    /**
     * Checked by the background handler before both reading and saving; setting it to false skips
     * the local store entirely.
     */
    private boolean enableLocalCache = true;

    public boolean isEnableLocalCache() {
        return enableLocalCache;
    }

    public void setEnableLocalCache(boolean enableLocalCache) {
        this.enableLocalCache = enableLocalCache;
    }
}
