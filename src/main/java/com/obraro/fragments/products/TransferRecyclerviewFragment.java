/*
 * Shows a paged list of claim-transfer products, with an optional banner pager as the list header.
 * initView wires the pull-refresh tips, the adapter, item clicks and the cached banner; initData
 * then calls loadData(true), which on a refresh also requests fresh banner data. The banner state
 * (bannerItems, bannerPager, the indicator layout) is shared by the network callbacks, the handler
 * messages 80 to 82 and the pager's page listener. The base-class currentPage is incremented
 * before a load-more request and stepped back when that request fails. EventBus is registered in
 * initView and unregistered in onDestroy.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraro.App;
import com.obraro.R;
import com.obraro.adapter.TransferProductAdapter;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.personal.experiencefund.ExperienceFundProductDetail;
import com.obraro.activitys.products.claims.NewClaimsDetailActivity3;
import com.obraro.data.account.ClaimBannerController;
import com.obraro.data.claims.ClaimsTransferListController;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.PRBaseListFragment;
import com.obraro.response.ActivityItem;
import com.obraro.response.ProductsItem;
import com.obraro.response.claims.ProductsSubBean;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * *******************************************************************************
 * ****************************** 类说明 ：债权转让fragment **********************
 * *******************************************************************************
 */

@SuppressLint("ValidFragment")
public class TransferRecyclerviewFragment extends PRBaseListFragment implements View.OnClickListener {
    TransferProductAdapter productsAdapter;

    private int pendingState = 0;

    private ViewPager bannerPager;
    private BannerPagerAdapter bannerView;
    protected static final String TYPE_PRI_SELECTION = "type_pri = ?";
    private String extraParam = "";
    private String extraValue = "";
    private int currentBannerIndex = 0;
    private LinearLayout bannerIndicatorLayout;
    private String pullTip;
    private ClaimBannerController claimTransferRequest;
    protected List<ActivityItem> bannerItems = new ArrayList<>();
    private ProductsItem selectedProduct;
    private ClaimsTransferListController productListRequest;
    private RelativeLayout emptyView;

    public TransferRecyclerviewFragment() {
        super();
    }

    public TransferRecyclerviewFragment(int index) {
    }

