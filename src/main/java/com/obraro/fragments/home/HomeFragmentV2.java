/*
 * Drives a home screen made of a banner carousel, an entry grid, a notice bar, a featured top
 * product with a buy button, a recommended product list and a three-step new-user guide. onResume
 * fires several requests through controllers that are built once and reused, and each callback
 * fills only its own views. Pull-to-refresh repeats most of them, and the spinner stops when the
 * recommend reply arrives. Banners are first read from a local BannerStore, then replaced and
 * saved when the network returns a non-empty list. A background CountdownTicker lowers pre-sale
 * seconds on the product list and the top product once a second and posts to countdownHandler,
 * which redraws countdowns and the buy button on the main thread. initView must run before
 * initData, and the ticker thread runs until onDestroy.
 */
package com.obraro.fragments.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.obraro.ApiUrls;
import com.obraro.App;
import com.obraro.R;
import com.obraro.adapter.ActivityGridAdapter;
import com.obraro.adapter.HomeFinancialAdapter;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.personal.account.BindBankCardAndRealName;
import com.obraro.activitys.personal.account.MessageCenterActivity;
import com.obraro.activitys.pre.Login;
import com.obraro.activitys.pre.RegistFist;
import com.obraro.activitys.products.claims.NewClaimsDetailActivity3;
import com.obraro.database.BannerDao;
import com.obraro.database.BannerStore;
import com.obraro.data.account.AnnouncementsController;
import com.obraro.data.account.SiteBannerController;
import com.obraro.data.account.SiteHomeEntriesController;
import com.obraro.data.claims.HomeFlow;
import com.obraro.data.claims.UserRecommendedProducts;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.response.ActivityHomeGridBean;
import com.obraro.response.ActivityHomeGridviewItem;
import com.obraro.response.ActivityItem;
import com.obraro.response.NotificationHomeItem;
import com.obraro.response.ProductFloorItem;
import com.obraro.response.RefreshMsg;
import com.obraro.response.claims.HomeRecommendBean;
import com.obraro.response.claims.HomeRegisterProcessBean;
import com.obraro.response.zq.HomeProductsItem;
import com.obraro.utils.AppConstants;
import com.obraro.utils.WeakHandler;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.data.net.ApiClient;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StatusBarUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.DensityUtils;
import com.obraro.widgets.HeightExpendListView;
import com.obraro.widgets.NestedScrollView;
import com.obraro.widgets.pager.BannerPagerAdapter;
import com.obraro.widgets.custom.MyGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onClick handles taps for the views registered in initView, and onItemClick handles taps on the
 * entry grid; the featured product list has its own separate listener.
 */
