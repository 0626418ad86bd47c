/*
 * Shows a paged list of investment products in a pull-to-refresh RecyclerView. In page type 1 it
 * adds a rotating banner header, first restored from preferences and then loaded from the network;
 * in page type 2 it shows one activity-area picture header instead. fetchProducts requests a page
 * through ClaimInvestmentList, and its callback parses a ProductsBean, merges extra product groups
 * into type-1 pages, renumbers every row and turns load-more on or off. A background
 * CountdownRunnable ticks once a second over the adapter's data, counting down prehot seconds and
 * posting message 1 so the main-thread handler redraws countdowns. EventBus strings trigger
 * refetches or pull-tip updates.
 */
package com.obraro.fragments.products;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.obraro.App;
import com.obraro.R;
import com.obraro.adapter.ProductListAdapter;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.personal.experiencefund.ExperienceFundProductDetail;
import com.obraro.activitys.products.claims.BookClaimsDetailActivity;
import com.obraro.activitys.products.claims.CollectiveClaimsDetailActivity;
import com.obraro.activitys.products.claims.NewClaimsDetailActivity3;
import com.obraro.activitys.products.claims.ProductsListActivity;
import com.obraro.data.account.ClaimBannerController;
import com.obraro.data.claims.ClaimInvestmentList;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.PRBaseListFragment;
import com.obraro.response.ActivityItem;
import com.obraro.response.ActivityTitleMsg;
import com.obraro.response.ProductFloorItem;
import com.obraro.response.ExperienceFundBean;
import com.obraro.response.ProductsBean;
import com.obraro.response.ProductsItem;
import com.obraro.utils.AppConstants;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.PrefsUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.WeakHandler;
import com.obraro.widgets.pager.BannerPagerAdapter;
import com.obraro.widgets.aniPullRefresh.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lint warning is suppressed because of the extra constructor; a fragment rebuilt by the
 * system through the no-argument constructor keeps the default pageType of 1.
 */
@SuppressLint("ValidFragment")
public class InvestmentRecyclerviewFragment extends PRBaseListFragment implements View.OnClickListener {

    /**
     * Separate layout view shown only when a load returns no products, alongside the placeholder
     * row added in that case.
     */
    private RelativeLayout emptyView;
    /**
     * Replaced by a new loader on every fetchProducts call.
     */
    private ClaimInvestmentList productsLoader;
    ProductListAdapter productsAdapter;
    private int pageNumber = 0;
    /**
     * One text used for the refreshing, pull-down and release states of the refresh header.
     */
    private String pullTipText;
    private String subtitle = "";
    private String description = "";
    private ProductsItem currentProduct;
    /**
     * Created lazily on the first loadClaims call and reused after that.
     */
    private ClaimBannerController claimsLoader;
    /**
     * Stays null until createBannerHeader inflates a header, so refreshBanner and updateIndicators
     * do nothing before the first banner parse.
     */
    private ViewPager bannerViewPager;
    private LinearLayout indicatorLayout;
    private BannerPagerAdapter bannerAdapter;
    /**
     * Only read by updateIndicators to choose the highlighted dot, so a rebuilt indicator row
     * starts with dot 0 selected.
     */
    private int currentBannerIndex = 0;
    /**
     * Replaced as a whole by the cache restore (message 81) or by parseBanners; it can become null
     * when the network JSON fails to parse.
     */
    protected List<ActivityItem> bannerItems = new ArrayList<>();
    /**
     * Created and started once in initData; it keeps running until stopped is set.
     */
    private CountdownRunnable countdownTask;
    /**
     * Recomputed after each successful load; it is true when any row has a non-empty prehot expire
     * time, and it gates countdown redraws.
     */
    private boolean hasPrehotItems = false;
    /**
     * 页面类型：1 加载 Banner 与分楼层产品，2 加载活动专区产品
     */
    private int pageType = 1;
    /**
     * Taken from the response's activity area, posted as an ActivityTitleMsg and passed as the
     * title when the sub-bottom row opens the product list.
     */
    private String activityAreaName = "";