    @Override
    public void initView() {
        super.initView();
        // 注册订阅者
        EventBus.getDefault().register(this);
        pullTip = App.getPullTip();
        // Falls back to the string resource when App supplies no tip, so the refresh header never
        // shows an empty label.
        if (StringUtils.isEmpty(pullTip)) {
            pullTip = activity.getResources().getString(R.string.normal_pull_tip);
        }
        ((SinaRefreshView) refreshLayout.getHeaderView()).setRefreshingStr(pullTip);
        ((SinaRefreshView) refreshLayout.getHeaderView()).setPullDownStr(pullTip);
        ((SinaRefreshView) refreshLayout.getHeaderView()).setReleaseRefreshStr(pullTip);

        // Relies on the fragment view already existing; getView() returns null before onCreateView
        // has returned.
        emptyView = (RelativeLayout) getView().findViewById(R.id.emptyView_transfer);

       // The adapter starts empty; rows arrive only through addData in the list callback.
       productsAdapter = new TransferProductAdapter(0,new ArrayList<ProductsItem>());
        productsAdapter.attachContext(activity);
        productsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request; both failure paths decrement it
                // again, so the next load-more retries the same page.
                currentPage++;
                loadData(false);
            }
        });
       productsAdapter.setEmptyView(createEmptyView());
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductsItem options = (ProductsItem) adapter.getItem(position);
                // type_pri 3 opens the experience-fund screen without passing the item. Every
                // other type opens the claim detail with the item's fields and claimtype 2.
                if (options.getType_pri() == 3) {
                    IntentUtils.startActivity(activity, ExperienceFundProductDetail.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", options.getId());
                    bundle.putString("claimSn", options.getClaimSn());
                    bundle.putBoolean("isyuji", options.isYuji());
                    bundle.putInt("isNewComerTag", options.getIsNewComerTag());
                    bundle.putInt("isValidX", options.getIsValidX());
                    bundle.putString("titleName", options.getTitleName());
                    bundle.putInt("claimtype",2);
                    IntentUtils.startActivityWithBundle(activity, NewClaimsDetailActivity3.class, bundle);
                    // Analytics: "newbie" logs c_10002, "tyb" logs nothing, and any other code,
                    // including an empty one, logs c_10003.
                    if (!StringUtils.isEmpty(options.getProductCode_pri()) && options.getProductCode_pri().equals("newbie")) {
                        com.umeng.analytics.MobclickAgent.onEvent(activity, "c_10002");
                    } else if (!StringUtils.isEmpty(options.getProductCode_pri()) && options.getProductCode_pri().equals("tyb")) {
                    } else {
                        com.umeng.analytics.MobclickAgent.onEvent(activity, "c_10003");
                    }
                }
            }
        });
       recyclerView.setAdapter(productsAdapter);
        // 加载缓存中的banner
        loadBannerFromCache();
    }


    /**
     * 加载缓存中的banner
     */
    private void loadBannerFromCache() {
        // Reading the cache is deferred to bannerHandler (message 81), so the stored banner shows
        // before the network response arrives.
        bannerHandler.sendEmptyMessage(81);
    }

    private void requestClaimTransfer() {
        // The controller is built once and reused on later refreshes. A failed request is ignored,
        // so the current banner stays on screen.
        if (null == claimTransferRequest) {
            claimTransferRequest = new ClaimBannerController(getContext(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    onBannerDataReceived(data);
                }

                @Override
                public void onGetDataFailed(int errorCode, String data) {

                }
            });
        }
        claimTransferRequest.getClaimBanner("APP_CLAIM_TRANSFER");
    }

    /**
     * Null or empty parsed data removes the header through removeAllHeaderView() and skips caching, so the previous
     * cached banner survives. The header is added only when getItemCount() is positive, and message 82 writes
     * the new list to the cache.
     */
    protected void onBannerDataReceived(String data) {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<ActivityItem> for
        // Gson, which a plain class literal would erase.
        Type gsonType = new com.google.gson.reflect.TypeToken<ArrayList<ActivityItem>>() {
        }.getType();
        bannerItems = (List) JsonUtils.fromJsonType(data, gsonType);

        if (bannerItems == null || bannerItems.size() == 0) {
           productsAdapter.removeAllHeaderView();
            return;
        }

        // The header is built only when the adapter already reports items. If the banner arrives
        // before any rows, bannerPager stays unset and setupBanner does nothing until a later
        // refresh reaches this point.
        if (productsAdapter.getItemCount() > 0) {
            productsAdapter.removeAllHeaderView();
            productsAdapter.addHeaderView(createBannerHeader());
            setupBanner();
        }
        // Message 82 serializes whatever bannerItems holds at the moment the handler runs it.
        bannerHandler.sendEmptyMessage(82);
    }

    private WeakHandler bannerHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning true marks every message as handled, unknown codes included.
            switch (msg.what) {
                case 80: // 自动轮播
                    autoScrollBanner();
                    break;
                case 81: // 读取缓存的banner
                    String cachedData = (String) PrefsUtils.getValue(activity, "banner_products", "");
                    // When there is no cached string, bannerItems keeps its current value, which
                    // at start is an empty list.
                    if (!StringUtils.isEmpty(cachedData)) {
                        bannerItems = JsonUtils.fromJsonList(cachedData, ActivityItem.class);
                    }
                    setupBanner();
                    break;

                case 82: // 缓存banner
                    PrefsUtils.putValue(activity, "banner_products", JsonUtils.toJson(bannerItems));
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    private void setupBanner() {

        // Only null removes the header here. An empty list still builds a pager with no pages, and
        // autoScrollBanner then stops rescheduling because the size is zero.
        if (bannerItems == null) {
            productsAdapter.removeAllHeaderView();
            return;
        }

        // Nothing happens until createBannerHeader has inflated the pager, so calls made after
        // every page load are cheap when there is no header.
        if (null != bannerPager) {
            ArrayList<String> imageUrls = new ArrayList<>();

            for (ActivityItem item : bannerItems) {
                // Every item must carry a banner image, because its URL is read without a null
                // check.
                imageUrls.add(item.getBannerImg().getUrl());
            }

            bannerView = new BannerPagerAdapter(activity, imageUrls, DensityUtils.getScreenWidth(), DensityUtils.dp2px(120));
            bannerView.setOnPageClickListener(new BannerPagerAdapter.BannerClickListener() {
                @Override
                public void onPageSelected(int position, int count) {

                }

                @Override
                public void onPageClick(int position) {
                    // The clicked position indexes bannerItems directly, so the pager pages must
                    // be in list order.
                    ActivityItem data = bannerItems.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "" + data.getName());
                    bundle.putString("url", data.getUrl());
                    bundle.putInt("isOpenMode", data.getOpenWith());
                    // openWith 0 does nothing. The "CREDIT" channel goes through openCreditPage
                    // for any other openWith value. Otherwise 1 opens the in-app web view and any
                    // other value hands the URL to an external ACTION_VIEW intent. The bundle is
                    // used only in the credit branch.
                    if (data.getOpenWith() == 0) {

                    } else {
                        if ("CREDIT".equals(data.getChannel())) {
                            IntentUtils.openCreditPage(getActivity(), data.getUrl(), data.getName(), bundle);
                        } else {
                            if (data.getOpenWith() == 1) {
                                IntentUtils.openWebView(getActivity(), data.getUrl());
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(data.getUrl()));
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
            // 这里构建轮播图小圆点
            createIndicatorDots(bannerItems.size());
            bannerPager.setAdapter(bannerView);
            bannerView.notifyDataSetChanged();
            // setupBanner runs after every page load, so pending scroll messages are cleared
            // first; without this, each call would start another 4000 ms chain and the banner
            // would advance faster.
            bannerHandler.removeMessages(80);
            bannerHandler.sendEmptyMessageDelayed(80, 4000);
        }
    }

    private void createIndicatorDots(int loopCount) {

        if (null != bannerIndicatorLayout) {
            bannerIndicatorLayout.removeAllViews();
            // A single banner gets no dots. A count of zero adds none either, because the loop
            // does not run.
            if (loopCount == 1) {
                return;
            }

            for (int i = 0; i < loopCount; i++) {
                ImageView indicatorDots = new ImageView(activity);
                LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixels, not dp.
                lps.setMargins(10, 0, 0, 0);
                indicatorDots.setLayoutParams(lps);
                if (i == currentBannerIndex) {
                    indicatorDots.setImageResource(R.drawable.banner_indicator_selected_new);
                } else {
                    indicatorDots.setImageResource(R.drawable.banner_indicator_normal_new);
                }
                bannerIndicatorLayout.addView(indicatorDots);
            }
            bannerIndicatorLayout.invalidate();
        }
    }

    public void autoScrollBanner() {
        if (null != bannerItems && bannerItems.size() > 0) {
            int count = bannerItems.size();
            int currentItem = bannerPager.getCurrentItem();
            // Wraps from the last page to the first: with 3 items, page 2 moves to 0 and page 0
            // moves to 1.
            int nextItem = (currentItem == count - 1) ? 0 : currentItem + 1;
            bannerPager.setCurrentItem(nextItem);
            // Each step schedules the next one, so the chain stops only when bannerItems becomes
            // null or empty or setupBanner removes message 80.
            bannerHandler.sendEmptyMessageDelayed(80, 4000);
        }
    }

    private View createBannerHeader() {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // RecyclerView.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.layout_products_header, null);
        bannerIndicatorLayout = (LinearLayout) headerView.findViewById(R.id.bannerIndicatorLin);
        bannerPager = (ViewPager) headerView.findViewById(R.id.viewaPager);

        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The listener fires for both swipes and auto-scroll, so the dots follow either.
                selectIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        return headerView;
    }

    private void selectIndicator(int position) {

        int childCount = bannerIndicatorLayout.getChildCount();

        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                ImageView childView = (ImageView) bannerIndicatorLayout.getChildAt(i);
                // bannerItems must be non-empty whenever dots exist; taking the position modulo
                // the size keeps the highlighted index within the dot count.
                if (i == position % bannerItems.size()) {
                    childView.setImageResource(R.drawable.banner_indicator_selected_new);
                } else {
                    childView.setImageResource(R.drawable.banner_indicator_normal_new);
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        loadData(true);
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rv_list_transfer;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.swipeLayout_transfer;
    }

    public void loadProductData(boolean isRefresh) {
        // A refresh also refetches the banner and turns off load-more while it runs. A load-more
        // instead turns off pull-to-refresh, and every callback path turns it back on.
        if (isRefresh) {
            requestClaimTransfer();
            productsAdapter.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnabled(false);
        }
        // A new controller is created for each request, and its callback captures the fragment's
        // current state.
        productListRequest = new ClaimsTransferListController(activity, new DataCallback() {
            @Override
            public void onGetDataSuccess(String data) {
                refreshLayout.finishRefreshing();
                onDataLoaded(productsAdapter);
                // 判断集合里面是否含有空数据，直接清除
                if (productsAdapter.getData() != null && productsAdapter.getData().size() > 0) {
                    for (ProductsItem item : productsAdapter.getData()) {
                        if (item.isEmpty_pri()) {
                            productsAdapter.getData().clear();
                            break;
                        }
                    }
                }
                ProductsSubBean productsBean = JsonUtils.fromJson(data, ProductsSubBean.class);
                // If parsing fails, a toast is shown and refresh is re-enabled. For any page after
                // the first, load-more is also marked failed and the page number is stepped back.
                if (productsBean == null) {
                    ToastUtils.showShortRes(activity, R.string.net_busy);
                    refreshLayout.setEnabled(true);
                    if (currentPage != 0) {
                        productsAdapter.loadMoreFail();
                        currentPage--;
                    }
                    return;
                }
                ArrayList<ProductsItem> productsList = productsBean.getData();
                if (productsList != null && productsList.size() > 0) {
                    productsAdapter.addData(productsList);
                }
                // Every row is passed through dealYealRate and dealSoldValue again on each load,
                // including rows from earlier pages, and its placeholder flag is reset.
                if (productsAdapter.getData().size() > 0) {
                    for (int j = 0; j < productsAdapter.getData().size(); j++) {
                        ProductsItem item = productsAdapter.getData().get(j);
                        item.dealYealRate();
                        item.dealSoldValue();
                        item.setEmpty_pri(false);
                    }
                    emptyView.setVisibility(View.GONE);
                } else {
                    // An empty result adds a placeholder row and shows emptyView, so the next
                    // successful load knows to clear it.
                    ProductsItem item = new ProductsItem();
                    item.setEmpty_pri(true);
                    productsAdapter.addData(item);
                    emptyView.setVisibility(View.VISIBLE);
                }
                // Rebuilds the banner adapter after each load if the header exists.
                setupBanner();
                // The server's total and current page decide load-more. For example, with total 5
                // and current 3 more pages are enabled; with current 5 loadMoreEnd stops further
                // requests.
                pageOffset = productsBean.getPage().getTotalPage();
                scrollOffset = productsBean.getPage().getCurrentPage();
                if (scrollOffset < pageOffset) {
                    productsAdapter.loadMoreComplete();
                    productsAdapter.setEnableLoadMore(true);
                } else {
                    productsAdapter.loadMoreEnd();
                    productsAdapter.setEnableLoadMore(false);
                }
                refreshLayout.setEnabled(true);
            }

            @Override
            public void onGetDataFailed(int errorCode, String data) {
                refreshLayout.setEnabled(true);
                refreshLayout.finishRefreshing();
                productsAdapter.loadMoreComplete();
                // A failed first page swaps in the empty view. A failed later page marks load-more
                // failed and rolls currentPage back.
                if (currentPage == 0) {
                    productsAdapter.setEmptyView(createEmptyView());
                } else {
                    productsAdapter.loadMoreFail();
                    currentPage--;
                }
            }
        });
        // Requests the page numbered currentPage, with the base class's pageSize.
        productListRequest.fetchPage(currentPage, pageSize);
    }

    @Override
    public void loadData(boolean isRefresh) {
        loadProductData(isRefresh);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_transfer_pr;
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
        if (MainActivity.curRdoIndex == 1) {
        }
    }

    /**
     * eventbus响应事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Null and empty events are ignored, so the equals calls below never run on null.
        if (StringUtils.isEmpty(event))
            return;
        // The refresh event starts again from page 0 and reloads both the product list and the
        // banner.
        if (event.equals(AppConstants.EVENT_REFRESH_PRODUCTS)) {
            // A refresh event starts again from the first page.
            currentPage = 0;
            loadProductData(true);
        } else if (event.equals("refresh_pull_tip")) {
            // Takes App's tip as it is, without the resource fallback that initView applies.
            pullTip = App.getPullTip();
            ((SinaRefreshView) refreshLayout.getHeaderView()).setRefreshingStr(pullTip);
            ((SinaRefreshView) refreshLayout.getHeaderView()).setPullDownStr(pullTip);
            ((SinaRefreshView) refreshLayout.getHeaderView()).setReleaseRefreshStr(pullTip);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to a fragment being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
