/*
 * Drives the home screen: a banner pager, a grid of quick entries with a promotion image, an
 * announcement bar, a featured product card with its action button, a list of recommended products
 * and a three-step sign-up guide. initView binds the views and shows banners cached in a
 * BannerStore. onResume, pull-to-refresh and some activity results fire the network requests, and
 * their success callbacks parse JSON and write straight into the views. initData relies on the
 * product adapter and grid that initView created, and starts a background countdown thread. Each
 * second that thread rewrites the prehot countdown fields of the adapter's list and of the
 * featured product, then posts message 1 to scrollHandler so the main thread redraws them.
 * bannerHandler rotates and caches banners, and scrollHandler also clears the scrolling flag that
 * pauses those redraws.
 */
package com.obraro.fragments.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CalendarContract;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.adapter.ActivityGridAdapter;
import com.obraro.adapter.HomeProductsAdapter;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.personal.SignActivity;
import com.obraro.activitys.personal.account.BindBankCardAndRealName;
import com.obraro.activitys.personal.account.MessageCenterActivity;
import com.obraro.activitys.pre.Login;
import com.obraro.activitys.pre.RegistFist;
import com.obraro.activitys.products.claims.CollectiveClaimsDetailActivity;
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
import com.obraro.utils.Constants;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.data.net.ApiClient;
import com.obraro.utils.StatusBarUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.WeakHandler;
import com.obraro.widgets.NestedScrollView;
import com.obraro.widgets.pager.BannerPagerAdapter;
import com.obraro.widgets.custom.MyGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as click listener for the header, card and guide views, dispatching on view id in
 * onClick, and as item listener for the entry grid, dispatching on position in onItemClick.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Both loadRecommend callbacks send this to messageHandler, which stops the swipe-refresh
     * spinner 200 ms later; no other request stops the spinner.
     */
    public static final int REFRESH_DONE_WHAT = 10;
    public static final int UNUSED_CODE = 13;

    /**
     * Written on the main thread in onDestroy and read by the countdown thread's loop; volatile
     * makes that write visible, so the thread leaves its loop after the current one-second pass.
     */
    volatile boolean stopped;
    /**
     * Id of the first announcement from the last successful request, appended to NOTICE_URL with
     * ".htm" when the bar is tapped; empty until a response arrives.
     */
    public String notificationId = "";

    /**
     * Created on demand as a BannerDao by ensureActivityItemsSource; banner messages 81 and 82
     * touch it only when it is non-null.
     */
    protected BannerStore activityItemsSource;
    /**
     * Banners currently shown. Message 81 fills it from the store and a non-empty network list
     * replaces it; its positions match the pager pages and the indicator dots.
     */
    protected ArrayList<ActivityItem> activityItems;

    private HomeProductsAdapter productAdapter;

    /**
     * Points at the list from the last recommend response; the adapter receives its items through
     * addData rather than through this reference.
     */
    ArrayList<HomeProductsItem> productItems = new ArrayList<>();

    private boolean initialized = false;

    /**
     * All entries from the last grid response, before they are trimmed for display.
     */
    private ArrayList<ActivityHomeGridviewItem> gridEntries = new
            ArrayList<>();
    /**
     * The entries the grid actually shows: all of them when there are fewer than five, otherwise
     * only the first four.
     */
    private ArrayList<ActivityHomeGridviewItem> gridShown = new
            ArrayList<>();
    private ArrayList<NotificationHomeItem> notifications = new ArrayList<>();

    /**
     * Each request object is built on first use and reused afterwards, so every later load goes
     * through the same callback.
     */
    private SiteHomeEntriesController homeGridRequest;
    private AnnouncementsController notificationRequest;
    private SiteBannerController activityListRequest;
    private UserRecommendedProducts recommendRequest;
    private HomeFlow registerProcessRequest;

    private RelativeLayout notificationLayout;
    private RelativeLayout msgLayout;
    private RelativeLayout newLayout;
    private RelativeLayout signLayout;

    private ImageView closeNotificationIcon;
    private ImageView centerNameIcon;
    private ImageView bellIcon;
    private ImageView signIcon;
    private ImageView guide01Icon;
    private ImageView guide02Icon;
    private ImageView guide03Icon;

    private View newFlagView;

    private TextView notificationText;
    private TextView productNameText;
    private TextView titleText;
    private TextView yieldRateText;
    private TextView yieldFractionText;
    private TextView minBidAmountText;
    private TextView durationText;
    private TextView durationUnitText;
    private TextView rogerMoreText;
    private TextView investedCountText;
    private TextView newRegisterText;
    private TextView bindCardText;
    private TextView firstInvestText;
    private TextView couponFlagText;
    private TextView redbagFlagText;
    private TextView returnMoneyText;
    private TextView endFlagText;
    private TextView flagText;
    private TextView plusText;
    private TextView incInterestText;
    private TextView percentText;

    private Button commitButton;

    private GridView activityGrid;

    private LinearLayout netTipLayout;
    private LinearLayout flagLayout;
    private LinearLayout jingxuanLayout;

    private ImageView activityImage;
    private ActivityGridAdapter gridAdapter;

    public SwipeRefreshLayout refreshLayout;
    /**
     * Started at most once per fragment instance by initData; its thread runs until onDestroy sets
     * stopped.
     */
    private CountdownTask countdownTask;
    private DisplayImageOptions activityImageOptions;

    /**
     * Last parsed recommend response; onCommitClick reads its vo for the product id, the bundle
     * flag and the product code.
     */
    private HomeRecommendBean recommendBean;
    /**
     * Featured product from that response, shared with the countdown thread, which rewrites its
     * countdown fields each second; scrollHandler and onCommitClick read the formatted value.
     */
    private ProductFloorItem productFloor;

    private NestedScrollView scrollView;
    private LinearLayout bannerIndicatorLayout;
    private RecyclerView homeRecycler;
    private ViewPager bannerPager;

    private TextView subTitleText;

    private ActivityHomeGridviewItem activityEntry;

    private View guideStepView;
    private View circle01View;
    private View circle02View;
    private View circle03View;
    private View line01View;
    private View line02View;
    private View titleBgView;
    private View topBottomLineView;

    private BannerPagerAdapter bannerView;

    /**
     * Opened by the "more" text; starts empty and each successful recommend response replaces it.
     */
    private String safeguaranteeUrl = "";

    /**
     * Index of the dot drawn as selected when the indicators are rebuilt; it starts at 0, the
     * first banner.
     */
    private int bannerIndex = 0;

    /**
     * Set by every scroll event and cleared by scrollHandler message 2 two seconds after the last
     * one; while it is set, the countdown thread posts no redraws.
     */
    private boolean scrolling = false;

    /**
     * Set when any listed product has a non-empty prehot value, or when the featured product has
     * one other than "0". The countdown thread ticks the list and posts redraws only while it is
     * set. It is reset only when a response carries a non-empty product list.
     */
    private boolean hasPrehotCountdown = false;

    /**
     * Integer and fraction parts of the featured yield rate, held between the split in
     * loadRecommend and the two text views.
     */
    private String yieldIntegerPart;

    private String yieldDecimalPart;

    private HomeRegisterProcessBean registerProcess;

    private NetworkChangeReceiver networkReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_refreshable;
    }

    /**
     * Binds every view, wires the listeners and the product list, then shows cached banners.
     * initData later uses the adapter and the grid created here.
     */
    @Override
    public void initView() {
        // 处理沉浸式标题栏布局
        RelativeLayout titleLayout = (RelativeLayout) getView().findViewById(R.id.titleWrapperLin);
        // When StatusBarUtils reports support, the title bar's top padding grows by the status bar
        // height so that its content starts below that bar.
        if(StatusBarUtils.isSupported()) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
            titleLayout.setPadding(
                    titleLayout.getPaddingLeft(),
                    titleLayout.getPaddingTop() + statusBarHeight,
                    titleLayout.getPaddingRight(),
                    titleLayout.getPaddingBottom());
        }

        netTipLayout = (LinearLayout) getView().findViewById(R.id.netTipLin);
        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.mSwipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.bg_229EFF);
        // Pulling down runs refreshAll; the spinner it starts is stopped through messageHandler
        // once the recommend request answers.
        refreshLayout.setOnRefreshListener(onRefreshListener);

        bannerPager = (ViewPager) getView().findViewById(R.id.viewaPager);
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float offset, int offsetValue) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator dots in step with the page, whether the user swiped or
                // scrollBanner moved it.
                selectBannerIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        scrollView = (NestedScrollView) getView().findViewById(R.id.refreshScrollView);
        titleBgView = getView().findViewById(R.id.titleBg);
        topBottomLineView = getView().findViewById(R.id.top_bottom_line);
        scrollView.addOnScrollListener(new NestedScrollView.OnScrollListener() {

            @Override
            public void onScrolled(android.support.v4.widget.NestedScrollView scrollView, int dx, int dy) {
                // Marks the page as scrolling and restarts a two-second timer, so message 2 clears
                // the flag only after two seconds without scroll events.
                scrolling = true;
                scrollHandler.removeMessages(2);
                scrollHandler.sendEmptyMessageDelayed(2, 2000);

                int top = HomeFragment.this.scrollView.getScrollY();
                if (top < scrollThreshold) {
                    // Below scrollThreshold the title background and divider fade in with the
                    // offset, rounded down to hundredths by integer division. Example: threshold
                    // 540 px and offset 270 give 27000 / 540 = 50, so alpha 0.5.
                    double alpha = Math.round(top*100 / scrollThreshold) / 100.0;
                    ViewCompat.setAlpha(titleBgView, (float) alpha);
                    ViewCompat.setAlpha(topBottomLineView, (float) alpha);
                    // In the first half of the fade the icons and title are white; from halfway on
                    // they switch to the dark set. With a 540 px threshold the switch happens at
                    // 270 px.
                    if(top < scrollThreshold/2) {
                        bellIcon.setImageResource(R.drawable.home_message_white);
                        signIcon.setImageResource(R.drawable.home_sign_white);
                        titleText.setTextColor(activity.getResources().getColor(R.color.white));
                    } else {
                        bellIcon.setImageResource(R.drawable.home_message_black);
                        signIcon.setImageResource(R.drawable.home_sign_black);
                        titleText.setTextColor(activity.getResources().getColor(R.color.text_333333));
                    }
                } else {
                    // At or beyond the threshold the formula would give 1 or more, so both views
                    // are simply set fully opaque.
                    ViewCompat.setAlpha(titleBgView, 1);
                    ViewCompat.setAlpha(topBottomLineView, 1);
                }
            }
        });

        //快捷入口作为入口标签后边的gridview
        activityGrid = (MyGridView) getView().findViewById(R.id.gd_view);
        // Grid taps go to onItemClick, which looks up the tapped entry in the adapter's items.
        activityGrid.setOnItemClickListener(this);

        notificationLayout = (RelativeLayout) getView().findViewById(R.id.top_notification);
        notificationLayout.setOnClickListener(this);

        closeNotificationIcon = (ImageView) getView().findViewById(R.id.img_close);
        closeNotificationIcon.setOnClickListener(this);

        msgLayout = (RelativeLayout) getView().findViewById(R.id.toMsg);
        msgLayout.setOnClickListener(this);
        centerNameIcon = (ImageView) getView().findViewById(R.id.center_name);
        bellIcon = (ImageView) getView().findViewById(R.id.bell);
        signIcon = (ImageView) getView().findViewById(R.id.rightIcon);
        newFlagView = getView().findViewById(R.id.newFlag);
        productNameText = (TextView) getView().findViewById(R.id.productNameTv);
        titleText = (TextView) getView().findViewById(R.id.titleTv);
        yieldRateText = (TextView) getView().findViewById(R.id.yieldRateTv);
        yieldFractionText = (TextView) getView().findViewById(R.id.xiaoshuTv);
        minBidAmountText = (TextView) getView().findViewById(R.id.minBidAmountTv);
        durationText = (TextView) getView().findViewById(R.id.durationTv);
        durationUnitText = (TextView) getView().findViewById(R.id.durationUnitTv);
        commitButton = (Button) getView().findViewById(R.id.doCommit);
        commitButton.setOnClickListener(this);

        rogerMoreText = (TextView) getView().findViewById(R.id.tv_rogermore);
        rogerMoreText.setOnClickListener(this);

        jingxuanLayout = (LinearLayout) getView().findViewById(R.id.ll_jingxuanlicai);

        newRegisterText = (TextView) getView().findViewById(R.id.tv_xinshouzhuce);
        newRegisterText.setOnClickListener(this);

        bindCardText = (TextView) getView().findViewById(R.id.tv_shimingbangka);
        bindCardText.setOnClickListener(this);

        firstInvestText = (TextView) getView().findViewById(R.id.tv_shoucitouzi);
        firstInvestText.setOnClickListener(this);

        guideStepView = getView().findViewById(R.id.ic_home_guide_step);
        circle01View = getView().findViewById(R.id.view_circle01);
        circle02View = getView().findViewById(R.id.view_circle02);
        circle03View = getView().findViewById(R.id.view_circle03);
        line01View = getView().findViewById(R.id.view_line01);
        line02View = getView().findViewById(R.id.view_line02);

        guide01Icon = (ImageView) getView().findViewById(R.id.iv_guide01);
        guide02Icon = (ImageView) getView().findViewById(R.id.iv_guide02);
        guide03Icon = (ImageView) getView().findViewById(R.id.iv_guide03);

        investedCountText = (TextView) getView().findViewById(R.id.tv_investmented);

        newLayout = (RelativeLayout) getView().findViewById(R.id.newLin);

        activityImage = (ImageView) getView().findViewById(R.id.activityImg);
        activityImage.setOnClickListener(this);

        flagLayout = (LinearLayout) getView().findViewById(R.id.flagLin);

        notificationText = (TextView) getView().findViewById(R.id.tv_notifi);
        couponFlagText = (TextView) getView().findViewById(R.id.couponFlag);
        redbagFlagText = (TextView) getView().findViewById(R.id.redbagFlag);
        returnMoneyText = (TextView) getView().findViewById(R.id.tv_return_money);
        endFlagText = (TextView) getView().findViewById(R.id.endFlag);
        flagText = (TextView) getView().findViewById(R.id.flagTv);
        signLayout = (RelativeLayout) getView().findViewById(R.id.toSign);
        signLayout.setOnClickListener(this);
        plusText = (TextView) getView().findViewById(R.id.tv_plus);
        incInterestText = (TextView) getView().findViewById(R.id.incInterestTv);
        percentText = (TextView) getView().findViewById(R.id.tv_baifenhao1);

        // Options for the promotion image. The same placeholder is used while loading, for an
        // empty URL and on failure. The image is stretched to the view and decoded as RGB_565, two
        // bytes per pixel instead of ARGB_8888's four. It is cached in memory and on disk.
        activityImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_home_middle)
                .showImageForEmptyUri(R.drawable.ic_home_middle)
                .showImageOnFail(R.drawable.ic_home_middle)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        subTitleText = (TextView) getView().findViewById(R.id.subTitle);

        homeRecycler = (RecyclerView) getView().findViewById(R.id.homeRecy);
        LinearLayoutManager mgr = new LinearLayoutManager(activity);
        mgr.setSmoothScrollbarEnabled(true);
        mgr.setAutoMeasureEnabled(true);
        homeRecycler.setLayoutManager(mgr);
        homeRecycler.setHasFixedSize(true);
        // Nested scrolling is off so the outer NestedScrollView handles all scrolling and the list
        // lays out at its full height inside it.
        homeRecycler.setNestedScrollingEnabled(false);
        homeRecycler.setLayoutManager(mgr);
        // The adapter starts with an empty list; initData hands that same list object to the
        // countdown task.
        productAdapter = new HomeProductsAdapter(0, new ArrayList<HomeProductsItem>());
        productAdapter.initDisplay(activity);
        homeRecycler.setAdapter(productAdapter);

        homeRecycler.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                HomeProductsItem item = (HomeProductsItem) adapter.getItem(position);
                // A tap opens the product only when its prehot value is empty or "0", so items
                // still counting down ignore taps. The countdown thread writes "0" when a count
                // runs out.
                if (StringUtils.isEmpty(item.getPrehotExpireTimeCN()) || item.getPrehotExpireTimeCN().equals("0")) {
                    openProductDetail(item);
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "b_10012");
                }
            }
        });
        bannerIndicatorLayout = (LinearLayout) getView().findViewById(R.id.bannerIndicatorLin);

        requestActivityItems();
    }

    /**
     * Shows banners from the local store before any network response: message 81 loads them from
     * activityItemsSource and calls showBanner.
     */
    private void requestActivityItems() {
        ensureActivityItemsSource();
        bannerHandler.sendEmptyMessage(81);
    }

    private void ensureActivityItemsSource() {
        if (activityItemsSource == null) {
            activityItemsSource = new BannerDao();
        }
    }

    /**
     * Products whose isBundle is "1" open the collective detail screen with their id and title.
     * All others open the single detail screen with the id passed through nullToEmpty.
     */
    private void openProductDetail(HomeProductsItem item) {
        if(!StringUtils.isEmpty(item.getIsBundle()) && item.getIsBundle().equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("id", ""+item.getId());
            bundle.putString("titleName", item.getTitleName());
            IntentUtils.startActivity(activity, CollectiveClaimsDetailActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", StringUtils.nullToEmpty(item.getId()));
            IntentUtils.startActivity(activity, NewClaimsDetailActivity3.class, bundle);
        }
    }

    /**
     * Every resume reloads banners, grid, announcements, recommendations and the guide, and
     * rechecks the offline tip and unread dot. The analytics event fires only when
     * MainActivity.curRdoIndex is 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshHomeData();
        if(MainActivity.curRdoIndex == 0) {
            com.umeng.analytics.MobclickAgent.onEvent(activity, "b_10001");
        }
    }

    /**
     * Runs the same loads as refreshAll, plus the offline tip and the unread dot, which are local
     * checks that send no request.
     */
    private void refreshHomeData() {
        loadActivityList();
        isOwnerActive();
        initDialog();
        updateNewFlag();
        loadRecommend();
        loadRegisterProcess();
    }

    /**
     * Requests the recommend data and fills the featured card and the product list. The request
     * and its callback are built once; each later call only re-sends.
     */
    private void loadRecommend() {
        if(recommendRequest == null) {
            recommendRequest = new UserRecommendedProducts(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    // Sent before parsing, so the spinner stops on every success path, including a
                    // body that parses to null.
                    messageHandler.sendEmptyMessage(REFRESH_DONE_WHAT);
                    recommendBean = JsonUtils.fromJson(result, HomeRecommendBean.class);
                    if(recommendBean != null) {
                        safeguaranteeUrl = recommendBean.getSafeguaranteeUrl();
                        final ProductFloorItem vo = recommendBean.getVo();
                        productFloor = vo;
                        productItems = recommendBean.getSelectClaimsList();
                        // Each item gets dealYealRate and its position through setIndex_pri in
                        // list order, so three items get 0, 1 and 2. Any non-empty prehot value,
                        // even "0", turns on hasPrehotCountdown. An empty or missing list leaves
                        // the adapter and the flag as they were.
                        if(productItems != null && productItems.size() > 0) {
                            hasPrehotCountdown = false;
                            int index = 0;
                            for(HomeProductsItem item : productItems) {
                                item.dealYealRate();
                                item.setIndex_pri(index);
                                index ++;

                                if(!StringUtils.isEmpty(item.getPrehotExpireTimeCN())) {
                                    hasPrehotCountdown = true;
                                }
                            }
                            // Refills the adapter's own list, which the countdown thread also holds.
                            productAdapter.getData().clear();
                            productAdapter.addData(productItems);
                            subTitleText.setFocusable(true);
                            subTitleText.setFocusableInTouchMode(true);
                            subTitleText.requestFocus();
                        }
                        // The selected-products section is toggled only when the flag is present:
                        // "1" shows it and any other value hides it. An empty flag keeps the
                        // current visibility.
                        if(!StringUtils.isEmpty(recommendBean.getIsShowSelect())) {
                            if(recommendBean.getIsShowSelect().equals("1")) {
                                jingxuanLayout.setVisibility(View.VISIBLE);
                            } else {
                                jingxuanLayout.setVisibility(View.GONE);
                            }
                        }
                        if(vo != null) {
                            // couponType 1 shows the coupon tag, 2 shows the red-packet tag, and
                            // any other value hides both.
                            if(vo.getCouponType() == 1) {
                                //有 抵用券标志
                                couponFlagText.setVisibility(View.VISIBLE);
                                redbagFlagText.setVisibility(View.GONE);
                            } else if(vo.getCouponType() == 2) {
                                //有 红包标志
                                couponFlagText.setVisibility(View.GONE);
                                redbagFlagText.setVisibility(View.VISIBLE);
                            } else {
                                couponFlagText.setVisibility(View.GONE);
                                redbagFlagText.setVisibility(View.GONE);
                            }

                            // The extra-interest range appears only when isValidX is 1 and the
                            // range text is non-empty.
                            if (vo.getIsValidX() == 1 && !StringUtils.isEmpty(vo.getIncInterestRange())) {
                                returnMoneyText.setVisibility(View.VISIBLE);
                                returnMoneyText.setText(StringUtils.nullToEmpty(
                                        vo.getIncInterestRange()));
                            } else {
                                returnMoneyText.setVisibility(View.GONE);
                            }

                            if(!StringUtils.isEmpty(vo.getIsEnd()) && vo.getIsEnd().equals("1")) {
                                endFlagText.setVisibility(View.VISIBLE);
                            } else {
                                endFlagText.setVisibility(View.GONE);
                            }
                            newLayout.setVisibility(View.VISIBLE);

                            productNameText.setText(StringUtils.nullToEmpty(vo.getProductName()));
                            if(!StringUtils.isEmpty(vo.getYieldRateCN())) {
                                // Splits the rate on the first dot into a large integer part and a
                                // smaller fraction. Example: "8.50" shows as "8" and ".50". A rate
                                // without a dot, such as "8", shows "8" and ".00"; an empty one
                                // shows "0" and ".00".
                                String[] tmps = vo.getYieldRateCN().split("\\.");
                                if(tmps!= null && tmps.length > 1) {
                                    yieldIntegerPart = tmps[0];
                                    yieldDecimalPart = "."+tmps[1];
                                } else {
                                    yieldIntegerPart = tmps.length > 0 ? tmps[0] : "0";
                                    yieldDecimalPart = ".00";
                                }
                            } else {
                                yieldIntegerPart = "0";
                                yieldDecimalPart = ".00";
                            }

                            yieldRateText.setText(StringUtils.nullToEmpty(yieldIntegerPart));
                            yieldFractionText.setText(StringUtils.nullToEmpty(yieldDecimalPart));
                            if(StringUtils.isEmpty(vo.getIncInterestValueCN())) {
                                plusText.setVisibility(View.GONE);
                                incInterestText.setVisibility(View.GONE);
                                percentText.setVisibility(View.GONE);
                            } else {
                                plusText.setVisibility(View.VISIBLE);
                                incInterestText.setVisibility(View.VISIBLE);
                                percentText.setVisibility(View.VISIBLE);
                                incInterestText.setText(StringUtils.nullToEmpty(
                                        vo.getIncInterestValueCN()));
                            }
                            minBidAmountText.setText(StringUtils.nullToEmpty(vo.getMinBidAmountCN()));
                            investedCountText.setText(StringUtils.nullToEmpty(vo.getOrderCountCN())+"人已投资");
                            durationText.setText(""+vo.getDuration());
                            // durationUnit 0 picks the month label and any other value the day
                            // label; the duration number itself is printed as it comes.
                            durationUnitText.setText((vo.getDurationUnit() == 0) ? "个月" : "天");

                            if(!StringUtils.isEmpty(recommendBean.getShowLableName())) {
                                flagLayout.setVisibility(View.GONE);
                                flagText.setText(StringUtils.nullToEmpty(recommendBean.getShowLableName()));
                            } else {
                                flagLayout.setVisibility(View.GONE);
                            }
                            // A featured countdown other than "0" also enables ticking, even when
                            // no listed product had one.
                            if((!StringUtils.isEmpty(vo.getPrehotExpireTimeCN())) && !vo.getPrehotExpireTimeCN().equals("0")) {
                                //有抢购倒计时
                                hasPrehotCountdown = true;
                            }
                            // With claimStatus 0 and no countdown, the button gets the ready text
                            // and style at once, and the formatted countdown is set to "0:00:00".
                            // With a running countdown the button is left for scrollHandler to
                            // restyle on the next tick. Any other status shows the sold-out style
                            // straight away.
                            if(vo.getClaimStatus() == 0) {
                                if(StringUtils.isEmpty(productFloor.getPrehotExpireTimeCN()) || productFloor.getPrehotExpireTimeCN().equals("0")){
                                    productFloor.setPrehotExpireTimeCN_pri("0:00:00");
                                    commitButton.setText("立即投资");
                                    commitButton.setTextColor(activity.getResources().getColor(R.color.white));
                                    commitButton.setBackgroundResource(R.drawable.btn_bg_normal_blue_corner);

                                    investedCountText.setVisibility(View.VISIBLE);
                                }
                            } else {
                                commitButton.setTextColor(activity.getResources().getColor(R.color.txt_aaaaaa));
                                commitButton.setBackgroundResource(R.drawable.btn_bg_normal_aaaaaa_corner);

                                investedCountText.setVisibility(View.VISIBLE);
                                commitButton.setText("已售罄");
                            }
                        } else {
                            newLayout.setVisibility(View.GONE);
                            couponFlagText.setVisibility(View.GONE);
                            redbagFlagText.setVisibility(View.GONE);
                        }
                    } else {
                        newLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    ToastUtils.showShort(activity, message);
                    // A failure toasts the server message, hides the featured card and still stops
                    // the spinner.
                    newLayout.setVisibility(View.GONE);
                    messageHandler.sendEmptyMessage(REFRESH_DONE_WHAT);
                }
            });
        }
        recommendRequest.loadRecommended();
    }

    /**
     * The unread dot shows only for a user who is online with Constants.unreadCount above 0.
     * INVISIBLE rather than GONE keeps its space, so the bell's layout does not shift.
     */
    private void updateNewFlag() {
        if(!App.isOnline()) {
            newFlagView.setVisibility(View.INVISIBLE);
        } else {
            if(Constants.unreadCount > 0) {
                newFlagView.setVisibility(View.VISIBLE);
            } else {
                newFlagView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Registers for EventBus events and connectivity broadcasts, sets the grid adapter and starts
     * the countdown thread once. The receiver is unregistered in onDestroyView and EventBus in
     * onDestroy.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);

        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(networkReceiver, filter);

        gridAdapter = new ActivityGridAdapter(activity);
        activityGrid.setAdapter(gridAdapter);

        // The task gets the adapter's own data list, so refills done in loadRecommend reach the
        // thread without handing it a new list.
        if(countdownTask == null) {
            countdownTask = new CountdownTask(productAdapter.getData());
            new Thread(countdownTask).start();
        }
    }

    /**
     * Shows the offline tip when ApiClient reports no network and hides it otherwise; called on
     * resume and by the connectivity receiver.
     */
    void initDialog() {
        if(ApiClient.isNetworkAvailable(activity)) {
            netTipLayout.setVisibility(View.GONE);
        } else {
            netTipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the entry grid with its promotion image, and the announcement bar. Both requests are
     * built once and re-sent on each call.
     */
    public void isOwnerActive() {
        if(homeGridRequest == null) {
            homeGridRequest = new SiteHomeEntriesController(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    // gridShown is emptied before parsing, so a body that parses to null leaves
                    // the adapter's items untouched while gridShown is empty.
                    gridShown.clear();
                    ActivityHomeGridBean activityHomeGridBean = JsonUtils.fromJson(
                            result, ActivityHomeGridBean.class);
                    if (activityHomeGridBean != null) {
                        gridAdapter.items.clear();
                        gridEntries = activityHomeGridBean.getEntries();
                        if(gridEntries != null) {
                            // Fewer than five entries are all shown; five or more are cut to the
                            // first four. Example: seven entries show entries 0 to 3 in four
                            // columns.
                            if(gridEntries.size() < 5) {
                                gridShown = gridEntries;
                            } else {
                                for(int i = 0; i < 4; i++) {
                                    gridShown.add(gridEntries.get(i));
                                }
                            }
                            gridAdapter.items.addAll(gridShown);
                        }
                        if(gridShown != null && gridShown.size() > 0) {
                            // One column per shown entry keeps the grid on a single row; with
                            // nothing to show, the column count stays as it was.
                            activityGrid.setNumColumns(gridShown.size());
                        }
                        gridAdapter.notifyDataSetChanged();

                        // The promotion image shows only when isShowNewVip is 1 and the home entry
                        // has a non-empty icon URL; each other case hides it.
                        if(activityHomeGridBean.getIsShowNewVip() == 1) {
                            if(activityHomeGridBean.getAppHomeEntries() != null) {
                                String iconUrl = activityHomeGridBean.getAppHomeEntries().getIconUrl();
                                if(!StringUtils.isEmpty(iconUrl)) {
                                    activityEntry = activityHomeGridBean.getAppHomeEntries();
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityImage.getLayoutParams();
                                    // The height follows the screen width at a 116:375 ratio.
                                    // Example: screenWidth 1080 gives 1080 * 116 / 375 = 334 px
                                    // after integer division.
                                    layoutParams.height = screenWidth * 116/375;
                                    activityImage.setLayoutParams(layoutParams);
                                    LogUtils.logError("width: "+ layoutParams.width + "  height: "+ layoutParams.height);
                                    activityImage.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(iconUrl, activityImage, activityImageOptions);
                                } else {
                                    activityImage.setVisibility(View.GONE);
                                }
                            } else {
                                activityImage.setVisibility(View.GONE);
                            }
                        } else {
                            activityImage.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    ToastUtils.showShort(activity, message);
                    activityImage.setVisibility(View.GONE);
                }
            });
        }
        homeGridRequest.getSiteHomeEntries();
        if(notificationRequest == null) {
            notificationRequest = new AnnouncementsController(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    notifications = JsonUtils.fromJsonType(result,
                            new com.google.gson.reflect.TypeToken<ArrayList<NotificationHomeItem>>() {
                            }.getType());
                    // Only the first announcement is used. An empty title hides the bar.
                    // App.counter 2, set when the user closes the bar, keeps it hidden on later
                    // loads. An empty list changes nothing.
                    if (notifications != null && notifications.size() > 0) {
                        String content = notifications.get(0).getTitle();
                        notificationId = ""+notifications.get(0).getId();
                        if (StringUtils.isEmpty(content)) {
                            notificationLayout.setVisibility(View.GONE);
                        } else {
                            if(App.counter == 2) {
                                notificationLayout.setVisibility(View.GONE);
                            } else {
                                notificationLayout.setVisibility(View.VISIBLE);
                                notificationText.setText(content);
                            }
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                    ToastUtils.showShort(activity, message);
                }
            });
        }
        notificationRequest.getAnnouncements();
    }

    /**
     * Routes taps by view id; most branches log an analytics event before they navigate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.doCommit:
                com.umeng.analytics.MobclickAgent.onEvent(activity, "b_10011");
                onCommitClick();
                break;
            case R.id.top_notification:
                IntentUtils.openWebPage(activity,
                        AppConstants.NOTICE_URL+notificationId+".htm", "广群公告");
                break;
            // Closing the bar hides it and sets App.counter to 2, which the announcement callback
            // checks before showing the bar again.
            case R.id.img_close:
                notificationLayout.setVisibility(View.GONE);
                App.counter = 2;
                break;
            case R.id.activityImg:
                com.umeng.analytics.MobclickAgent.onEvent(activity, "b_10002");
                com.umeng.analytics.MobclickAgent.onEvent(activity, "b_10013");
                // The image is made visible only in the branch that sets activityEntry, so a tap
                // here finds an entry with a link and a name.
                IntentUtils.openWebPage(activity, activityEntry.getContentLink(), activityEntry.getName());
                break;
            case R.id.tv_rogermore:
                com.umeng.analytics.MobclickAgent.onEvent(activity, "b_10014");
                IntentUtils.openWebPage(activity, safeguaranteeUrl);
                break;
            case R.id.toMsg:
                IntentUtils.startActivity(activity, MessageCenterActivity.class);
                break;
            // Signing in needs a logged-in user. An offline user goes to Login with request 2003,
            // and onActivityResult reopens home when that login returns RESULT_OK.
            case R.id.toSign:
                if(!App.isOnline()) {
                    IntentUtils.startActivityForResult(activity, Login.class,
                            2003);
                } else {
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "b_10015");
                    IntentUtils.startActivity(activity, SignActivity.class);
                }
                break;
            case R.id.tv_xinshouzhuce:
                com.umeng.analytics.MobclickAgent.onEvent(activity, "b_10010_1");
                IntentUtils.startActivity(activity, RegistFist.class);
                break;
            case R.id.tv_shimingbangka:
                com.umeng.analytics.MobclickAgent.onEvent(activity, "b_10010_2");
                IntentUtils.startActivity(activity, BindBankCardAndRealName.class);
                break;
            // Opens MainActivity with pageIndex 11 and products_page_index 0 in its bundle.
            case R.id.tv_shoucitouzi:
                com.umeng.analytics.MobclickAgent.onEvent(activity, "b_10010_3");
                Bundle bundle = new Bundle();
                bundle.putInt("pageIndex", 11);
                bundle.putInt("products_page_index", 0);
                IntentUtils.startActivity(activity, MainActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Inserts a one-hour event into calendar 1 starting seven minutes from now, then adds an alert
     * reminder five minutes before it. Example: at time T ms the event runs from T + 420,000 to T
     * + 4,020,000, and the alert fires at T + 120,000. Both inserts need calendar write
     * permission.
     */
    private void addCalendarReminder(String title, String description) {
        ContentValues event = new ContentValues();
        Calendar cal = Calendar.getInstance();
        event.put(CalendarContract.Events.CALENDAR_ID, 1);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);

        long start = cal.getTimeInMillis() + 7*60*1000;
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, start + 60*60*1000);
        LogUtils.logError("systime:"+System.currentTimeMillis()+"  start:" + start);
        event.put(CalendarContract.Events.STATUS, 0);
        // Start and end are stored as epoch milliseconds, and the event's zone is fixed to
        // Asia/Shanghai whatever the device zone is.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        //插入事件
        Uri eventuri = activity.getApplicationContext().getContentResolver().insert(
                Uri.parse("content://com.android.calendar/events"), event);
        // The insert returns the new event's URI, whose last path segment is its numeric id; the
        // reminder row is linked to the event through that id.
        long EventID = Long.parseLong(eventuri.getLastPathSegment());
        //创建提醒
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, EventID);
        reminder.put(CalendarContract.Reminders.MINUTES, 5);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

        activity.getApplicationContext().getContentResolver().insert(
                Uri.parse("content://com.android.calendar/reminders"), reminder);
    }

    /**
     * Requests the sign-up progress and colours the three guide steps. Failures are ignored and
     * leave the guide as it was.
     */
    private void loadRegisterProcess() {
        if(registerProcessRequest == null) {
            registerProcessRequest = new HomeFlow(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String result) {
                    registerProcess = JsonUtils.fromJson(result, HomeRegisterProcessBean.class);
                    // A missing body or a missing showFlow leaves the guide untouched.
                    if(registerProcess == null || registerProcess.getShowFlow() == null) {
                        return;
                    }
                    // showFlow "1" shows the guide and "0" hides it; any other value changes
                    // nothing.
                    if(registerProcess.getShowFlow().equals("1")) {
                        guideStepView.setVisibility(View.VISIBLE);
                        // register "0": only the first step is active and clickable. Both lines,
                        // the later circles and their icons turn grey, and steps two and three
                        // cannot be tapped.
                        if(registerProcess.getRegister().equals("0")) {
                            line01View.setBackgroundColor(activity.getResources().getColor(R.color.bg_dddddd));
                            line02View.setBackgroundColor(activity.getResources().getColor(R.color.bg_dddddd));
                            circle02View.setBackground(activity.getResources().getDrawable(
                                    R.drawable.btn_circle_gray_slide));
                            circle03View.setBackground(activity.getResources().getDrawable(
                                    R.drawable.btn_circle_gray_slide));
                            guide02Icon.setImageResource(R.drawable.icon_redbag_gray);
                            guide03Icon.setImageResource(R.drawable.icon_jiaxiquan_gray);

                            newRegisterText.setText("新手注册");
                            newRegisterText.setTextColor(activity.getResources().getColor(R.color.white));
                            newRegisterText.setBackground(activity.getResources().getDrawable(
                                    R.drawable.btn_bg_normal_blue_slide_bluecontent));
                            newRegisterText.setClickable(true);

                            bindCardText.setBackground(activity.getResources().getDrawable(
                                    R.drawable.btn_bg_normal_gray_slide_graycontent));
                            bindCardText.setText("实名绑卡");
                            bindCardText.setTextColor(activity.getResources().getColor(R.color.txt_999999));
                            bindCardText.setClickable(false);

                            firstInvestText.setBackground(activity.getResources().getDrawable(
                                    R.drawable.btn_bg_normal_gray_slide_graycontent));
                            firstInvestText.setText("首次投资");
                            firstInvestText.setTextColor(activity.getResources().getColor(R.color.txt_999999));
                            firstInvestText.setClickable(false);
                        } else if(registerProcess.getRegister().equals("1")) {
                            newRegisterText.setText("已领取");
                            newRegisterText.setTextColor(activity.getResources().getColor(R.color.bg_229EFF));
                            newRegisterText.setBackground(null);
                            newRegisterText.setClickable(false);

                            line01View.setBackgroundColor(activity.getResources().getColor(R.color.bg_229EFF));
                            circle02View.setBackground(activity.getResources().getDrawable(
                                    R.drawable.btn_circle_blue_slide));
                            guide02Icon.setImageResource(R.drawable.icon_redbag_red);
                            // bindCard "0": step two becomes the active, clickable button while
                            // step three stays grey.
                            if(registerProcess.getBindCard().equals("0")) {
                                bindCardText.setBackground(activity.getResources().getDrawable(
                                        R.drawable.btn_bg_normal_blue_slide_bluecontent));
                                bindCardText.setText("实名绑卡");
                                bindCardText.setTextColor(activity.getResources().getColor(R.color.white));
                                bindCardText.setClickable(true);

                                guide03Icon.setImageResource(R.drawable.icon_jiaxiquan_gray);

                                line02View.setBackgroundColor(activity.getResources().getColor(R.color.bg_dddddd));
                                circle03View.setBackground(activity.getResources().getDrawable(
                                        R.drawable.btn_circle_gray_slide));
                                firstInvestText.setBackground(activity.getResources().getDrawable(
                                        R.drawable.btn_bg_normal_gray_slide_graycontent));
                                firstInvestText.setText("首次投资");
                                firstInvestText.setTextColor(activity.getResources().getColor(R.color.txt_999999));
                                firstInvestText.setClickable(false);
                            } else if(registerProcess.getBindCard().equals("1")) {
                                bindCardText.setBackground(null);
                                bindCardText.setText("已绑卡");
                                bindCardText.setTextColor(activity.getResources().getColor(R.color.bg_229EFF));
                                bindCardText.setClickable(false);

                                guide03Icon.setImageResource(R.drawable.icon_jiaxiquan);

                                line02View.setBackgroundColor(activity.getResources().getColor(R.color.bg_229EFF));
                                circle03View.setBackground(activity.getResources().getDrawable(
                                        R.drawable.btn_circle_blue_slide));

                                if(registerProcess.getBidClaim().equals("0")) {
                                    guideStepView.setVisibility(View.VISIBLE);
                                    firstInvestText.setBackground(activity.getResources().getDrawable(
                                            R.drawable.btn_bg_normal_blue_slide_bluecontent));
                                    firstInvestText.setText("首次投资");
                                    firstInvestText.setTextColor(activity.getResources().getColor(R.color.white));
                                    firstInvestText.setClickable(true);
                                } else if(registerProcess.getBidClaim().equals("1")) {
                                    guideStepView.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else if(registerProcess.getShowFlow().equals("0")) {
                        guideStepView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String message) {
                }
            });
        }
        registerProcessRequest.loadHomeFlow();
    }

    /**
     * Opens the featured product's detail screen, but only when a product id exists. For
     * claimStatus 0 it also returns early while the formatted countdown is something other than
     * empty or "0:00:00". Products with other statuses still open.
     */
    private void onCommitClick() {
        if(recommendBean != null && recommendBean.getVo() != null
                && !StringUtils.isEmpty(recommendBean.getVo().getProductId())) {
            if(productFloor.getClaimStatus() == 0) {
                String cnPre = productFloor.getPrehotExpireTimeCN_pri();
                if(!StringUtils.isEmpty(cnPre) && !cnPre.equals("0:00:00")) {
                    return;
                }
            }
            if(!StringUtils.isEmpty(recommendBean.getVo().getIsBundle()) && recommendBean.getVo().
                    getIsBundle().equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("id", ""+recommendBean.getVo().getProductId());
                IntentUtils.startActivity(activity, CollectiveClaimsDetailActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", StringUtils.nullToEmpty(
                        recommendBean.getVo().getProductId()));
                IntentUtils.startActivity(activity, NewClaimsDetailActivity3.class, bundle);
            }
            // A product whose code is "newbie" logs a different analytics event from every other
            // product.
            String productCode = recommendBean.getVo().getProductCode();
            if (!StringUtils.isEmpty(productCode) &&
                    productCode.equals("newbie")) {
                com.umeng.analytics.MobclickAgent.onEvent(activity, "b_10003");
            } else {
                com.umeng.analytics.MobclickAgent.onEvent(activity, "b_10004");
            }
        }
    }

    /**
     * Unregisters the connectivity receiver from initData and drops pending refresh-done messages
     * along with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.unregisterReceiver(networkReceiver);
        messageHandler.removeAllCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        // EventBus is released here rather than in onDestroyView, so events still arrive while
        // only the view is gone.
        EventBus.getDefault().unregister(this);
        // Ends the countdown thread started in initData.
        stopped = true;
        super.onDestroy();
    }

    /**
     * Runs on the main thread; the refresh event string re-evaluates the unread dot.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(String message) {
        if(!StringUtils.isEmpty(message))
            if(message.equals(Constants.MESSAGE_REFRESH_EVENT)) {
                updateNewFlag();
            }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(RefreshMsg message) {
        if(message != null && message.getIndex() == 0) {
        }
    }

    /**
     * position indexes gridAdapter.items, which holds the shown entries in grid order.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityHomeGridviewItem item = gridAdapter.items.get(position);
        IntentUtils.openWebPage(activity, item.getContentLink(), item.getName());
    }


    /**
     * 2003 comes back from the login started by the sign click and reopens home on RESULT_OK. 2002
     * opens the message centre on RESULT_OK. 300 reloads the grid, the recommendations and the
     * guide whatever the result code is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 300) {
            isOwnerActive();
            loadRecommend();
            loadRegisterProcess();
        } else if(requestCode == 2002) {
            if(resultCode == Activity.RESULT_OK) {
                IntentUtils.startActivity(activity, MessageCenterActivity.class);
            }
        } else if(requestCode == 2003) {
            if(resultCode == Activity.RESULT_OK) {
                IntentUtils.startHome(activity);
            }
        }
    }

    /**
     * Reloads everything that needs a request; the offline tip and the unread dot are left to
     * onResume and the receiver.
     */
    public void refreshAll() {
        loadActivityList();
        isOwnerActive();
        loadRecommend();
        loadRegisterProcess();
    }

    // 刷新相关
    SwipeRefreshLayout.OnRefreshListener
            onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            refreshAll();
        }
    };

    /**
     * Handles REFRESH_DONE_WHAT by stopping the swipe spinner through a 200 ms delayed post on the
     * refresh layout; other codes are ignored.
     */
    WeakHandler messageHandler = new WeakHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_DONE_WHAT:
                    refreshLayout.postDelayed(
                            new Runnable() {

                                @Override
                                public void run() {
                                            refreshLayout.setRefreshing(false);
                                }
                            }, 200L);
                    break;

                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Registered in initData for CONNECTIVITY_ACTION broadcasts and unregistered in onDestroyView.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Network changes update the offline tip only while App.isActive is set.
            if(App.isActive) {
                initDialog();
            }
        }
    }

    /**
     * 180 dp converted to pixels, the scroll offset at which the title bar becomes fully opaque;
     * 540 px on a screen with density 3.
     */
    final int scrollThreshold = DensityUtils.dpToPx(180);
    /**
     * A background loop that, once a second, turns each remaining prehot count in seconds into an
     * H:MM:SS string and stores the count less one second. It does this for the shared product
     * list and the featured product. It changes model fields only; view updates go through
     * scrollHandler on the main thread.
     */
    class CountdownTask implements Runnable {

        List<HomeProductsItem> items;
        public CountdownTask(List<HomeProductsItem> items) {
            this.items = items;
        }

        public void setItems(List<HomeProductsItem> items) {
            this.items.clear();
            this.items = items;
        }

        @Override
        public void run() {
            while(!stopped) {
                try {
                    // Because it sleeps first, the first tick comes a second after start, and
                    // stopped is rechecked about once a second.
                    Thread.sleep(1000);
                    // List items are ticked only while the list is non-empty and
                    // hasPrehotCountdown is set; the featured product below is ticked on each pass
                    // where it has a value.
                    if(items.size() > 0 && hasPrehotCountdown) {
                        for(int i = 0; i < items.size(); i++) {
                            String countdownStr = items.get(i).getPrehotExpireTimeCN();
                            long countdown = 0;
                            if(!StringUtils.isEmpty(countdownStr)){
                                // The stored value is whole seconds as text, so "3725" becomes
                                // 3,725,000 ms. An empty value counts as 0, and a value
                                // Long.parseLong rejects throws into the catch, ending this pass.
                                countdown = Long.parseLong(countdownStr) * 1000;
                            }
                            if(countdown > 0) {
                                // Example: 3,725,000 ms gives hour 1, minute (3,725,000 -
                                // 3,600,000) / 60,000 = 2 and second 5, formatted as "1:02:05".
                                // Hours are not zero-padded, so 309 s reads "0:05:09".
                                long hour = countdown/(60*60*1000);
                                long minute = (countdown - hour*60*60*1000)/(60*1000);
                                long second = (countdown - hour*60*60*1000 - minute*60*1000)/1000;
                                String str1 = "";

                                str1 += hour+":";
                                if(minute <10) {
                                    str1 += "0"+minute;
                                } else {
                                    str1 += minute;
                                }
                                str1 += ":";
                                if(second <10) {
                                    str1 += "0"+second;
                                } else {
                                    str1 += second;
                                }
                                str1 += "";
                                items.get(i).setPrehotExpireTimeCN_pri(str1);
                                // The saved count drops by one second, so 3,725,000 ms stores
                                // "3724". A count of exactly 1 s stores "0", and the next pass
                                // formats "0:00:00".
                                long countdownSaved = countdown;
                                if(countdownSaved > 1000){
                                    countdownSaved = countdownSaved - 1000;
                                    countdownSaved = countdownSaved/1000;
                                    items.get(i).setPrehotExpireTimeCN("" + countdownSaved);
                                }else{
                                    countdownSaved = 0;
                                    items.get(i).setPrehotExpireTimeCN("" + countdownSaved);
                                }
                            } else {
                                // Zero or negative counts settle on "0:00:00" and "0".
                                // scrollHandler, onCommitClick and the list click all treat these
                                // values as having no countdown.
                                items.get(i).setPrehotExpireTimeCN_pri("0:00:00");
                                items.get(i).setPrehotExpireTimeCN("0");
                            }

                        }
                    }
                    //活动，过期后要直接 更改btn为立即投资，现在开始倒计时
                    if(!StringUtils.isEmpty(productFloor.getPrehotExpireTimeCN())) {
                        // Applies the same seconds-to-H:MM:SS conversion and one-second decrement
                        // to the featured product, so the card's button can switch to the ready
                        // style when it reaches zero.
                        String countdownStr = productFloor.getPrehotExpireTimeCN();

                        long countdown = 0;
                        if(!StringUtils.isEmpty(countdownStr)){
                            countdown = Long.parseLong(countdownStr) * 1000;//已经乘以1000
                        }
                        if(countdown > 0) {
                            long hour = countdown/(60*60*1000);
                            long minute = (countdown - hour*60*60*1000)/(60*1000);
                            long second = (countdown - hour*60*60*1000 - minute*60*1000)/1000;
                            String str1 = "";

                            str1 += hour+":";
                            if(minute <10) {
                                str1 += "0"+minute;
                            } else {
                                str1 += minute;
                            }
                            str1 += ":";
                            if(second <10) {
                                str1 += "0"+second;
                            } else {
                                str1 += second;
                            }
                            str1 += "";
                            productFloor.setPrehotExpireTimeCN_pri(str1);

                            long countdownSaved = countdown;
                            if(countdownSaved > 1000){
                                countdownSaved = countdownSaved - 1000;
                                countdownSaved = countdownSaved/1000;
                                productFloor.setPrehotExpireTimeCN("" + countdownSaved);
                            }else{
                                countdownSaved = 0;
                                productFloor.setPrehotExpireTimeCN("" + countdownSaved);
                            }
                        } else {
                            productFloor.setPrehotExpireTimeCN_pri("0:00:00");
                            productFloor.setPrehotExpireTimeCN("0");
                        }
                    }

                    // A redraw is posted only when the page is not scrolling, a countdown exists,
                    // MainActivity is not paused and its curRdoIndex is 0. The message carries
                    // what 1 and no data.
                    if(!scrolling && hasPrehotCountdown && !MainActivity.inPause
                            && MainActivity.curRdoIndex == 0) {
                        Message message = new Message();
                        message.what = 1;
                        scrollHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Main-thread handler. What 1 redraws the list countdowns and restyles the featured button
     * from productFloor. What 2 ends the scrolling state two seconds after the last scroll.
     */
    Handler scrollHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    productAdapter.refreshCountdowns();
                    if(productFloor.getClaimStatus() == 0) {
                        // With claimStatus 0, a running countdown is shown followed by "即将开始" on a
                        // faded button, and the investor count is hidden. Once it reads "0:00:00"
                        // the button returns to the ready style. Any other status keeps the
                        // sold-out style.
                        if(!StringUtils.isEmpty(productFloor.getPrehotExpireTimeCN_pri()) &&
                                !productFloor.getPrehotExpireTimeCN_pri().equals("0:00:00")) {
                            commitButton.setText(productFloor.getPrehotExpireTimeCN_pri() + "即将开始");
                            commitButton.setTextColor(activity.getResources().getColor(R.color.white));
                            commitButton.setBackgroundResource(R.drawable.btn_bg_normal_blue_corner_alpha_66);

                            investedCountText.setVisibility(View.GONE);
                        } else {
                            commitButton.setText("立即投资");
                            commitButton.setTextColor(activity.getResources().getColor(R.color.white));
                            commitButton.setBackgroundResource(R.drawable.btn_bg_normal_blue_corner);

                            investedCountText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        commitButton.setTextColor(activity.getResources().getColor(R.color.txt_aaaaaa));
                        commitButton.setBackgroundResource(R.drawable.btn_bg_normal_aaaaaa_corner);
                        investedCountText.setVisibility(View.VISIBLE);
                        commitButton.setText("已售罄");
                    }
                    break;
                case 2:
                    scrolling = false;
                    break;
            }
            super.handleMessage(message);
        }

    };

    /**
     * Requests the banner list. Failures are ignored, so banners already shown, such as those from
     * the cache, stay on screen.
     */
    private void loadActivityList() {
        if(activityListRequest == null) {
            activityListRequest = new SiteBannerController(activity, new DataCallback() {

                @Override
                public void onGetDataSuccess(String result) {
                    parseActivityList(result);
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                }

            });
        }
        activityListRequest.getSiteBanners();
    }

    protected void parseActivityList(String result) {
        ArrayList<ActivityItem> parsed = JsonUtils.fromJsonType(result, new com.google.gson.reflect.TypeToken<ArrayList<ActivityItem>>() {
        }.getType());
        // Only a non-empty list replaces the shown banners. Message 82 then writes it to the
        // store, so the next start can show it from the cache. Null or empty responses keep the
        // current banners.
        if(parsed != null && parsed.size() != 0) {
            activityItems = parsed;
            showBanner();
            bannerHandler.sendEmptyMessage(82);
        }
    }

    /**
     * Rebuilds the pager adapter from each banner's image URL at full screen width and 224 dp
     * height, redraws the dots and restarts auto-scroll. A null activityItems leaves everything
     * unchanged.
     */
    private void showBanner() {
        if (activityItems != null) {
            ArrayList<String> bannerImages = new ArrayList<>();
            for(ActivityItem item : activityItems) {
                bannerImages.add(item.getBannerImg().getUrl());
            }
            bannerView = new BannerPagerAdapter(activity, bannerImages, DensityUtils.getScreenWidth(), DensityUtils.dpToPx(224));
            bannerView.setOnPageClickListener(new BannerPagerAdapter.BannerClickListener() {

                @Override
                public void onPageClick(int position) {
                    com.umeng.analytics.MobclickAgent.onEvent(activity, "b_10009");
                    ActivityItem item = activityItems.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "" + item.getName());
                    bundle.putString("url", item.getUrl());
                    bundle.putInt("isOpenMode", item.getOpenWith());

                    // openWith 0 makes the banner do nothing. Otherwise the "CREDIT" channel opens
                    // an in-app page with the whole bundle, openWith 1 opens an in-app page by URL
                    // alone, and any other value hands the URL to another app through ACTION_VIEW.
                    if(item.getOpenWith() != 0) {
                        if ("CREDIT".equals(item.getChannel())) {
                            IntentUtils.openWebPageWithBundle(activity, item.getUrl(), item.getName(), bundle);
                        } else if(item.getOpenWith() == 1) {
                            // 内部处理
                            IntentUtils.openWebPage(activity, item.getUrl());
                        } else {
                            // 默认都是浏览器
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(item.getUrl()));
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onPageSelected(int newPosition, int oldPosition) {
                }
            });

            updateBannerIndicators(activityItems.size());

            bannerPager.setAdapter(bannerView);
            bannerView.notifyDataSetChanged();

            // Removing any pending message 80 before posting a new one keeps a single rotation
            // timer after repeated showBanner calls; scrollBanner then keeps that one timer going.
            bannerHandler.removeMessages(80);
            bannerHandler.sendEmptyMessageDelayed(80, 4000);
        }
    }

    /**
     * A single banner gets no dots. Otherwise there is one dot per banner with a 10 px left
     * margin, and the one at bannerIndex is drawn selected. Zero banners also leave the row empty.
     */
    private void updateBannerIndicators(int number) {
        bannerIndicatorLayout.removeAllViews();

        if (number == 1) {
            return;
        }

        for (int i = 0; i < number; i++) {
            ImageView imageView = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(params);
            if (i == bannerIndex) {
                imageView.setImageResource(R.drawable.banner_indicator_selected_new);
            } else {
                imageView.setImageResource(R.drawable.banner_indicator_normal_new);
            }
            bannerIndicatorLayout.addView(imageView);
        }
        bannerIndicatorLayout.invalidate();
    }

    private void selectBannerIndicator(int index) {
        int count = bannerIndicatorLayout.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                ImageView imageView = (ImageView) bannerIndicatorLayout.getChildAt(i);
                if(activityItems.size() > 0) {
                    // Uses the page index modulo the banner count, so a page number past the list
                    // still maps to a dot; page 5 with 3 banners selects dot 2.
                    if (i == index % activityItems.size()) {
                        imageView.setImageResource(R.drawable.banner_indicator_selected_new);
                    } else {
                        imageView.setImageResource(R.drawable.banner_indicator_normal_new);
                    }
                }
            }
        }
    }

    /**
     * Moves the pager forward one page and wraps from the last page to the first, so with 3
     * banners page 2 goes to 0. Then it posts the next message 80, which keeps the rotation going.
     */
    public void scrollBanner() {
        int size = activityItems.size();
        int index = bannerPager.getCurrentItem();
        if (index == size - 1) {
            index = 0;
        } else {
            index++;
        }
        bannerPager.setCurrentItem(index);

        // every 4s scroll to next banner
        bannerHandler.sendEmptyMessageDelayed(80, 4000);
    }

    // 80: scroll to next banner, 81: show cached banners, 82: cache loaded banners
    private WeakHandler bannerHandler = new WeakHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 80:
                    scrollBanner();
                    break;

                // Replaces activityItems with whatever the store returns and calls showBanner,
                // which does nothing if that result is null.
                case 81:
                    if (activityItemsSource != null) {
                        activityItems = activityItemsSource.loadBanners();
                        showBanner();
                    }
                    break;

                // Saves the list that parseActivityList has just shown, so a later start can show
                // it before the network answers.
                case 82:
                    if (activityItemsSource != null) {
                        activityItemsSource.saveBanners(activityItems);
                    }
                    break;

                default:
                    break;
            }
            // Returning true marks each banner message as handled here.
            return true;
        }
    });

    public boolean isInitialized() {
        return initialized;
    }
}