    //是否销毁倒计时
    volatile boolean stopped;
    /**
     * Carries the banner messages: 80 auto-scrolls, 81 restores the cached banner list and 82
     * saves it.
     */
    private WeakHandler delayedMessenger = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // autoScrollBanner posts the next 80 itself, so one message keeps the rotation
                // going.
                case 80:
                    autoScrollBanner();
                    break;
                // If nothing is cached, bannerItems keeps its current list; refreshBanner then
                // returns early when no header has been inflated yet.
                case 81:
                    String bannerJson = (String) PrefsUtils.getValue(activity, "banner_products", "");
                    if (!StringUtils.isEmpty(bannerJson)) {
                        bannerItems = JsonUtils.fromJsonList(bannerJson, ActivityItem.class);
                    }
                    refreshBanner();
                    break;
                // Saves the current list as JSON under the same preference key that message 81
                // reads, so a later launch can show banners before the network answers.
                case 82:
                    PrefsUtils.putValue(activity, "banner_products", JsonUtils.toJson(bannerItems));
                    break;
            }
            return true;
        }
    });

    /**
     * Receives the once-a-second tick from the countdown thread and redraws on the thread that
     * created the fragment.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Because && binds tighter than ||, this reads (not paused and type 1) or type
                    // 2; in either case the main tab index must be 1 and some row must have a
                    // countdown.
                    if (hasPrehotItems &&
                            (!MainActivity.inPause && pageType == 1 || pageType == 2) &&
                            MainActivity.curRdoIndex == 1) {
                        productsAdapter.refreshCountdowns();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Sets pageType 1 for banners and floor products, or 2 for activity-area products, before
     * initView reads it.
     */
    public InvestmentRecyclerviewFragment(int pageType) {
        this.pageType = pageType;
    }

    public InvestmentRecyclerviewFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_products_pr;
    }

    @Override
    public void initView() {
        super.initView();
        emptyView = (RelativeLayout) getView().findViewById(R.id.emptyView_invest);
        // Registered here and unregistered in onDestroy; while registered, onMessageEvent receives
        // string events.
        EventBus.getDefault().register(this);
        // Falls back to the bundled string resource when the app has no pull tip.
        pullTipText = App.getPullTip();
        if (StringUtils.isEmpty(pullTipText)) {
            pullTipText = activity.getResources().getString(R.string.normal_pull_tip);
        }
        ((SinaRefreshView) refreshLayout.getHeaderView()).setRefreshingStr(pullTipText);
        ((SinaRefreshView) refreshLayout.getHeaderView()).setPullDownStr(pullTipText);
        ((SinaRefreshView) refreshLayout.getHeaderView()).setReleaseRefreshStr(pullTipText);

        // The adapter starts empty; initData later gives the countdown thread whatever list
        // getData() returns at that time.
        productsAdapter = new ProductListAdapter(0, new ArrayList<ProductsItem>());
        productsAdapter.attachContext(activity);
        // The page number goes up before the request; both failure paths in fetchProducts take it
        // back down.
        productsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage++;
                loadData(false);
            }
        });
        // Set before any data arrives, so the adapter has a view to show while the list is empty.
        productsAdapter.setEmptyView(createEmptyView());
        productsAdapter.setOnItemClickListener(new ProductListAdapter.OnProductClickListener() {
            @Override
            public void onProductClick(ProductsItem item) {
                // Rows with a running prehot countdown, meaning a non-empty value other than "0",
                // ignore taps. The countdown thread writes "0" when the time runs out, which makes
                // them tappable.
                if (!StringUtils.isEmpty(item.getPrehotExpireTimeCN()) && !item.getPrehotExpireTimeCN().equals("0")) {
                    return;
                }
                // Checks run in order: type 3, then the bundle flag "1", then type 5, then the
                // default detail screen. A type-3 row therefore opens the experience-fund screen
                // even when it is a bundle.
                if (item.getType_pri() == 3) {
                    IntentUtils.startActivity(activity, ExperienceFundProductDetail.class);
                } else if (!StringUtils.isEmpty(item.getIsBundle()) && item.getIsBundle().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId() + "");
                    bundle.putString("titleName", item.getTitleName());
                    IntentUtils.startActivity(activity, CollectiveClaimsDetailActivity.class, bundle);
                } else if (item.getType_pri() == 5) {//预约标
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId() + "");
                    bundle.putString("titleName", item.getTitleName());
                    IntentUtils.startActivity(activity, BookClaimsDetailActivity.class, bundle);
                } else {
                    // The default detail screen gets the claim fields plus a fixed claimtype of 1.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    bundle.putString("claimSn", item.getClaimSn());
                    bundle.putBoolean("isyuji", item.isYuji());
                    bundle.putInt("isNewComerTag", item.getIsNewComerTag());
                    bundle.putInt("isValidX", item.getIsValidX());
                    bundle.putString("titleName", item.getTitleName());
                    bundle.putInt("claimtype", 1);
                    IntentUtils.startActivity(activity, NewClaimsDetailActivity3.class, bundle);
                    // Picks an analytics event by product code; "newbie" and everything other than
                    // "tyb" record an event, while "tyb" records none.
                    if (!StringUtils.isEmpty(item.getProductCode_pri()) && item.getProductCode_pri().equals("newbie")) {
                        com.umeng.analytics.MobclickAgent.onEvent(activity, "c_10002");
                    } else if (!StringUtils.isEmpty(item.getProductCode_pri()) && item.getProductCode_pri().equals("tyb")) {

                    } else {
                        com.umeng.analytics.MobclickAgent.onEvent(activity, "c_10003");
                    }
                }
            }

            @Override
            public void onSubBottomClick() {
                Bundle bundle = new Bundle();
                bundle.putString("title", StringUtils.nullToEmpty(activityAreaName));
                IntentUtils.startActivity(activity, ProductsListActivity.class, bundle);
            }
        });


        recyclerView.setAdapter(productsAdapter);

        // Only page type 1 has banners. The cache is read through message 81, so it is handled
        // after initView returns.
        if (pageType == 1) {
            loadBannerCache();
        }


    }

    /**
     * Reads and applies the cached banners on the handler instead of inline.
     */
    private void loadBannerCache() {//加载缓存的Banner

        delayedMessenger.sendEmptyMessage(81);
    }

    /**
     * Requests the "APP_CLAIM" banner list. A failure is ignored, which leaves the current banners
     * in place.
     */
    private void loadClaims() {
        if (claimsLoader == null) {
            claimsLoader = new ClaimBannerController(getContext(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    parseBanners(json);
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMessage) {

                }
            });
        }
        claimsLoader.getClaimBanner("APP_CLAIM");
    }

    /**
     * Turns the banner JSON into the banner list. A null or empty result falls through to the else
     * branch and drops the header.
     */
    protected void parseBanners(String json) {
        bannerItems = (List) JsonUtils.fromJsonType(json, new com.google.gson.reflect.TypeToken<ArrayList<ActivityItem>>() {
        }.getType());
        if (bannerItems != null && bannerItems.size() != 0) {
            // getItemCount() is the adapter's item count (headers, empty view or rows, footer), which the
            // empty view set in initView keeps above zero. A non-empty result is also persisted
            // via message 82, and an empty one removes the header.
            if (productsAdapter.getItemCount() > 0) {
                // Building the header reassigns bannerViewPager and indicatorLayout, so it must
                // happen before refreshBanner binds them.
                View header = createBannerHeader();
                productsAdapter.removeAllHeaderView();
                productsAdapter.addHeaderView(header);
                refreshBanner();
            }
            delayedMessenger.sendEmptyMessage(82);
        } else {
            productsAdapter.removeAllHeaderView();
        }
    }

    /**
     * Also runs after every product load. It rebuilds the pager adapter from one image URL per
     * banner, rebuilds the dots and restarts the 4-second auto-scroll.
     */
    private void refreshBanner() {
        if (bannerItems == null) {
            productsAdapter.removeAllHeaderView();
            return;
        }
        if (bannerViewPager == null) {
            return;
        }
        ArrayList<String> items = new ArrayList<>();
        for (ActivityItem item : bannerItems) {
            items.add(item.getBannerImg().getUrl());
        }
        // Each banner page is sized to the screen width by 120dp.
        bannerAdapter = new BannerPagerAdapter(activity, items, DensityUtils.getScreenWidth(), DensityUtils.dpToPx(120));
        bannerAdapter.setOnPageClickListener(new BannerPagerAdapter.BannerClickListener() {
            @Override
            public void onPageClick(int position) {
                // Positions match bannerItems because the URL list was built from it in the same
                // order.
                ActivityItem item = bannerItems.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getName() + "");
                bundle.putString("url", item.getUrl());
                bundle.putInt("isOpenMode", item.getOpenWith());
                // openWith 0 ignores the tap. The "CREDIT" channel opens a titled web view with
                // the bundle, openWith 1 opens a plain in-app web view, and any other value hands
                // the URL to the system ACTION_VIEW handler.
                if (item.getOpenWith() != 0) {
                    if ("CREDIT".equals(item.getChannel())) {
                        IntentUtils.openWebView(getActivity(), item.getUrl(), item.getName(), bundle);
                    } else {
                        if (item.getOpenWith() == 1) {
                            IntentUtils.openWebView(getActivity(), item.getUrl());
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(item.getUrl()));
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int startX, int endX) {
            }
        });
        updateIndicators(bannerItems.size());
        bannerViewPager.setAdapter(bannerAdapter);
        bannerAdapter.notifyDataSetChanged();
        // Clears every pending 80 before posting one, so repeated refreshes leave a single scroll
        // chain instead of several that would speed up the rotation.
        delayedMessenger.removeMessages(80);
        delayedMessenger.sendEmptyMessageDelayed(80, 4000L);
    }

    /**
     * Draws one dot per banner with a 10px left margin. A single banner gets no dots, and a count
     * of zero only clears the row.
     */
    private void updateIndicators(int count) {
        if (indicatorLayout == null) {
            return;
        }
        indicatorLayout.removeAllViews();

        if (count == 1) {
            return;
        }

        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            if (i == currentBannerIndex)
                imageView.setImageResource(R.drawable.banner_indicator_selected_new);
            else
                imageView.setImageResource(R.drawable.banner_indicator_normal_new);

            indicatorLayout.addView(imageView);
        }
        indicatorLayout.invalidate();
    }

    /**
     * Moves to the next page and wraps at the end; with 3 banners the pages go 0, 1, 2, 0. An
     * empty or null list returns before rescheduling, which ends the chain.
     */
    public void autoScrollBanner() {
        int size = 0;
        if (bannerItems == null || (size = bannerItems.size()) <= 0) return;
        int currentPosition = bannerViewPager.getCurrentItem();
        int nextPosition = currentPosition == size - 1 ? 0 : currentPosition + 1;
        bannerViewPager.setCurrentItem(nextPosition);
        delayedMessenger.sendEmptyMessageDelayed(80, 4000L);
    }

    /**
     * Inflated without a parent because the adapter attaches it as a header; page changes update
     * the dots.
     */
    private View createBannerHeader() {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_products_header, null);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.bannerIndicatorLin);
        bannerViewPager = (ViewPager) view.findViewById(R.id.viewaPager);
        bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                onBannerSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        return view;
    }

    /**
     * Builds the page type 2 header picture, loaded with a center crop at screen width by 120dp
     * and disk-cached from the source.
     */
    private View createBannerView(String url) {
        View view = LayoutInflater.from(activity).inflate(R.layout.products_header_img, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        imageView.setAdjustViewBounds(true);
        int bannerWidth = DensityUtils.getScreenWidth();
        int bannerHeight = DensityUtils.dpToPx(120);
        Glide.with(App.getInstance()).load(url).centerCrop().crossFade().dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).override(bannerWidth, bannerHeight).into(imageView);
        return view;
    }

    /**
     * The modulo maps the pager position onto the banner count; with 3 banners, position 4
     * highlights dot 1. With one banner there are no dots, so the loop is skipped.
     */
    private void onBannerSelected(int i) {
        int count = indicatorLayout.getChildCount();
        if (count > 0) {
            for (int k = 0; k < count; k++) {
                ImageView imageView = (ImageView) indicatorLayout.getChildAt(k);
                if (k == i % bannerItems.size()) {
                    imageView.setImageResource(R.drawable.banner_indicator_selected_new);
                } else {
                    imageView.setImageResource(R.drawable.banner_indicator_normal_new);
                }
            }
        }
    }

    /**
     * The countdown thread is started only once even if initData runs again, and then the first
     * page is loaded with clean set.
     */
    @Override
    public void initData() {
        super.initData();
        if (countdownTask == null) {
            countdownTask = new CountdownRunnable(productsAdapter.getData());
            new Thread(countdownTask).start();
        }
        loadData(true);
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rv_list_products;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.swipeLayout_products;
    }

    /**
     * With clean set, page type 1 also reloads banners and load-more is off until the reply.
     * Otherwise pull-to-refresh is turned off while the next page loads.
     */
    public void fetchProducts(boolean clean) {
        if (clean) {
            if (pageType == 1) {
                loadClaims();
            }
            productsAdapter.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnabled(false);
        }
        productsLoader = new ClaimInvestmentList(activity, new DataCallback() {
            @Override
            public void onGetDataSuccess(String json) {
                refreshLayout.finishRefreshing();
                onDataLoaded(productsAdapter);
                // A placeholder row is only added when the list had no items, so clearing the
                // whole list removes it before real rows arrive.
                if (productsAdapter.getData() != null && productsAdapter.getData().size() > 0) {
                    for (ProductsItem item : productsAdapter.getData()) {
                        if (item.isEmpty_pri()) {
                            productsAdapter.getData().clear();
                            break;
                        }
                    }
                }
                ProductsBean productsBean = JsonUtils.fromJson(json, ProductsBean.class);
                // When parsing fails, this shows a toast and turns refresh back on; for a later
                // page it also marks load-more as failed and undoes the page increment.
                if (productsBean == null) {
                    ToastUtils.showShortRes(activity, R.string.net_busy);
                    refreshLayout.setEnabled(true);
                    if (currentPage != 0) {
                        productsAdapter.loadMoreFail();
                        currentPage--;
                    }
                } else {
                    // Stays true when there is no page data or fewer than 10 rows; for example, 7
                    // rows end load-more.
                    boolean lessThanPageOffet = true;
                    // Without a remote page, only the activity-area name is taken and no rows are
                    // added.
                    if (productsBean.getAppRemotePage() == null) {
                        if (productsBean.getActivityArea() != null) {
                            activityAreaName = productsBean.getActivityArea().getName();
                        }
                    } else {
                        ArrayList<ProductsItem> products = productsBean.getAppRemotePage().getData();
                        if (products != null && products.size() < 10) {
                            lessThanPageOffet = true;
                        } else {
                            lessThanPageOffet = false;
                        }

                        // Type 1 merges the extra groups in mergeProducts. Type 2 replaces any
                        // header with the area picture and appends the rows.
                        if (pageType == 1) {
                            mergeProducts(productsBean, products);
                        } else {
                            if (productsBean.getActivityArea() != null) {
                                activityAreaName = productsBean.getActivityArea().getName();
                                String picUrl = productsBean.getActivityArea().getPic();
                                if (!StringUtils.isEmpty(picUrl)) {
                                    productsAdapter.removeAllHeaderView();
                                    productsAdapter.addHeaderView(createBannerView(picUrl));
                                }
                            }
                            productsAdapter.addData(products);
                        }
                    }
                    // activityAreaName persists across loads, so the title is posted again after
                    // each success once any load has set it.
                    if (!StringUtils.isEmpty(activityAreaName)) {
                        ActivityTitleMsg msg = new ActivityTitleMsg();
                        msg.setTitle(activityAreaName);
                        EventBus.getDefault().post(msg);
                    }
                    // Every row in the adapter, including earlier pages, gets its yield processed
                    // again, its empty flag cleared and its index renumbered from 0.
                    // hasPrehotItems is recomputed along the way.
                    if (productsAdapter.getData().size() > 0) {
                        hasPrehotItems = false;
                        int index = 0;
                        for (ProductsItem item : productsAdapter.getData()) {
                            item.dealYealRate();
                            item.setEmpty_pri(false);
                            item.setIndex_pri(index++);

                            if (!StringUtils.isEmpty(item.getPrehotExpireTimeCN())) {
                                hasPrehotItems = true;
                            }
                        }
                        emptyView.setVisibility(View.GONE);
                    } else {
                        // The single flagged placeholder row and the visible emptyView stand for
                        // an empty result; the next successful load clears the placeholder.
                        ProductsItem item = new ProductsItem();
                        item.setEmpty_pri(true);
                        productsAdapter.addData(item);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    refreshBanner();
                    if (productsBean.getAppRemotePage() != null) {
                        // For example, totalPage 3, currentPage 1 and 10 rows keep load-more on;
                        // currentPage 3 or a short page ends it.
                        pageOffset = productsBean.getAppRemotePage().getPage().getTotalPage();
                        scrollOffset = productsBean.getAppRemotePage().getPage().getCurrentPage();
                        if (scrollOffset >= pageOffset || lessThanPageOffet) {
                            productsAdapter.loadMoreEnd();
                            productsAdapter.setEnableLoadMore(false);
                        } else {
                            productsAdapter.loadMoreComplete();
                            productsAdapter.setEnableLoadMore(true);
                        }

                    } else {
                        productsAdapter.loadMoreEnd();
                        productsAdapter.setEnableLoadMore(false);
                    }
                    refreshLayout.setEnabled(true);
                }
            }

            @Override
            public void onGetDataFailed(int errorCode, String errorMessage) {
                refreshLayout.setEnabled(true);
                refreshLayout.finishRefreshing();
                productsAdapter.loadMoreComplete();
                if (currentPage == 0) {
                    productsAdapter.setEmptyView(createEmptyView());
                } else {
                    productsAdapter.loadMoreFail();
                    currentPage--;
                }
            }
        });
        // The last argument is 1 for page type 2 and 0 otherwise; pageSize comes from the base
        // list fragment.
        productsLoader.loadInvestmentsWithActivity(currentPage, pageSize, 0, pageType == 2 ? 1 : 0);
    }

    /**
     * Builds a type-1 page. With all groups present on page 0, the order is the experience-fund
     * row, newbie rows, activity-area rows (type 4), booking rows (type 5) and then regular
     * claims. This order comes from inserting at index 0 in reverse and then adding the newbie
     * rows after the experience-fund row.
     */
    private void mergeProducts(ProductsBean productsBean, ArrayList<ProductsItem> products) {
        ExperienceFundBean.ExperienceFundTyb tyjItem = productsBean.getTyb();
        ProductsItem tyjProduct = null;
        if (tyjItem != null) {
            tyjProduct = new ProductsItem(tyjItem, StringUtils.nullToEmpty(productsBean.getTybTitleDesc()));
        }

        ArrayList<ProductFloorItem> newClaims = productsBean.getNewBundleList();
        ArrayList<ProductsItem> newClaimsItems = new ArrayList<>();

        if (newClaims != null && newClaims.size() > 0) {
            int index = 0;
            for (ProductFloorItem item : newClaims) {
                // Only the first newbie row shows the group title; all of them carry the newbie
                // description.
                ProductsItem newClapItem = new ProductsItem(item, StringUtils.nullToEmpty(productsBean.getNewbieTitleDesc()));
                if (index == 0) {
                    newClapItem.setShowTitle_pri(true);
                }
                newClaimsItems.add(newClapItem);
                index++;
            }
        }
        if (products != null && products.size() > 0) {
            ProductsItem temp = products.get(0);//第一个产品
            // The first regular row shows its group title only while the adapter holds 5 items or
            // fewer, which is usually the first load; a count of 12 on a later page hides it.
            if (productsAdapter.getItemCount() > 5) {
                temp.setShowTitle_pri(false);
            } else {
                temp.setShowTitle_pri(true);
            }
            temp.setTitleDes_pri(StringUtils.nullToEmpty(productsBean.getCliamTitleDesc()));
            // getAppRemotePage is non-null here because fetchProducts only calls this method in
            // its non-null branch.
            if (productsBean.getAppRemotePage().getPage().getCurrentPage() == 0
                    && productsBean.getClaimsQunmeis() != null && productsBean.getClaimsQunmeis().size() > 0) {
                int index = 0;
                boolean shouldAdd = true;
                for (ProductsItem item : productsBean.getClaimsQunmeis()) {
                    // Marking these rows as type 5 routes their taps to the booking detail screen.
                    // The first row carries the title, and the adapter's default type name is set
                    // once.
                    item.setType_pri(5);//设置标识，预约标
                    if (index == 0) {
                        item.setShowTitle_pri(true);
                        item.setTitleDes_pri(productsBean.getQunmeiTitleDesc());
                        if (shouldAdd) {
                            productsAdapter.setDefaultTypeName("预约有奖");
                            shouldAdd = false;
                        }
                    }
                    products.add(index, item);
                    index++;
                }
            }
            //添加活动专区
            if (productsBean.getAppRemotePage().getPage().getCurrentPage() == 0
                    && productsBean.getActivityAreaClaims() != null && productsBean.getActivityAreaClaims().size() > 0) {
                int index = 0;
                boolean shouldAdd = true;
                for (ProductsItem item : productsBean.getActivityAreaClaims()) {
                    // Activity-area rows become type 4. The first shows the area title and
                    // description and sets the adapter type name, and the last is flagged to show
                    // the bottom row.
                    item.setType_pri(4);
                    if (index == 0) {//第一个
                        item.setShowTitle_pri(true);
                        if (productsBean.getActivityArea() != null) {
                            item.setTitleDes_pri(productsBean.getActivityArea().getDescription());
                            if (shouldAdd) {
                                productsAdapter.setTypeName(productsBean.getActivityArea().getName());
                                activityAreaName = productsBean.getActivityArea().getName();
                                shouldAdd = false;
                            }
                        }
                    }
                    if (index == productsBean.getActivityAreaClaims().size() - 1) {
                        item.setShowBottom_pri(true);
                    }
                    products.add(index, item);
                    index++;
                }
            }
            if (tyjProduct != null) {
                products.add(0, tyjProduct);
                if (newClaimsItems.size() > 0) {
                    products.addAll(1, newClaimsItems);
                }
            } else if (newClaimsItems.size() > 0) {
                products.addAll(0, newClaimsItems);
            }
            productsAdapter.addData(products);
        } else {
            // With no regular rows, only the experience-fund and newbie rows are appended; the
            // activity and booking groups need regular rows to be present.
            if (tyjProduct != null) {
                productsAdapter.addData(tyjProduct);
            }
            if (newClaimsItems.size() > 0) {
                productsAdapter.addData(newClaimsItems);
            }

        }
    }

    @Override
    public void loadData(boolean clean) {
        fetchProducts(clean);
    }

    @Override
    protected String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onResume() {
        super.onResume();
        if (MainActivity.curRdoIndex == 1) {
            com.umeng.analytics.MobclickAgent.onEvent(activity, "c_10001");
        }
    }


    /**
     * Runs on the main thread. Login, register and logout reset to page 0 and reload with clean
     * set, while "refresh_pull_tip" reapplies the tip without the fallback used in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        if (msg.equals(AppConstants.LOGIN_SUCCESS)
                ||msg.equals("regist_success")
                ||msg.equals("logout_success")) {
            currentPage = 0;
            fetchProducts(true);
        } else if (msg.equals("refresh_pull_tip")) {
            pullTipText = App.getPullTip();
            ((SinaRefreshView) refreshLayout.getHeaderView()).setRefreshingStr(pullTipText);
            ((SinaRefreshView) refreshLayout.getHeaderView()).setPullDownStr(pullTipText);
            ((SinaRefreshView) refreshLayout.getHeaderView()).setReleaseRefreshStr(pullTipText);
        }
    }

    /**
     * Setting stopped ends the countdown loop at its next check, after at most a one-second sleep.
     * Unregistering matches the registration in initView.
     */
    @Override
    public void onDestroy() {
        stopped = true;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Background ticker over the product list: each second it turns prehot seconds into an h:mm:ss
     * label, decrements the count and signals the UI handler.
     */
    class CountdownRunnable implements Runnable {
        List<ProductsItem> items;

        public CountdownRunnable(List<ProductsItem> items) {
            this.items = items;
        }

        /**
         * Empties the list it held before switching to the new one.
         */
        public void setItems(List<ProductsItem> items) {
            this.items.clear();
            this.items = items;
        }

        @Override
        public void run() {
            while (!stopped) {
                try {
                    Thread.sleep(1000);
                    if (items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            // The raw value holds the remaining whole seconds. For "3725", time is
                            // 3,725,000 ms, giving 1 hour, 2 minutes and 5 seconds, so the label
                            // is "1:02:05" and "3724" is stored.
                            String cnExpireTime = items.get(i).getPrehotExpireTimeCN();
                            long time = 0;
                            if (!StringUtils.isEmpty(cnExpireTime)) {
                                // A value that is not a number throws here; the catch below
                                // swallows it, which skips the remaining rows and the UI message
                                // for that tick.
                                time = Long.parseLong(cnExpireTime) * 1000;
                            }
                            if (time > 0) {
                                long hour = time / (1000 * 60 * 60);
                                long minute = (time - hour * (1000 * 60 * 60)) / (1000 * 60);
                                long second = (time - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / 1000;
                                String temp = hour + ":" + (minute < 10 ? "0" + minute : "" + minute)
                                        + ":" + (second < 10 ? "0" + second : "" + second) + "";
                                items.get(i).setPrehotExpireTimeCN_pri(temp);
                                // At "1", time is 1000, which is not over 1000, so "0" is stored;
                                // the next tick shows "0:00:00".
                                if (time > 1000) {
                                    long newTime = (time - 1000) / 1000;//1s
                                    items.get(i).setPrehotExpireTimeCN("" + newTime);
                                } else {
                                    items.get(i).setPrehotExpireTimeCN("0");
                                }
                            } else {
                                items.get(i).setPrehotExpireTimeCN_pri("0:00:00");
                                items.get(i).setPrehotExpireTimeCN("0");
                            }
                        }
                    }
                    // Sent every tick whether or not anything changed; countdownHandler decides
                    // whether to redraw.
                    Message message = new Message();
                    message.what = 1;
                    countdownHandler.sendMessage(message);
                } catch (Exception e) {
                }


            }
        }
    }
}
