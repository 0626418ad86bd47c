/*
 * Shows a paged list of collective claim items in a pull-to-refresh RecyclerView, with an optional
 * auto-scrolling banner header above the list. initView builds the adapter and posts message 81 to
 * restore banners cached in preferences; initData then calls loadData(true), which delegates to
 * loadClaims. A refresh load (updateCache true) also asks for banners through requestClaims, and
 * parseBanners rebuilds the header and caches the list with message 82. A load-more increments
 * currentPage and loads without touching the banners. The banners list, bannerPager and
 * indicatorLayout are shared by the handler messages, refreshBannerView, buildIndicators and
 * updateIndicator, while EventBus string events reload from page zero or refresh the pull-down tip
 * text.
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
import com.obraro.App;
import com.obraro.R;
import com.obraro.adapter.CollectiveProductsAdapter;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.products.claims.CollectiveClaimsDetailActivity;
import com.obraro.data.account.ClaimBannerController;
import com.obraro.data.claims.BundleList;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.PRBaseListFragment;
import com.obraro.response.ActivityItem;
import com.obraro.response.CollectiveClaimItem;
import com.obraro.response.CollectiveClaimsBean;
import com.obraro.response.ProductsItem;
import com.obraro.utils.WeakHandler;
import com.obraro.utils.AppConstants;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.PrefsUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.DensityUtils;
import com.obraro.widgets.pager.BannerPagerAdapter;
import com.obraro.widgets.aniPullRefresh.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class CollectiveRecyclerviewFragment extends PRBaseListFragment implements View.OnClickListener {

    private RelativeLayout emptyView;
    protected static final String typeFilterClause = "type_pri = ?";
    private String pullTipText;
    private BundleList claimsLoader;
    private ClaimBannerController claimComponentLoader;

    private ProductsItem selectedProduct;
    CollectiveProductsAdapter claimAdapter;
    private int selectedIndex = 0;
    private String filterText = "";
    private String sortOrder = "";
    private LinearLayout indicatorLayout;
    private ViewPager bannerPager;
    private BannerPagerAdapter bannerAdapter;
    private int selectedIndicator = 0;
    protected List<ActivityItem> banners = new ArrayList<>();
    // 80: auto-scroll the banner, 81: restore cached banners, 82: cache current banners
    private WeakHandler messageSender = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 80:
                    scrollToNextBanner();
                    break;
                case 81:
                    // Case 81 replaces banners only when a cached JSON string exists, and
                    // refreshBannerView runs either way; before parseBanners has inflated the
                    // header, bannerPager is null, so a non-null list is only stored here and is
                    // not drawn yet.
                    String content = (String) PrefsUtils.getValue(activity, "banner_products", "");
                    if (!StringUtils.isEmpty(content)) {
                        banners = JsonUtils.fromJsonList(content, ActivityItem.class);
                    }
                    refreshBannerView();
                    break;
                case 82:
                    PrefsUtils.putValue(activity, "banner_products", JsonUtils.toJson(banners));
                    break;
            }
            return true;
        }
    });

    public CollectiveRecyclerviewFragment() {
    }

    public CollectiveRecyclerviewFragment(int type) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_collective_pr;
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        pullTipText = App.getPullTip();
        // Falls back to the bundled resource string when the app supplies no tip text.
        if (StringUtils.isEmpty(pullTipText)) {
            pullTipText = activity.getResources().getString(R.string.normal_pull_tip);
        }
        ((SinaRefreshView) refreshLayout.getHeaderView()).setRefreshingStr(pullTipText);
        ((SinaRefreshView) refreshLayout.getHeaderView()).setPullDownStr(pullTipText);
        ((SinaRefreshView) refreshLayout.getHeaderView()).setReleaseRefreshStr(pullTipText);

        emptyView = getView().findViewById(R.id.emptyView_collective);
        claimAdapter = new CollectiveProductsAdapter(0, new ArrayList<CollectiveClaimItem>());
        claimAdapter.initContext(activity);
        claimAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; if that request fails, loadClaims steps
                // currentPage back so the next load-more asks for the same page again.
                currentPage ++;
                loadData(false);
            }
        });
        claimAdapter.setEmptyView(createEmptyView());
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Opens the detail screen with the item's numeric id converted to a string and its
                // name as the screen title.
                CollectiveClaimItem item = (CollectiveClaimItem) adapter.getItem(i);
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + item.getId());
                bundle.putString("titleName", item.getName());
                IntentUtils.launchActivity(activity, CollectiveClaimsDetailActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(claimAdapter);
        // Restores banners saved by an earlier parseBanners call before any network response
        // arrives.
        loadCachedBanners();
    }

    private void loadCachedBanners() {
        messageSender.sendEmptyMessage(81);
    }

    /**
     * The banner controller is created on the first call and reused after that. Each call requests
     * the APP_CLAIM_COMPONENT banners, successful JSON goes to parseBanners, and failures are
     * ignored, so the current banners stay in place.
     */
    private void requestClaims() {
        if (claimComponentLoader == null) {
            claimComponentLoader = new ClaimBannerController(getContext(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    parseBanners(json);
                }
                @Override
                public void onGetDataFailed(int failCode, String msgString) {}
            });
        }
        claimComponentLoader.getClaimBanner("APP_CLAIM_COMPONENT");
    }

    /**
     * For example, if the list already has items and the response holds 2 banners, the old header
     * is replaced by a freshly inflated one, the pager is filled, and message 82 writes the list
     * to preferences. An empty or unparsable response only removes the header and leaves the cache
     * untouched.
     */
    protected void parseBanners(String json) {
        banners = JsonUtils.fromJsonType(json, new com.google.gson.reflect.TypeToken<ArrayList<ActivityItem>>() {}.getType());
        if (banners == null || banners.size() == 0) {
            claimAdapter.removeAllHeaderView();
        } else {
            // While the adapter reports no items, no header is added, but the banners are still
            // cached through message 82.
            if (claimAdapter.getItemCount() > 0) {
                claimAdapter.removeAllHeaderView();
                claimAdapter.addHeaderView(createBannerHeader());
                refreshBannerView();
            }
            messageSender.sendEmptyMessage(82);
        }
    }

    /**
     * Does nothing while bannerPager is null. Otherwise it rebuilds the pager adapter from each
     * banner's image URL at full screen width and 120dp height, redraws the indicators, and
     * restarts the 4-second auto-scroll. Removing any pending message 80 first stops repeated
     * refreshes from stacking several scroll timers.
     */
    private void refreshBannerView() {
        if (banners == null) {
            claimAdapter.removeAllHeaderView();
        } else if (bannerPager != null) {
            ArrayList<String> bannerArray = new ArrayList<>();
            for (ActivityItem item : banners) {
                bannerArray.add(item.getBannerImg().getUrl());
            }
            bannerAdapter = new BannerPagerAdapter(activity, bannerArray, DensityUtils.getScreenWidth(), DensityUtils.dpToPx(120));
            bannerAdapter.setOnPageClickListener(new BannerPagerAdapter.BannerClickListener() {

                @Override
                public void onPageSelected(int position, int visibility) {

                }

                @Override
                public void onPageClick(int position) {
                    // The click reads the banners field as it stands at click time, so position
                    // indexes the current list.
                    ActivityItem item = banners.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.getName() + "");
                    bundle.putString("url", item.getUrl());
                    bundle.putInt("isOpenMode", item.getOpenWith());
                    // With openWith 0 a click does nothing. Otherwise the CREDIT channel opens the
                    // credit page, openWith 1 opens the in-app web view, and any other value hands
                    // the URL to an external ACTION_VIEW activity.
                    if (item.getOpenWith() != 0) {
                        if ("CREDIT".equals(item.getChannel())) {
                            // 授信
                            IntentUtils.openCreditPage(activity, item.getUrl(), item.getName(), bundle);
                        } else {
                            if (item.getOpenWith() == 1) {
                                IntentUtils.openInAppWeb(activity, item.getUrl());
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(item.getUrl()));
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
            buildIndicators(banners.size());
            bannerPager.setAdapter(bannerAdapter);
            bannerAdapter.notifyDataSetChanged();
            messageSender.removeMessages(80);
            messageSender.sendEmptyMessageDelayed(80, 4000);
        }
    }

    /**
     * Recreates one dot per banner and marks the dot at selectedIndicator as selected. With
     * exactly one banner the row is left empty, and nothing happens before the header has been
     * inflated.
     */
    private void buildIndicators(int size) {
        if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();
            if (size == 1)
                return;
            for (int i = 0; i < size; i++) {
                ImageView indicatorImg = new ImageView(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each dot after the first is spaced by a 10-pixel left margin.
                params.setMargins(10, 0, 0, 0);
                indicatorImg.setLayoutParams(params);
                if (i == selectedIndicator) {
                    indicatorImg.setImageResource(R.drawable.banner_indicator_selected_new);
                } else {
                    indicatorImg.setImageResource(R.drawable.banner_indicator_normal_new);
                }
                indicatorLayout.addView(indicatorImg);
            }
            indicatorLayout.invalidate();
        }
    }

    /**
     * Advances one page and wraps around: with 3 banners, index 2 goes back to 0. It then
     * reschedules itself, so the pager keeps moving every 4 seconds until message 80 is removed.
     */
    public void scrollToNextBanner() {
        if (banners != null && banners.size() > 0) {
            int bannerCount = banners.size();
            int index = bannerPager.getCurrentItem();
            if(index == bannerCount - 1) {
                index = 0;
            } else {
                index += 1;
            }
            bannerPager.setCurrentItem(index);
            messageSender.sendEmptyMessageDelayed(80, 4000);
        }
    }

    /**
     * Inflates a new header on each call and rebinds indicatorLayout and bannerPager to its views,
     * so later updates go only to the newest header. Page changes on the pager drive
     * updateIndicator.
     */
    private View createBannerHeader() {
        View header = LayoutInflater.from(activity).inflate(R.layout.layout_products_header, null);
        indicatorLayout = header.findViewById(R.id.bannerIndicatorLin);
        bannerPager = header.findViewById(R.id.viewaPager);
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        return header;
    }

    /**
     * The position is reduced modulo the banner count, so with 4 banners page 5 highlights dot 1.
     * When buildIndicators left the row empty because there is one banner, the loop does not run.
     */
    private void updateIndicator(int selectIndex) {
        int childCount = indicatorLayout.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                ImageView indicatorImg = (ImageView) indicatorLayout.getChildAt(i);
                if(i == selectIndex % banners.size()){
                    indicatorImg.setImageResource(R.drawable.banner_indicator_selected_new);
                }else{
                    indicatorImg.setImageResource(R.drawable.banner_indicator_normal_new);
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The first load is treated as a refresh, so banners are requested along with the first
        // page.
        loadData(true);
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rv_list_collective;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.swipeLayout_collective;
    }

    /**
     * updateCache true is a refresh: banners are fetched again and load-more is switched off while
     * the page loads. False is a load-more, during which pull-to-refresh is switched off until the
     * response arrives.
     */
    public void loadClaims(boolean updateCache) {
        if (updateCache) {
            requestClaims();
            claimAdapter.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnabled(false);
        }
        claimsLoader = new BundleList(activity, new DataCallback() {
            @Override
            public void onGetDataSuccess(String json) {
                refreshLayout.finishRefreshing();
                onDataLoaded(claimAdapter);
                // A placeholder item flagged empty_pri, left by an earlier empty result, causes
                // the whole list to be cleared before the new data is added.
                if (claimAdapter.getData() != null && claimAdapter.getData().size() > 0) {
                    for (CollectiveClaimItem item : claimAdapter.getData()) {
                        if (item.isEmpty_pri()) {
                            claimAdapter.getData().clear();
                            break;
                        }
                    }
                }
                CollectiveClaimsBean bean = JsonUtils.fromJson(json, CollectiveClaimsBean.class);
                if (bean == null) {
                    ToastUtils.showShortRes(activity, R.string.net_busy);
                    refreshLayout.setEnabled(true);
                    // An unparsable response during load-more marks the load as failed and rolls
                    // the page counter back; on the first page only the toast is shown.
                    if (currentPage != 0) {
                        claimAdapter.loadMoreFail();
                        currentPage--;
                    }
                } else {
                    ArrayList<CollectiveClaimItem> data = bean.getData();
                    if (data != null && data.size() > 0) {
                        claimAdapter.addData(data);
                    }
                    if (claimAdapter.getData().size() > 0) {
                        for (CollectiveClaimItem item : claimAdapter.getData()) {
                            item.dealYealRate();
                            item.setEmpty_pri(false);
                        }
                        emptyView.setVisibility(View.GONE);
                    } else {
                        // When the list is still empty, one placeholder item is added so the
                        // adapter has a row, and the separate empty view is shown.
                        CollectiveClaimItem item = new CollectiveClaimItem();
                        item.setEmpty_pri(true);
                        claimAdapter.addData(item);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    refreshBannerView();
                    // Load-more stays enabled only while the server's current page is below its
                    // total page count. For example, page 2 of 5 keeps it on, and page 5 of 5 ends
                    // it.
                    pageOffset = bean.getPage().getTotalPage();
                    scrollOffset = bean.getPage().getCurrentPage();
                    if (scrollOffset < pageOffset) {
                        claimAdapter.loadMoreComplete();
                        claimAdapter.setEnableLoadMore(true);
                    } else {
                        claimAdapter.loadMoreEnd();
                        claimAdapter.setEnableLoadMore(false);
                    }
                    refreshLayout.setEnabled(true);
                }
            }

            @Override
            public void onGetDataFailed(int failCode, String msgString) {
                refreshLayout.setEnabled(true);
                refreshLayout.finishRefreshing();
                claimAdapter.loadMoreComplete();
                // A failure on the first page installs a fresh empty view; a failure on a later
                // page marks load-more as failed and rolls currentPage back.
                if (currentPage == 0) {
                   claimAdapter.setEmptyView(createEmptyView());
                } else {
                   claimAdapter.loadMoreFail();
                    currentPage--;
                }
            }
        });
        // currentPage and pageSize are inherited from the base list fragment.
        claimsLoader.loadBundles(currentPage, pageSize);
    }

    @Override
    public void loadData(boolean updateCache) {
        loadClaims(updateCache);
    }

    @Override
    protected String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics event is sent only when MainActivity.curRdoIndex is 1.
        if (MainActivity.curRdoIndex == 1) {
            com.umeng.analytics.MobclickAgent.onEvent(activity, "c_10001");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (!StringUtils.isEmpty(message)) {
            if (message.equals(AppConstants.CLAIMS_RELOAD_EVENT) || message.equals(AppConstants.LIST_RELOAD_EVENT)) {
                currentPage = 0;
                loadClaims(true);
            } else if (message.equals("refresh_pull_tip")) {
                pullTipText = App.getPullTip();
                ((SinaRefreshView) refreshLayout.getHeaderView()).setRefreshingStr(pullTipText);
                ((SinaRefreshView) refreshLayout.getHeaderView()).setPullDownStr(pullTipText);
                ((SinaRefreshView) refreshLayout.getHeaderView()).setReleaseRefreshStr(pullTipText);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering comes before the base teardown, matching the registration made in
        // initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