public class HomeFragmentV2 extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Each request controller is created on its first load and reused afterwards, so every reload
     * calls the same instance and its callback keeps writing into this fragment's views.
     */
    private SiteHomeEntriesController gridRequest;
    private AnnouncementsController noticeRequest;
    private HomeFlow registerRequest;
    private UserRecommendedProducts recommendRequest;

    private RelativeLayout notificationLayout;
    private TextView notificationText;
    private TextView couponFlag;
    private TextView redbagFlag;
    private ImageView closeNoticeImg;
    private RelativeLayout msgLayout;
    private ImageView centerNameImg;
    private ImageView signIcon;
    private ImageView bellIcon;
    private View newFlagView;
    private TextView productNameText;
    private TextView titleText;
    private TextView yieldRateText;
    private TextView decimalText;
    private TextView minBidText;
    private TextView durationText;
    private TextView durationUnitText;
    private Button commitButton;
    private TextView incInterestText;
    private TextView percentText;
    private View titleBgView;
    private View bottomLineView;
    private LinearLayout bannerIndicator;
    /**
     * Its items list holds only the visible grid entries, so grid tap positions index into it
     * directly.
     */
    private ActivityGridAdapter gridAdapter;
    /**
     * Started once in initData on its own thread; it shares productAdapter.items, floorItem and
     * hasCountdown with the main thread.
     */
    private CountdownTicker ticker;
    /**
     * Top product from the latest recommend reply, the same object as recommendBean.getVo(); the
     * ticker lowers its pre-sale seconds and countdownHandler reads its formatted time to style
     * the buy button.
     */
    private ProductFloorItem floorItem;
    private String yieldInteger;
    private String yieldDecimal;
    /**
     * Last parsed guide reply; only the guide callback reads it.
     */
    private HomeRegisterProcessBean registerProcess;
    private SiteBannerController bannerRequest;
    private BannerPagerAdapter bannerAdapter;
    /**
     * Id of the first notice in the last announcements reply, appended to the notice detail URL
     * when the bar is tapped; it stays empty until a reply with at least one notice arrives.
     */
    public String noticeId = "";
    private boolean loaded = false;
    private RelativeLayout newLayout;
    private ImageView activityImg;
    private DisplayImageOptions displayOptions;
    private LinearLayout flagLayout;
    private LinearLayout selectLayout;
    private TextView flagText;
    private RelativeLayout signLayout;
    /**
     * Last parsed recommend reply; submitFirstProduct reads the top product's id and product code
     * from it.
     */
    private HomeRecommendBean recommendBean;
    private NestedScrollView scrollView;
    /**
     * Set only when the entries reply asks for the activity image and gives it an icon URL; the
     * image's click opens this entry's link.
     */
    private ActivityHomeGridviewItem appHomeEntry;
    /**
     * All entries from the last reply; visibleGridItems holds the ones actually shown, which are
     * at most four.
     */
    private ArrayList<ActivityHomeGridviewItem> gridItems = new ArrayList<>();
    private ArrayList<ActivityHomeGridviewItem> visibleGridItems = new ArrayList<>();

    private ArrayList<NotificationHomeItem> notices = new ArrayList<>();
    /**
     * Page opened by the "more" link, taken from the recommend reply; it stays empty until a reply
     * arrives.
     */
    private String safeguardUrl = "";
    private HeightExpendListView featuredListView;
    /**
     * Product list from the last recommend reply; its items are copied into productAdapter.items,
     * which is the list the ticker counts down.
     */
    ArrayList<HomeProductsItem> products = new ArrayList<HomeProductsItem>();

    private TextView moreText;
    private TextView investedText;
    private TextView newRegisterText;
    private TextView bindCardText;
    private TextView firstInvestText;
    private View circle1;
    private View circle2;
    private View circle3;
    private View line1;
    private View line2;
    private ImageView guideIcon1;
    private ImageView guideIcon2;
    private ImageView guideIcon3;
    private View guideStepView;
    private TextView plusText;

    private ViewPager bannerPager;
    /**
     * Dot drawn as selected when the indicator is rebuilt; page changes after that are shown by
     * updateIndicator.
     */
    private int bannerIndex = 0;
    /**
     * Set on every scroll event and cleared by countdownHandler message 2 two seconds later; while
     * it is set the ticker posts no redraws.
     */
    private boolean scrolling = false;
    /**
     * True when any listed product or the top product carries a pre-sale time. The ticker counts
     * the list down and posts redraws only while it is set, and it is reset only when a reply
     * brings a non-empty product list.
     */
    private boolean hasCountdown = false;
    /**
     * loadRecommend posts the literal 10, which equals this value.
     */
    public static final int MSG_REFRESH_DONE = 10;
    public static final int EXTRA_CODE = 13;
    /**
     * Hides the pull-to-refresh spinner 200 ms after a done message arrives, not at once.
     */
    WeakHandler refreshHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_DONE: {
                    swipeRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                        }
                    }, 200);
                    break;
                }

            }
            return false;
        }
    });
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Scroll distance in pixels, from 180 through DensityUtils.dp2px, over which the title bar
     * fades in.
     */
    final int scrollThreshold = DensityUtils.dp2px(180);
    /**
     * A pull reloads banners, entries, notices, recommendations and the guide through refreshData.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshData();
        }
    };

    private GridView gridView;
    private LinearLayout netTipLayout;
    /**
     * Registered in initData and unregistered in onDestroyView.
     */
    private ConnectivityReceiver connectivityReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_v2_refreshable;
    }

    /**
     * Looks up and wires every view, then starts showing cached banners. It must run before
     * initData, which uses gridView and productAdapter created here.
     */
    @Override
    public void initView() {
        RelativeLayout titleWrapperLin = getView().findViewById(R.id.titleWrapperLin);
        // With a transparent status bar, the status bar height is added to the title bar's top
        // padding so its content sits below it; the other three paddings stay the same.
        if (StatusBarUtils.supportsTransparentStatusBar()) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
            titleWrapperLin.setPadding(titleWrapperLin.getPaddingLeft(), statusBarHeight + titleWrapperLin.getPaddingTop(), titleWrapperLin.getPaddingRight(), titleWrapperLin.getPaddingBottom());
        }

        netTipLayout = getView().findViewById(R.id.netTipLin);

        swipeRefresh = getView().findViewById(R.id.mSwipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.bg_229EFF);
        swipeRefresh.setOnRefreshListener(refreshListener);

        bannerPager = getView().findViewById(R.id.viewaPager);
        // Keeps the dots in step with the page, whether the user swiped or scrollBanner moved it.
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        scrollView = getView().findViewById(R.id.refreshScrollView);
        titleBgView = getView().findViewById(R.id.titleBg);
        bottomLineView = getView().findViewById(R.id.top_bottom_line);
        // Fades the title background and its bottom line in over the first scrollThreshold pixels,
        // and swaps icons and title color at half that distance.
        scrollView.addOnScrollListener(new NestedScrollView.OnScrollListener() {
            @Override
            public void onScrolled(android.support.v4.widget.NestedScrollView scrollView, int dx, int dy) {

                // Each scroll event marks the page as scrolling and queues message 2 two seconds
                // later; that clears the flag so ticker redraws resume.
                scrolling = true;
                countdownHandler.sendEmptyMessageDelayed(2, 2000);
                int currentOffset = HomeFragmentV2.this.scrollView.getScrollY();
                if (currentOffset < scrollThreshold) {
                    // Integer math keeps whole hundredths. With a threshold of 540 and an offset
                    // of 270, 27000 / 540 is 50, so alpha is 0.5; an offset of 100 gives 10000 /
                    // 540 = 18 and alpha 0.18.
                    double compoundY = (Math.round(currentOffset * 100 / scrollThreshold)) / 100.0;
                    ViewCompat.setAlpha(titleBgView, (float) compoundY);
                    ViewCompat.setAlpha(bottomLineView, (float) compoundY);
                    // Below half the threshold the white icon set and white title are used; from
                    // half on, the dark set is used.
                    if (currentOffset < scrollThreshold / 2) {
                        bellIcon.setImageResource(R.drawable.home_message_white);
                        signIcon.setImageResource(R.drawable.home_sign_white);
                        titleText.setTextColor(activity.getResources().getColor(R.color.white));
                    } else {
                        bellIcon.setImageResource(R.drawable.home_message_black);
                        signIcon.setImageResource(R.drawable.home_sign_black);
                        titleText.setTextColor(activity.getResources().getColor(R.color.text_333333));
                    }

                } else {
                    // Past the threshold both views are fully opaque. The icons and title color
                    // are not touched here, so they keep the last set chosen above.
                    ViewCompat.setAlpha(titleBgView, 1);
                    ViewCompat.setAlpha(bottomLineView, 1);
                }
            }
        });

        gridView = (MyGridView) getView().findViewById(R.id.gd_view);
        // Grid taps are handled by onItemClick.
        gridView.setOnItemClickListener(this);

        notificationLayout = getView().findViewById(R.id.top_notification);
        notificationLayout.setOnClickListener(this);
        closeNoticeImg = getView().findViewById(R.id.img_close);
        closeNoticeImg.setOnClickListener(this);

        msgLayout = getView().findViewById(R.id.toMsg);
        msgLayout.setOnClickListener(this);

        centerNameImg = getView().findViewById(R.id.center_name);
        bellIcon = getView().findViewById(R.id.bell);
        signIcon = getView().findViewById(R.id.rightIcon);
        newFlagView = getView().findViewById(R.id.newFlag);

        productNameText = getView().findViewById(R.id.productNameTv);
        titleText = getView().findViewById(R.id.titleTv);
        yieldRateText = getView().findViewById(R.id.yieldRateTv);
        decimalText = getView().findViewById(R.id.xiaoshuTv);
        minBidText = getView().findViewById(R.id.minBidAmountTv);
        durationText = getView().findViewById(R.id.durationTv);
        durationUnitText = getView().findViewById(R.id.durationUnitTv);
        commitButton = getView().findViewById(R.id.doCommit);
        commitButton.setOnClickListener(this);

        moreText = getView().findViewById(R.id.tv_rogermore);
        moreText.setOnClickListener(this);
        selectLayout = getView().findViewById(R.id.ll_jingxuanlicai);
        newRegisterText = getView().findViewById(R.id.tv_xinshouzhuce);
        newRegisterText.setOnClickListener(this);
        bindCardText = getView().findViewById(R.id.tv_shimingbangka);
        bindCardText.setOnClickListener(this);
        firstInvestText = getView().findViewById(R.id.tv_shoucitouzi);
        firstInvestText.setOnClickListener(this);

        guideStepView = getView().findViewById(R.id.ic_home_guide_step);

        circle1 = getView().findViewById(R.id.view_circle01);
        circle2 = getView().findViewById(R.id.view_circle02);
        circle3 = getView().findViewById(R.id.view_circle03);
        line1 = getView().findViewById(R.id.view_line01);
        line2 = getView().findViewById(R.id.view_line02);
        guideIcon1 = getView().findViewById(R.id.iv_guide01);
        guideIcon2 = getView().findViewById(R.id.iv_guide02);
        guideIcon3 = getView().findViewById(R.id.iv_guide03);

        investedText = getView().findViewById(R.id.tv_investmented);

        newLayout = getView().findViewById(R.id.newLin);
        activityImg = getView().findViewById(R.id.activityImg);
        activityImg.setOnClickListener(this);

        flagLayout = getView().findViewById(R.id.flagLin);
        notificationText = getView().findViewById(R.id.tv_notifi);
        couponFlag = getView().findViewById(R.id.couponFlag);
        redbagFlag = getView().findViewById(R.id.redbagFlag);
        flagText = getView().findViewById(R.id.flagTv);

        signLayout = getView().findViewById(R.id.toSign);
        signLayout.setOnClickListener(this);

        plusText = getView().findViewById(R.id.tv_plus);
        incInterestText = getView().findViewById(R.id.incInterestTv);
        percentText = getView().findViewById(R.id.tv_baifenhao1);
        // Shared options for the activity image: one placeholder drawable is used for loading, an
        // empty URI and a failure. Images are stretched to the view, decoded as RGB_565 bitmaps
        // and cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_home_middle).showImageForEmptyUri(R.drawable.ic_home_middle)
                .showImageOnFail(R.drawable.ic_home_middle).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true).cacheOnDisk(true).build();

        featuredListView = getView().findViewById(R.id.heightExpendListView_featured);
        // productAdapter must exist before initData runs, because initData hands its items list to
        // the ticker.
        productAdapter = new HomeFinancialAdapter(activity);
        featuredListView.setAdapter(productAdapter);
        featuredListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeProductsItem item = productAdapter.items.get(position);
                // A product opens only when its pre-sale time is empty or "0", so taps do nothing
                // while the ticker is still counting it down. The ticker writes "0" when the time
                // runs out, which makes the row tappable.
                if (StringUtils.isEmpty(item.getPrehotExpireTimeCN()) || item.getPrehotExpireTimeCN().equals("0")) {
                    openProductDetail(item);
                    MobclickAgent.onEvent(activity, "b_10012");
                }
            }
        });

        bannerIndicator = getView().findViewById(R.id.bannerIndicatorLin);
        // Shows banners stored on an earlier run before any network reply arrives.
        loadProductsAndBanners();
    }

    /**
     * Queues message 81 instead of reading the store directly, so the store is read when
     * scrollHandler handles the message, after initView has returned.
     */
    private void loadProductsAndBanners() {
        ensureDataSource();
        scrollHandler.sendEmptyMessage(81);
    }

    /**
     * Local banner store. It stays null until ensureDataSource builds a BannerDao, and handler
     * messages 81 and 82 skip their work while it is null.
     */
    protected BannerStore activityDataSource;

    private void ensureDataSource() {
        if (activityDataSource == null) {
            activityDataSource = new BannerDao();
        }
    }

    /**
     * Opens the detail screen with the product id under key "id"; a null id is turned into an
     * empty string.
     */
    private void openProductDetail(HomeProductsItem item) {
        Bundle detailBunle = new Bundle();
        detailBunle.putString("id", StringUtils.nullToEmpty(item.getId()));
        IntentUtils.startActivity(activity, NewClaimsDetailActivity3.class, detailBunle);
    }

    @Override
    public void onResume() {
        // Every resume reloads all sections, so returning from login or another screen updates
        // them. The view analytics event is sent only when MainActivity's tab index is 0.
        super.onResume();
        loadAll();
        if (MainActivity.curRdoIndex == 0) {
            MobclickAgent.onEvent(activity, "b_10001");
        }
    }

    /**
     * Starts the four requests and refreshes the two local states, the network tip and the red
     * dot. The requests run independently, and each callback fills only its own views.
     */
    private void loadAll() {
        loadBanners();
        loadEntriesAndNotices();
        updateNetTip();
        updateRedDot();
        loadRecommend();
        loadRegisterProcess();
    }

    /**
     * Builds the recommend controller on first use and asks it for data on every call. Success and
     * failure both post the done message that stops the refresh spinner.
     */
    private void loadRecommend() {
        if (recommendRequest == null) {
            recommendRequest = new UserRecommendedProducts(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    // Posted before parsing, so the spinner stops even when the reply parses to
                    // null.
                    refreshHandler.sendEmptyMessage(10);
                    recommendBean = JsonUtils.fromJson(json, HomeRecommendBean.class);
                    if (recommendBean != null) {
                        safeguardUrl = recommendBean.getSafeguaranteeUrl();
                        ProductFloorItem productFloorItem = recommendBean.getVo();
                        floorItem = productFloorItem;
                        products = recommendBean.getSelectClaimsList();
                        // A null or empty product list leaves the adapter's current rows and
                        // hasCountdown as they were.
                        if (products != null && products.size() > 0) {
                            hasCountdown = false;
                            // Products get indexes 0, 1, 2 and so on in reply order. hasCountdown
                            // turns on if any product has a non-empty pre-sale time, and that
                            // includes "0".
                            int idx = 0;
                            for (HomeProductsItem product : products) {
                                product.dealYealRate();
                                product.setIndex_pri(idx);
                                idx++;
                                if (!StringUtils.isEmpty(product.getPrehotExpireTimeCN())) {
                                    hasCountdown = true;
                                }
                            }
                            // The adapter list is cleared and refilled in place rather than
                            // replaced, because the ticker holds a reference to this same list
                            // object.
                            productAdapter.items.clear();
                            productAdapter.items.addAll(products);
                            productAdapter.notifyDataSetChanged();
                        }

                        // The featured section is shown for "1" and hidden for any other non-empty
                        // value; an empty flag keeps its current visibility.
                        if (!StringUtils.isEmpty(recommendBean.getIsShowSelect())) {
                            if (recommendBean.getIsShowSelect().equals("1")) {
                                selectLayout.setVisibility(View.VISIBLE);
                            } else {
                                selectLayout.setVisibility(View.GONE);
                            }
                        }

                        // The top product block appears only when the reply has one. Coupon type 1
                        // shows the coupon flag, 2 shows the red-bag flag, and any other value
                        // shows neither.
                        if (productFloorItem != null) {
                            if (productFloorItem.getCouponType() == 1) {
                                couponFlag.setVisibility(View.VISIBLE);
                                redbagFlag.setVisibility(View.GONE);
                            } else if (productFloorItem.getCouponType() == 2) {
                                couponFlag.setVisibility(View.GONE);
                                redbagFlag.setVisibility(View.VISIBLE);
                            } else {
                                couponFlag.setVisibility(View.GONE);
                                redbagFlag.setVisibility(View.GONE);
                            }
                            newLayout.setVisibility(View.VISIBLE);
                            productNameText.setText(StringUtils.nullToEmpty(productFloorItem.getProductName()));
                            if (!StringUtils.isEmpty(productFloorItem.getYieldRateCN())) {
                                // The yield string is split at the decimal point so the integer
                                // and fraction can be shown in separate views. For example, "8.50"
                                // shows as "8" and ".50". A value with no point, such as "8",
                                // shows as "8" and ".00".
                                String[] zhengs = productFloorItem.getYieldRateCN().split("\\.");
                                if (zhengs != null && zhengs.length > 1) {
                                    yieldInteger = zhengs[0];
                                    yieldDecimal = "." + zhengs[1];
                                } else {
                                    yieldInteger = zhengs.length > 0 ? zhengs[0] : "0";
                                    yieldDecimal = ".00";
                                }
                            } else {
                                yieldInteger = "0";
                                yieldDecimal = ".00";
                            }
                            yieldRateText.setText(StringUtils.nullToEmpty(yieldInteger));
                            decimalText.setText(StringUtils.nullToEmpty(yieldDecimal));
                            // The plus sign, the extra-interest value and the percent sign are
                            // shown or hidden together.
                            if (StringUtils.isEmpty(productFloorItem.getIncInterestValueCN())) {
                                plusText.setVisibility(View.GONE);
                                incInterestText.setVisibility(View.GONE);
                                percentText.setVisibility(View.GONE);
                            } else {
                                plusText.setVisibility(View.VISIBLE);
                                incInterestText.setVisibility(View.VISIBLE);
                                percentText.setVisibility(View.VISIBLE);
                                incInterestText.setText(StringUtils.nullToEmpty(productFloorItem.getIncInterestValueCN()));
                            }
                            minBidText.setText(StringUtils.nullToEmpty(productFloorItem.getMinBidAmountCN()));
                            investedText.setText(StringUtils.nullToEmpty(productFloorItem.getOrderCountCN()) + "人已投资");
                            // The duration is shown as a plain number, with one unit label for
                            // unit 0 and another for every other value.
                            durationText.setText("" + productFloorItem.getDuration());
                            durationUnitText.setText(productFloorItem.getDurationUnit() == 0 ? "个月" : "天");

                            if (!StringUtils.isEmpty(recommendBean.getShowLableName())) {
                                flagLayout.setVisibility(View.GONE);
                                flagText.setText(StringUtils.nullToEmpty(recommendBean.getShowLableName()));
                            } else {
                                flagLayout.setVisibility(View.GONE);
                            }

                            // A top-product pre-sale time other than empty or "0" also turns on
                            // the ticker's redraws.
                            if (!StringUtils.isEmpty(productFloorItem.getPrehotExpireTimeCN()) && !productFloorItem.getPrehotExpireTimeCN().equals("0")) {
                                hasCountdown = true;
                            }
                            // For status 0 with no time left, the button is set to open now and
                            // the formatted time is preset to "0:00:00", which submitFirstProduct
                            // treats as open. While time is left, the button is styled by
                            // countdownHandler on the next tick. Any other status gets the
                            // sold-out style.
                            if (productFloorItem.getClaimStatus() == 0) {
                                if (StringUtils.isEmpty(floorItem.getPrehotExpireTimeCN()) || floorItem.getPrehotExpireTimeCN().equals("0")) {
                                    floorItem.setPrehotExpireTimeCN_pri("0:00:00");
                                    commitButton.setText("立即投资");
                                    commitButton.setTextColor(activity.getResources().getColor(R.color.white));
                                    commitButton.setBackgroundResource(R.drawable.btn_bg_normal_blue_corner);
                                    investedText.setVisibility(View.VISIBLE);
                                }
                            } else {
                                commitButton.setTextColor(activity.getResources().getColor(R.color.txt_aaaaaa));
                                commitButton.setBackgroundResource(R.drawable.btn_bg_normal_aaaaaa_corner);
                                investedText.setVisibility(View.VISIBLE);
                                commitButton.setText("已售罄");
                            }
                        } else {
                            newLayout.setVisibility(View.GONE);
                            couponFlag.setVisibility(View.GONE);
                            redbagFlag.setVisibility(View.GONE);
                        }
                    } else {
                        // A reply that parses to null hides the top product block.
                        newLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onGetDataFailed(int errCode, String errMessage) {
                    // A failure shows the error text, hides the top product block and still stops
                    // the spinner.
                    ToastUtils.showShort(activity, errMessage);
                    newLayout.setVisibility(View.GONE);
                    refreshHandler.sendEmptyMessage(10);
                }
            });
        }
        recommendRequest.loadRecommended();
    }

    /**
     * The message dot is visible only when App.isOnline() is true and the shared unread count is
     * above zero. INVISIBLE keeps the dot's space in the layout.
     */
    private void updateRedDot() {
        if (!App.isOnline()) {
            newFlagView.setVisibility(View.INVISIBLE);
        } else {
            if (com.obraro.utils.Constants.unreadCount > 0) {
                newFlagView.setVisibility(View.VISIBLE);
            } else {
                newFlagView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void initData() {
        // Registers for bus events and network broadcasts, sets the grid adapter and starts the
        // countdown thread. The bus registration is undone in onDestroy and the receiver in
        // onDestroyView.
        EventBus.getDefault().register(this);
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter conn_intent = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        activity.registerReceiver(connectivityReceiver, conn_intent);

        gridAdapter = new ActivityGridAdapter(activity);
        gridView.setAdapter(gridAdapter);

        // The null check keeps a single ticker thread per fragment instance if initData runs
        // again; the thread ends after onDestroy sets destroyed.
        if (ticker == null) {
            ticker = new CountdownTicker(productAdapter.items);
            Thread countdowner = new Thread(ticker);
            countdowner.start();
        }
    }

    /**
     * Shows the offline tip when ApiClient reports no usable network and hides it otherwise.
     */
    void updateNetTip() {
        if (ApiClient.isNetworkAvailable(activity)) {
            netTipLayout.setVisibility(View.GONE);
        } else {
            netTipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fires the entry grid request and the announcements request back to back. Each controller is
     * built once and reused.
     */
    public void loadEntriesAndNotices() {
        if (gridRequest == null) {
            gridRequest = new SiteHomeEntriesController(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    // Emptied before each reply so entries from an earlier one are not kept.
                    visibleGridItems.clear();
                    ActivityHomeGridBean generalListBean = JsonUtils.fromJson(json, ActivityHomeGridBean.class);
                    if (generalListBean != null) {
                        gridAdapter.items.clear();
                        gridItems = generalListBean.getEntries();
                        if (gridItems != null) {
                            // Fewer than five entries are all shown, and five or more show only
                            // the first four. With seven entries the grid gets four items and four
                            // columns.
                            if (gridItems.size() < 5) {
                                visibleGridItems = gridItems;
                            } else {
                                for (int i = 0; i < 4; i++) {
                                    visibleGridItems.add(gridItems.get(i));
                                }
                            }
                            gridAdapter.items.addAll(visibleGridItems);
                        }
                        if (visibleGridItems != null && visibleGridItems.size() > 0) {
                            // The column count equals the number of entries shown, so they sit in
                            // one row. An empty result leaves the old column count.
                            gridView.setNumColumns(visibleGridItems.size());
                        }
                        gridAdapter.notifyDataSetChanged();

                        // The activity image is shown only when the new-member flag is 1 and the
                        // reply has an entry with a non-empty icon URL; in every other case it is
                        // hidden.
                        if (generalListBean.getIsShowNewVip() == 1) {
                            if (generalListBean.getAppHomeEntries() != null) {
                                String activityImgUrl = generalListBean.getAppHomeEntries().getIconUrl();
                                if (!StringUtils.isEmpty(activityImgUrl)) {
                                    appHomeEntry = generalListBean.getAppHomeEntries();
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityImg.getLayoutParams();
                                    // The height keeps a 116:375 ratio to the screen width. A 1080
                                    // px wide screen gives 1080 * 116 / 375 = 334 px.
                                    params.height = (int) (screenWidth * 116 / 375);
                                    activityImg.setLayoutParams(params);
                                    LogUtils.logError("width: " + params.width + "  height: " + params.height);
                                    activityImg.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(activityImgUrl, activityImg, displayOptions);
                                } else {
                                    activityImg.setVisibility(View.GONE);
                                }
                            } else {
                                activityImg.setVisibility(View.GONE);
                            }
                        } else {
                            activityImg.setVisibility(View.GONE);
                        }

                    }
                }

                @Override
                public void onGetDataFailed(int errCode, String errMessage) {
                    ToastUtils.showShort(activity, errMessage);
                    // A failed entries request hides the activity image, so no stale link stays
                    // tappable.
                    activityImg.setVisibility(View.GONE);
                }
            });
        }
        gridRequest.getSiteHomeEntries();

        if (noticeRequest == null) {
            noticeRequest = new AnnouncementsController(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    notices = (ArrayList) JsonUtils.fromJsonType(json, new TypeToken<ArrayList<NotificationHomeItem>>() {
                    }.getType());
                    // Only the first notice is used: its title fills the bar and its id becomes
                    // noticeId. An empty or null list leaves the bar as it was, and an empty title
                    // hides it.
                    if (notices != null && notices.size() > 0) {
                        String noticeString = notices.get(0).getTitle();
                        noticeId = notices.get(0).getId() + "";
                        if (StringUtils.isEmpty(noticeString)) {
                            notificationLayout.setVisibility(View.GONE);
                        } else {
                            // App.counter is set to 2 when the user closes the bar, so a closed
                            // bar stays hidden on later reloads while that value holds.
                            if (App.counter == 2) {
                                notificationLayout.setVisibility(View.GONE);
                            } else {
                                notificationLayout.setVisibility(View.VISIBLE);
                                notificationText.setText(noticeString);
                            }
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errCode, String errMessage) {
                    ToastUtils.showShort(activity, errMessage);
                }
            });
        }
        noticeRequest.getAnnouncements();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the views registered in initView; several branches send an
        // analytics event first.
        switch (v.getId()) {
            case R.id.doCommit:
                MobclickAgent.onEvent(activity, "b_10011");
                submitFirstProduct();
                break;

            case R.id.top_notification:
                // The detail page URL is the notice base URL, then noticeId, then ".htm"; before
                // any notice arrives, noticeId is empty.
                IntentUtils.openWebView(activity, ApiUrls.NOTICE_DETAIL_URL + noticeId + ".htm", "星桥公告");
                break;

            case R.id.img_close:
                notificationLayout.setVisibility(View.GONE);
                // Marks the bar as closed in app-wide state so the announcements callback keeps it
                // hidden.
                App.counter = 2;
                break;

            case R.id.activityImg:
                MobclickAgent.onEvent(activity, "b_10002");
                MobclickAgent.onEvent(activity, "b_10013");
                // Uses the entry saved when the entries reply last showed the image.
                IntentUtils.openWebView(activity, appHomeEntry.getContentLink(), appHomeEntry.getName());
                break;

            case R.id.tv_rogermore:
                MobclickAgent.onEvent(activity, "b_10014");
                IntentUtils.openWebView(activity, safeguardUrl);
                break;

            case R.id.toMsg:
                IntentUtils.startActivity(activity, MessageCenterActivity.class);
                break;

            case R.id.toSign:
                // When App.isOnline() is false, the login screen opens with request code 2003, and
                // onActivityResult opens sign-in after a successful login.
                if (!App.isOnline()) {
                    IntentUtils.startActivityForResult(activity, Login.class, 2003);
                } else {
                    MobclickAgent.onEvent(activity, "b_10015");
                    IntentUtils.openSignIn(activity);
                }
                break;

            case R.id.tv_xinshouzhuce:
                //首页-新手流程-新手注册
                MobclickAgent.onEvent(activity, "b_10010_1");
                IntentUtils.startActivity(activity, RegistFist.class);
                break;

            case R.id.tv_shimingbangka:
                //首页-新手流程-绑卡
                MobclickAgent.onEvent(activity, "b_10010_2");
                IntentUtils.startActivity(activity, BindBankCardAndRealName.class);
                break;

            case R.id.tv_shoucitouzi:
                //首页-新手流程-投资
                MobclickAgent.onEvent(activity, "b_10010_3");
                Bundle investBundle = new Bundle();
                investBundle.putInt("pageIndex", 11);
                investBundle.putInt("products_page_index", 0);
                IntentUtils.startActivity(activity, MainActivity.class, investBundle);
                break;
        }
    }

    /**
     * Inserts an event into the system calendar provider, then a reminder tied to the new event's
     * id. The start is now plus 420000 ms, which is seven minutes, and the end is one hour after
     * that; a call at 10:00:00 gives an event from 10:07 to 11:07.
     */
    private void addCalendarEvent(String title, String description) {
        ContentValues event = new ContentValues();
        long startTime;
        Calendar cal = Calendar.getInstance();
        event.put("calendar_id", 1); //插入账户，若只有一个账户，一般是1
        event.put("title", title); //标题
        event.put("description", description);//描述
        startTime = cal.getTimeInMillis() + 420000;
        event.put("dtstart", startTime);//开始时间
        event.put("dtend", startTime + 3600000);//结束时间
        LogUtils.logError("systime:" + System.currentTimeMillis() + "  start:" + startTime);
        event.put("eventStatus", 0);
        event.put("eventTimezone", "Asia/Shanghai");//设置相关TimeZone的内容
        event.put("hasAlarm", 1);
        //添加事件，插入返回一个 Uri
        Uri newEvent = activity.getApplicationContext().getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), event);
        // The reminder row needs the event id, which is read from the last path segment of the Uri
        // that the insert returns.
        long id = Long.parseLong(newEvent.getLastPathSegment()); //取出这个事件的id
        ContentValues values = new ContentValues();
        values.put("event_id", id); //提醒事件的id
        values.put("minutes", 5);// 提前5分钟提醒
        values.put("method", 1);
        activity.getApplicationContext().getContentResolver().insert(Uri.parse("content://com.android.calendar/reminders"), values);
    }

    /**
     * Draws the three-step new-user guide from the flow reply: step one is register, step two is
     * bind card, step three is first investment. Each finished step turns its line, circle and
     * icon blue and its button into a non-clickable done label. The next open step gets a
     * clickable blue button, and later steps stay grey and non-clickable.
     */
    private void loadRegisterProcess() {
        if (registerRequest == null) {
            //新手流程
            registerRequest = new HomeFlow(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    registerProcess = JsonUtils.fromJson(json, HomeRegisterProcessBean.class);
                    if (registerProcess == null) {
                        return;
                    }
                    // Reads the string flags with equals on the response. A null response or a
                    // null show flag changes nothing. Only "1" and "0" change anything; any other value
                    // leaves the guide as it was.
                    if ("1".equals(registerProcess.getShowFlow())) {
                        guideStepView.setVisibility(View.VISIBLE);
                        // When register is "0", only step one is active, and the register button
                        // is the only clickable one.
                        if (registerProcess.getRegister().equals("0")) {
                            //待注册
                            line1.setBackgroundColor(activity.getResources().getColor(R.color.bg_dddddd));
                            line2.setBackgroundColor(activity.getResources().getColor(R.color.bg_dddddd));
                            circle2.setBackground(activity.getResources().getDrawable(R.drawable.btn_circle_gray_slide));
                            circle3.setBackground(activity.getResources().getDrawable(R.drawable.btn_circle_gray_slide));
                            guideIcon2.setImageResource(R.drawable.icon_redbag_gray);
                            guideIcon3.setImageResource(R.drawable.icon_jiaxiquan_gray);

                            newRegisterText.setText("新手注册");
                            newRegisterText.setTextColor(activity.getResources().getColor(R.color.white));
                            newRegisterText.setBackground(activity.getResources().getDrawable(R.drawable.btn_bg_normal_blue_slide_bluecontent));
                            newRegisterText.setClickable(true);

                            bindCardText.setBackground(activity.getResources().getDrawable(R.drawable.btn_bg_normal_gray_slide_graycontent));
                            bindCardText.setText("实名绑卡");
                            bindCardText.setTextColor(activity.getResources().getColor(R.color.txt_999999));
                            bindCardText.setClickable(false);

                            firstInvestText.setBackground(activity.getResources().getDrawable(R.drawable.btn_bg_normal_gray_slide_graycontent));
                            firstInvestText.setText("首次投资");
                            firstInvestText.setTextColor(activity.getResources().getColor(R.color.txt_999999));
                            firstInvestText.setClickable(false);
                        } else if (registerProcess.getRegister().equals("1")) {
                            newRegisterText.setText("已领取");
                            newRegisterText.setTextColor(activity.getResources().getColor(R.color.bg_229EFF));
                            newRegisterText.setBackground(null);
                            newRegisterText.setClickable(false);

                            line1.setBackgroundColor(activity.getResources().getColor(R.color.bg_229EFF));
                            circle2.setBackground(activity.getResources().getDrawable(R.drawable.btn_circle_blue_slide));
                            guideIcon2.setImageResource(R.drawable.icon_redbag_red);

                            if (registerProcess.getBindCard().equals("0")) {
                                //未绑卡
                                bindCardText.setBackground(activity.getResources().getDrawable(R.drawable.btn_bg_normal_blue_slide_bluecontent));
                                bindCardText.setText("实名绑卡");
                                bindCardText.setTextColor(activity.getResources().getColor(R.color.white));
                                bindCardText.setClickable(true);

                                guideIcon3.setImageResource(R.drawable.icon_jiaxiquan_gray);
                                line2.setBackgroundColor(activity.getResources().getColor(R.color.bg_dddddd));
                                circle3.setBackground(activity.getResources().getDrawable(R.drawable.btn_circle_gray_slide));

                                firstInvestText.setBackground(activity.getResources().getDrawable(R.drawable.btn_bg_normal_gray_slide_graycontent));
                                firstInvestText.setText("首次投资");
                                firstInvestText.setTextColor(activity.getResources().getColor(R.color.txt_999999));
                                firstInvestText.setClickable(false);
                            } else if (registerProcess.getBindCard().equals("1")) {
                                //已绑卡
                                bindCardText.setBackground(null);
                                bindCardText.setText("已绑卡");
                                bindCardText.setTextColor(activity.getResources().getColor(R.color.bg_229EFF));
                                bindCardText.setClickable(false);

                                guideIcon3.setImageResource(R.drawable.icon_jiaxiquan);
                                line2.setBackgroundColor(activity.getResources().getColor(R.color.bg_229EFF));
                                circle3.setBackground(activity.getResources().getDrawable(R.drawable.btn_circle_blue_slide));

                                // For step three, "0" keeps the guide and makes the
                                // first-investment button clickable, while "1" hides the whole
                                // guide because every step is done.
                                if (registerProcess.getBidClaim().equals("0")) {
                                    //未投资
                                    guideStepView.setVisibility(View.VISIBLE);
                                    firstInvestText.setBackground(activity.getResources().getDrawable(R.drawable.btn_bg_normal_blue_slide_bluecontent));
                                    firstInvestText.setText("首次投资");
                                    firstInvestText.setTextColor(activity.getResources().getColor(R.color.white));
                                    firstInvestText.setClickable(true);
                                } else if (registerProcess.getBidClaim().equals("1")) {
                                    //已投资
                                    guideStepView.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else if ("0".equals(registerProcess.getShowFlow())) {
                        guideStepView.setVisibility(View.GONE);
                    }
                }

                // A failed request leaves the guide as it was.
                @Override
                public void onGetDataFailed(int errCode, String errMessage) {
                }
            });
        }
        registerRequest.loadHomeFlow();
    }

    /**
     * Opens the top product's detail screen from the buy button. It returns without action when
     * there is no reply, no top product or no product id, or while a status-0 product is still
     * counting down. Otherwise it opens the screen and sends one of two analytics events depending
     * on whether the product code is "newbie".
     */
    private void submitFirstProduct() {
        if (recommendBean == null) {
            return;
        }
        if (recommendBean.getVo() == null) {
            return;
        }
        if (StringUtils.isEmpty(recommendBean.getVo().getProductId())) {
            return;
        }
        // floorItem was set from the same getVo() value, so after the checks above it is this top
        // product. A formatted time that is empty or "0:00:00" counts as open.
        if (floorItem.getClaimStatus() == 0) {
            String preHot = floorItem.getPrehotExpireTimeCN_pri();
            if (!StringUtils.isEmpty(preHot) && !preHot.equals("0:00:00")) {
                return;
            }
        }
        Bundle detailBunle = new Bundle();
        detailBunle.putString("id", StringUtils.nullToEmpty(recommendBean.getVo().getProductId()));
        IntentUtils.startActivity(activity, NewClaimsDetailActivity3.class, detailBunle);
        String productCode = recommendBean.getVo().getProductCode();
        if (!StringUtils.isEmpty(productCode) && productCode.equals("newbie")) {
            MobclickAgent.onEvent(activity, "b_10003");
        } else {
            MobclickAgent.onEvent(activity, "b_10004");
        }
    }

    /**
     * Read by the ticker thread on every pass; volatile makes the write in onDestroy visible
     * there, so the loop ends.
     */
    volatile boolean destroyed;

    @Override
    public void onDestroyView() {
        // Unregisters the receiver registered in initData and drops pending spinner messages, so
        // no delayed hide runs against a view being torn down.
        super.onDestroyView();
        activity.unregisterReceiver(connectivityReceiver);
        refreshHandler.removeAllCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        // Set before unregistering, so the ticker stops at its next check, within about a second.
        destroyed = true;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Counts pre-sale times down once per second and asks the UI to refresh
    class CountdownTicker implements Runnable {
        List<HomeProductsItem> items;

        /**
         * Keeps a reference to the list it is given and reads it live; when built in initData,
         * that list is productAdapter.items.
         */
        public CountdownTicker(List<HomeProductsItem> items) {
            this.items = items;
        }

        public void setItems(List<HomeProductsItem> items) {
            this.items.clear();
            this.items = items;
        }

        @Override
        public void run() {
            // Loops once a second until destroyed. Each pass counts list items down only while
            // hasCountdown is set, counts the top product down whenever it has a time, then may
            // post message 1 for a redraw.
            while (!destroyed) {
                // The whole pass sits inside the try, so any exception, such as a non-numeric time
                // string or an interrupted sleep, ends only that pass, and the loop carries on
                // with the next second.
                try {
                    Thread.sleep(1000);
                    if (items.size() > 0) {
                        if (hasCountdown) {
                            for (int i = 0; i < items.size(); i++) {
                                long time = 0;
                                String time_str = items.get(i).getPrehotExpireTimeCN();
                                if (!StringUtils.isEmpty(time_str)) {
                                    // Times are whole seconds held as strings. For "3725", time is
                                    // 3725000 ms, giving hour 1, minute 2 and second 5, which
                                    // shows as "1:02:05", and "3724" is stored for the next pass.
                                    time = Long.parseLong(time_str) * 1000;
                                }
                                if (time > 0) {
                                    long hour = (time / 3600000);
                                    long minute = (time - hour * 3600000) / 60000;
                                    long second = (time - hour * 3600000 - minute * 60000) / 1000;

                                    // Hours are not padded, so 36000 seconds shows as "10:00:00"
                                    // and a single-digit hour as "1:02:05".
                                    String cd = hour + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second) + "";
                                    items.get(i).setPrehotExpireTimeCN_pri(cd);
                                    // One second or less is stored as "0": "1" shows "0:00:01"
                                    // once, and the next pass shows "0:00:00".
                                    if (time > 1000) {
                                        items.get(i).setPrehotExpireTimeCN("" + (time - 1000) / 1000);
                                    } else {
                                        items.get(i).setPrehotExpireTimeCN("0");
                                    }
                                } else {
                                    items.get(i).setPrehotExpireTimeCN_pri("0:00:00");
                                    items.get(i).setPrehotExpireTimeCN("0");
                                }
                            }
                        }
                    }

                    // The top product is counted down on the same one-second beat as the list.
                    // This check runs whether or not hasCountdown is set; a reply without a top
                    // product leaves floorItem null and only the list counts down.
                    if (floorItem != null && !StringUtils.isEmpty(floorItem.getPrehotExpireTimeCN())) {
                        long time = 0;
                        String time_str = floorItem.getPrehotExpireTimeCN();
                        if (!StringUtils.isEmpty(time_str)) {
                            time = Long.parseLong(time_str) * 1000;
                        }
                        if (time > 0) {
                            long hour = (time / 3600000);
                            long minute = (time - hour * 3600000) / 60000;
                            long second = (time - hour * 3600000 - minute * 60000) / 1000;
                            String cd = hour + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second) + "";
                            floorItem.setPrehotExpireTimeCN_pri(cd);
                            if (time > 1000) {
                                floorItem.setPrehotExpireTimeCN("" + (time - 1000) / 1000);
                            } else {
                                floorItem.setPrehotExpireTimeCN("0");
                            }
                        } else {
                            floorItem.setPrehotExpireTimeCN_pri("0:00:00");
                            floorItem.setPrehotExpireTimeCN("0");
                        }
                    }

                    // A redraw is posted only when the user is not scrolling and a countdown
                    // exists, and only while MainActivity reports not paused with tab index 0
                    // current.
                    if (!scrolling && hasCountdown) {
                        if (!MainActivity.inPause && MainActivity.curRdoIndex == 0) {
                            Message m = new Message();
                            m.what = 1;
                            countdownHandler.sendMessage(m);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Main-thread side of the ticker: message 1 redraws the countdowns and the buy button, and
     * message 2 ends the scrolling pause started by the scroll listener.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    productAdapter.refreshCountdowns();
                    // Message 1 is posted by the ticker each second. It redraws the list
                    // countdowns and, when there is a top product, sets the main button to one of
                    // three states: open, counting down, or sold out.
                    if (floorItem == null) {
                        break;
                    }
                    if (floorItem.getClaimStatus() == 0) {
                        String cd = floorItem.getPrehotExpireTimeCN_pri();
                        if (StringUtils.isEmpty(cd) || cd.equals("0:00:00")) {
                            commitButton.setText("立即投资");
                            commitButton.setTextColor(activity.getResources().getColor(R.color.white));
                            commitButton.setBackgroundResource(R.drawable.btn_bg_normal_blue_corner);
                            investedText.setVisibility(View.VISIBLE);
                        } else {
                            // The label is the formatted time followed by a starting-soon suffix,
                            // for example "1:02:05" plus that suffix; the invested count stays
                            // hidden meanwhile.
                            commitButton.setText(floorItem.getPrehotExpireTimeCN_pri() + "即将开始");
                            commitButton.setTextColor(activity.getResources().getColor(R.color.white));
                            commitButton.setBackgroundResource(R.drawable.btn_bg_normal_blue_corner_alpha_66);
                            investedText.setVisibility(View.GONE);
                        }
                    } else {
                        commitButton.setTextColor(activity.getResources().getColor(R.color.txt_aaaaaa));
                        commitButton.setBackgroundResource(R.drawable.btn_bg_normal_aaaaaa_corner);
                        commitButton.setText("已售罄");
                        investedText.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    scrolling = false;
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private HomeFinancialAdapter productAdapter;

    /**
     * Bus events arrive on the main thread. Only the red-dot refresh event does anything, and any
     * other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String evt) {
        if (!StringUtils.isEmpty(evt)) {
            if (evt.equals(AppConstants.EVENT_REFRESH_RED_DOT)) {
                updateRedDot();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshMsg evt) {
        // A RefreshMsg with a non-zero index scrolls the page back to the top after 300 ms if it
        // is not already there; index 0 does nothing.
        if (evt != null) {
            if (evt.getIndex() != 0) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (scrollView.getScrollY() != 0) {
                            scrollView.scrollTo(0, 0);
                        }
                    }
                }, 300);
            }
        }
    }

    /**
     * Opens the tapped grid entry's link in a web view titled with its name. Positions match
     * gridAdapter.items, which holds only the visible entries.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityHomeGridviewItem gridviewItem = gridAdapter.items.get(position);
        IntentUtils.openWebView(activity, gridviewItem.getContentLink(), gridviewItem.getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 300 reloads entries, notices, recommendations and the guide, but not
        // banners. Code 2002 opens the message center and code 2003 opens sign-in, both only on
        // RESULT_OK.
        if (requestCode == 300) {
            loadEntriesAndNotices();
            loadRecommend();
            loadRegisterProcess();
        } else if (requestCode == 2002) {
            if (resultCode == Activity.RESULT_OK) {
                IntentUtils.startActivity(activity, MessageCenterActivity.class);
            }
        } else if (requestCode == 2003) {
            if (resultCode == Activity.RESULT_OK) {
                IntentUtils.openSignIn(activity);
            }
        }
    }

    /**
     * Works like loadAll without the network tip and red dot. Only the recommend callback stops
     * the spinner, whatever the other requests do.
     */
    public void refreshData() {
        loadBanners();
        loadEntriesAndNotices();
        loadRecommend();
        loadRegisterProcess();
    }

    /**
     * Current banner list, first from the local store and then from the network; page clicks, the
     * dot count and auto-scroll all read it.
     */
    protected java.util.ArrayList<ActivityItem> banners;

    /**
     * A failed request keeps whatever banners are already shown.
     */
    private void loadBanners() {
        if (bannerRequest == null) {
            bannerRequest = new SiteBannerController(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(final String json) {
                    onBannersLoaded(json);
                }

                @Override
                public void onGetDataFailed(int errCode, String errMessage) {
                }
            });
        }
        bannerRequest.getSiteBanners();
    }

    /**
     * An empty or unparsable reply keeps the current banners and the store unchanged. A non-empty
     * one replaces the list, redraws the carousel and queues message 82 so the store is read back
     * by message 81 next time.
     */
    protected void onBannersLoaded(String json) {
        java.util.ArrayList<ActivityItem> parsed = (ArrayList) JsonUtils.fromJsonType(json, new TypeToken<java.util.ArrayList<ActivityItem>>() {
        }.getType());
        if (parsed == null || parsed.size() == 0) {
            return;
        }
        banners = parsed;
        showBanners();
        scrollHandler.sendEmptyMessage(82);
    }

    /**
     * Builds a new pager adapter from each banner's image URL, sized to the screen width and to
     * 224 through dp2px. It then rebuilds the dots and restarts the four-second auto-scroll, and
     * does nothing while banners is null.
     */
    private void showBanners() {
        if (banners != null) {
            ArrayList<String> images = new ArrayList<>();
            for (ActivityItem item : banners) {
                images.add(item.getBannerImg().getUrl());
            }
            bannerAdapter = new BannerPagerAdapter(activity, images, DensityUtils.getScreenWidth(), DensityUtils.dp2px(224));
            bannerAdapter.setOnPageClickListener(new BannerPagerAdapter.BannerClickListener() {
                @Override
                public void onPageClick(int position) {
                    MobclickAgent.onEvent(activity, "b_10009");
                    ActivityItem item = banners.get(position);
                    Bundle b = new Bundle();
                    b.putString("title", "" + item.getName());
                    b.putString("url", item.getUrl());
                    b.putInt("isOpenMode", item.getOpenWith());
                    // openWith 0 makes the banner do nothing. The CREDIT channel opens a web view
                    // and passes the title, URL and mode bundle; openWith 1 opens the plain web
                    // view, and any other value hands the URL to the system with ACTION_VIEW.
                    if (item.getOpenWith() == 0) {
                        return;
                    }
                    if ("CREDIT".equals(item.getChannel())) {
                        IntentUtils.openWebView(activity, item.getUrl(), item.getName(), b);
                    } else if (item.getOpenWith() == 1) {
                        IntentUtils.openWebView(activity, item.getUrl());
                    } else {
                        Intent it = new Intent(Intent.ACTION_VIEW);
                        it.setData(Uri.parse(item.getUrl()));
                        startActivity(it);
                    }

                }

                @Override
                public void onPageSelected(int position, int offset) {

                }
            });
            buildIndicator(banners.size());
            bannerPager.setAdapter(bannerAdapter);
            bannerAdapter.notifyDataSetChanged();
            scrollHandler.removeMessages(80); //避免重复触发
            // With the earlier message removed, only one timer is pending; scrollBanner queues the
            // next one each time it runs.
            scrollHandler.sendEmptyMessageDelayed(80, 4000);
        }
    }

    /**
     * Message 80 advances the carousel, 81 reads banners from the local store and shows them, and
     * 82 writes the current banners back. Both store messages do nothing while the store is null.
     */
    private WeakHandler scrollHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 80:
                    scrollBanner();
                    break;
                case 81:
                    if (activityDataSource != null) {
                        banners = activityDataSource.loadBanners();
                        showBanners();
                    }
                    break;
                case 82:
                    if (activityDataSource != null) {
                        activityDataSource.saveBanners(banners);
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * Replaces the dots with one per banner, selects the one at bannerIndex, and places each 10 px
     * after the previous one. A single banner gets no dots, and zero banners get none either.
     */
    private void buildIndicator(int size) {
        bannerIndicator.removeAllViews();
        if (size == 1) return;
        for (int i = 0; i < size; ++i) {
            ImageView iv = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 0, 0);
            iv.setLayoutParams(params);
            if (i == bannerIndex)
                iv.setImageResource(R.drawable.banner_indicator_selected_new);
            else
                iv.setImageResource(R.drawable.banner_indicator_normal_new);
            bannerIndicator.addView(iv);
        }
        bannerIndicator.invalidate();
    }

    /**
     * Selects the dot at index modulo the banner count, so with three banners page 4 lights dot 1.
     * With no dots, as for a single banner, nothing changes.
     */
    private void updateIndicator(int index) {
        int count = bannerIndicator.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; ++i) {
                ImageView iv = (ImageView) bannerIndicator.getChildAt(i);
                if (banners.size() > 0) {
                    if (i == index % banners.size()) {
                        iv.setImageResource(R.drawable.banner_indicator_selected_new);
                    } else {
                        iv.setImageResource(R.drawable.banner_indicator_normal_new);
                    }
                }
            }
        }
    }

    /**
     * Moves to the next page and wraps from the last back to the first, so three banners cycle 0,
     * 1, 2, 0; it then schedules itself again in 4000 ms.
     */
    public void scrollBanner() {
        int size = banners.size();
        int current = bannerPager.getCurrentItem();
        int target = current == size - 1 ? 0 : current + 1;
        bannerPager.setCurrentItem(target);
        scrollHandler.sendEmptyMessageDelayed(80, 4000);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Receives the connectivity broadcasts registered in initData until onDestroyView unregisters
     * it.
     */
    class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The net tip is only updated while App.isActive is set; onResume refreshes it anyway.
            if (App.isActive) {
                updateNetTip();
            }
        }
    }

}
