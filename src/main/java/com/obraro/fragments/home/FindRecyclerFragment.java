/*
 * Drives a pull-to-refresh screen whose list holds a header (menu counters, a banner image, an
 * entry grid and a horizontal credit product strip) above a single recent-activity item. Each of
 * the four sections has a load method that fires a request and a handle method that parses JSON
 * and updates views. Every successful response is saved in PrefsUtils under its own key before it
 * is handled. initData first replays those cached strings through the same handle methods, so the
 * screen fills before the network answers, then reloads; onResume reloads again. initView must run
 * before initData, because the adapters and header views that the handlers write to are created
 * there.
 */
package com.obraro.fragments.home;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.obraro.R;
import com.obraro.adapter2.CreditProductAdapter;
import com.obraro.adapter2.FindGridAdapter;
import com.obraro.adapter2.FindRecentAdapter;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.community.CommunityActivityStorage;
import com.obraro.activitys.personal.claims.ActivityCenterListActivity;
import com.obraro.data.account.BannerController;
import com.obraro.data.account.sms.CreditRequest;
import com.obraro.data.account.sms.EntriesRequest;
import com.obraro.data.account.sms.RecentActivityRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseListFragment;
import com.obraro.response.ActivityHomeGridviewItem;
import com.obraro.response.ActivityItem;
import com.obraro.response.CommunityItem;
import com.obraro.response.zq.CreditProducts;
import com.obraro.response.zq.FindFragmentGridBean;
import com.obraro.response.zq.FindJiFenItem;
import com.obraro.response.zq.FindRecentActivityItem;
import com.obraro.utils.AppConstants;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.PrefsUtils;
import com.obraro.utils.StatusBarUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 发现
 */
public class FindRecyclerFragment extends BaseListFragment implements View.OnClickListener {
    /**
     * Message what code that refreshHandler treats as a request to stop the swipe-refresh spinner.
     */
    public static final int REFRESH_WHAT = 10;

    //top
    private TextView thirdNumTv, jifenTv;
    private TextView findMoreTv;

    private LinearLayout menuLayout1, menuLayout2, menuLayout3;

    //活动列表
    private FindRecentAdapter recentAdapter;
    private ArrayList<CommunityItem> communityItems;
    private com.obraro.data.account.sms.RecentActivityRequest recentRequest;

    //活动入口界面
    private GridView gridView;
    private FindGridAdapter gridAdapter;
    private ImageView topImage;
    private EntriesRequest gridRequest;
    private ArrayList<FindFragmentGridBean> gridBeans = new ArrayList<>();

    private ArrayList<ActivityHomeGridviewItem> homeGridItems = new ArrayList<>();
    private DisplayImageOptions imageOptions;
    private ActivityHomeGridviewItem gridItem;

    //积分兑换商城
    private RecyclerView creditRecyclerView;
    private ArrayList<CreditProducts> creditProducts = new ArrayList<>();
    /**
     * Click target of the first banner, opened by onClick when topImage is tapped; it stays null
     * until a banner response with at least one item arrives.
     */
    private String bannerUrl;
    private FindJiFenItem jifenItem;
    private CreditProductAdapter creditAdapter;
    /**
     * Recharge link from the last parsed credit response, passed to creditAdapter; it stays empty
     * until a response is parsed.
     */
    private String creditRechargeUrl = "";
    private String bannerImageUrl = "";


    private CreditRequest creditRequest;
    private BannerController bannerRequest;
    protected ArrayList<com.obraro.response.ActivityItem> activityItems;
    private ImageView rightIcon;
    private TextView mantanText, miaoyanText, xiaowoText, firstNumText, secondNumText;


    /**
     * Built with the no-argument constructor, so it delivers on the Looper of the thread that
     * constructs the fragment; any other what value falls through the switch with no effect.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_WHAT:
                    swipeRefreshLayout.setRefreshing(false);
                    break;

            }
        }
    };


    /**
     * Layout for the whole fragment; initView looks up titleWrapperLin and rightIcon in it, so
     * both ids must exist there.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_community2;
    }

    @Override
    public void initView() {
        // Base setup runs first, because the code below uses recyclerView and activity, which this
        // class never assigns itself.
        super.initView();


        LinearLayout titleWrapperLin = (LinearLayout) getView().findViewById(R.id.titleWrapperLin);
        //设置padding状态栏高度
        if (StatusBarUtils.isTranslucentStatusSupported()) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
            titleWrapperLin.setPadding(titleWrapperLin.getPaddingLeft(), statusBarHeight + titleWrapperLin.getPaddingTop(), titleWrapperLin.getPaddingRight(), titleWrapperLin.getPaddingBottom());
        }
        // Shared by every banner load: the same home_top_bg drawable shows while loading, for an
        // empty URL and on failure. RGB_565 decodes without alpha at two bytes per pixel, and
        // results are cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.home_top_bg)
                .showImageForEmptyUri(R.drawable.home_top_bg)
                .showImageOnFail(R.drawable.home_top_bg)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Starts with an empty list, so the header built by initHeaderView and the empty view
        // carry the screen until handleRecentResponse adds data.
        recentAdapter = new FindRecentAdapter(0, new ArrayList<>(), activity);
        recentAdapter.addHeaderView(initHeaderView());
        recentAdapter.setEmptyView(createEmptyView());
        recyclerView.setAdapter(recentAdapter);
        rightIcon = (ImageView) getView().findViewById(R.id.rightIcon);
        rightIcon.setOnClickListener(this);

    }

    /**
     * Inflates the header with no parent and binds the menu rows, counters, credit label and grid,
     * then builds the credit strip. jifenTv, topImage, gridAdapter and creditAdapter are assigned
     * only here, and the handle methods write to them, so they are null until this runs.
     */
    protected View initHeaderView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_home_community_head, null);
        mantanText = (TextView) view.findViewById(R.id.mantanTv);
        menuLayout1 = (LinearLayout) view.findViewById(R.id.menuLin1);
        menuLayout1.setOnClickListener(this);
        miaoyanText = (TextView) view.findViewById(R.id.miaoyanTv);
        menuLayout2 = (LinearLayout) view.findViewById(R.id.menuLin2);
        menuLayout2.setOnClickListener(this);
        xiaowoText = (TextView) view.findViewById(R.id.xiaowoTv);
        menuLayout3 = (LinearLayout) view.findViewById(R.id.menuLin3);
        menuLayout3.setOnClickListener(this);

        firstNumText = (TextView) view.findViewById(R.id.numTv1);
        secondNumText = (TextView) view.findViewById(R.id.numTv2);
        thirdNumTv = (TextView) view.findViewById(R.id.numTv3);
        jifenTv = (TextView) view.findViewById(R.id.tv_jifen);
        findMoreTv = (TextView) view.findViewById(R.id.tv_findmore);

        findMoreTv.setOnClickListener(this);

        gridView = (MyGridView) view.findViewById(R.id.gd_view);
        topImage = (ImageView) view.findViewById(R.id.iv_findtop);

        gridAdapter = new FindGridAdapter(activity);
        gridView.setAdapter(gridAdapter);

        initRecyclerView(view);

        return view;
    }


    /**
     * The request is created on the first call and reused afterwards, so the callback built then
     * stays in use. A failure is ignored and the credit data already shown remains.
     */
    public void loadCreditData() {
        if (creditRequest == null) {
            creditRequest = new CreditRequest(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String response) {
                    // Raw JSON is cached before parsing, so even a response that fails to parse is
                    // what initData replays next time.
                    PrefsUtils.getInstance().putValue(activity,AppConstants.KEY_FIND_CREDIT,response);
                    handleCreditResponse(response);
                }

                @Override
                public void onGetDataFailed(int code, String message) {

                }
            });
        }
        creditRequest.loadCredit();
    }

    /*处理积分*/
    protected void handleCreditResponse(String response) {
        // Skips work while the host activity is finishing, and when the response is empty, as it
        // is when initData finds nothing cached.
        if (activity.isFinishing() || StringUtils.isEmpty(response)) {
            return;
        }
        // A null parse leaves every credit view unchanged.
        FindJiFenItem item = JsonUtils.fromJson(response, FindJiFenItem.class);
        if (item != null) {
            jifenTv.setText("当前积分  " + StringUtils.nullToEmpty(item.getCredit()));
            creditRechargeUrl = item.getCreditRechargeUrl();
            // Both the backing list and the adapter's data are cleared, and the recharge link is
            // set, before any new products are applied.
            creditProducts.clear();
            creditAdapter.getData().clear();

            creditAdapter.setLink(creditRechargeUrl);

            if (item.getCreditProducts() != null) {
                // Products are shown only when the response carries a list, with one blank
                // CreditProducts appended at the end, so three products from the server give four
                // adapter items. Without a list, the strip stays empty after the clears above.
                creditAdapter.setNewData(item.getCreditProducts());
                creditAdapter.addData(new CreditProducts());
            }

        }
    }

    /**
     * Like loadCreditData, it builds its BannerController once, here with getContext(), and
     * requests the "APP_FIND" banners on every call.
     */
    public void loadBanner() {
        if (bannerRequest == null) {
            bannerRequest = new BannerController(getContext(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String response) {
                    PrefsUtils.getInstance().putValue(activity,AppConstants.KEY_FIND_BANNER,response);
                    handleBannerResponse(response);
                }

                @Override
                public void onGetDataFailed(int code, String message) {

                }
            });
        }
        bannerRequest.getFindBanners("APP_FIND");
    }

    /**
     * Parses a JSON array of ActivityItem and uses only item 0; an empty response string leaves
     * the banner as it was.
     */
    protected void handleBannerResponse(String response) {
        if (!StringUtils.isEmpty(response)) {
            activityItems = JsonUtils.fromJsonType(response, new TypeToken<ArrayList<ActivityItem>>() {
            }.getType());

            // A null or empty list hides topImage entirely.
            if (activityItems == null || activityItems.size() == 0) {
                topImage.setVisibility(View.GONE);
                return;
            }
            topImage.setVisibility(View.VISIBLE);

            // Item 0 supplies both the click URL and the image URL loaded below.
            bannerUrl = activityItems.get(0).getUrl();
            bannerImageUrl = activityItems.get(0).getBannerImg().getUrl();

            ImageLoader.getInstance().displayImage(bannerImageUrl, topImage, imageOptions);
            // The click listener is attached only for URLs longer than one character, so a null,
            // empty or one-character URL leaves the banner without a listener from this response.
            if (bannerUrl != null && bannerUrl.length() > 1)
                topImage.setOnClickListener(this);
        }
    }

    /**
     * Sets up a horizontal, non-reversed strip bound to creditProducts, the same list that
     * handleCreditResponse clears.
     */
    private void initRecyclerView(View view) {
        creditRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_list);

        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        creditRecyclerView.setLayoutManager(manager);
        creditAdapter = new CreditProductAdapter(R.layout.find_item_recycleview, creditProducts, activity);

        creditRecyclerView.setAdapter(creditAdapter);
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rv_list_find;
    }

    @Override
    public int getSwipeLayoutId() {
        return R.id.swipeLayout_find;
    }

    /**
     * Cache-first start: each section is rendered from the JSON its last successful request
     * stored, with an empty default when nothing is stored, and then a network refresh follows.
     */
    @Override
    public void initData() {

        String bannerData = PrefsUtils.getInstance().getValue(activity,AppConstants.KEY_FIND_BANNER ,"").toString();
        handleBannerResponse(bannerData);
        String creditData =PrefsUtils.getInstance().getValue(activity,AppConstants.KEY_FIND_CREDIT ,"").toString();
        handleCreditResponse(creditData);
        String communityData = PrefsUtils.getInstance().getValue(activity,AppConstants.KEY_FIND_RECENT ,"").toString();
        handleRecentResponse(communityData);
        String gridData = PrefsUtils.getInstance().getValue(activity,AppConstants.KEY_FIND_GRID ,"").toString();
        handleGridResponse(gridData);
        loadData(true);
    }


    /**
     * Fires all four requests at once. Only the recent-activity callbacks stop the spinner, on
     * both success and failure; the other three update their sections whenever they answer.
     */
    @Override
    public void loadData(boolean isRefresh) {
        // Pull-to-refresh is re-enabled each time data is loaded.
        swipeRefreshLayout.setEnabled(true);
        // Unlike the other three requests, a new RecentActivityRequest is built on every call.
        recentRequest = new RecentActivityRequest(activity, new DataCallback() {
            @Override
            public void onGetDataSuccess(String response) {
                swipeRefreshLayout.setRefreshing(false);
                PrefsUtils.getInstance().putValue(activity,AppConstants.KEY_FIND_RECENT,response);
                handleRecentResponse(response);
            }

            @Override
            public void onGetDataFailed(int code, String message) {
                swipeRefreshLayout.setRefreshing(false);

            }
        });
        recentRequest.loadRecentActivities();

        loadGridData();

        loadBanner();


        loadCreditData();


    }

    /**
     * Parses one FindRecentActivityItem and makes it the only item in recentAdapter; an empty
     * response leaves the list untouched.
     */
    public void handleRecentResponse(String response) {
        if (!StringUtils.isEmpty(response)) {
            FindRecentActivityItem item = JsonUtils.fromJson(response, FindRecentActivityItem.class);
            // A non-empty response that does not parse shows the network-busy toast and keeps the
            // old item.
            if (item == null) {
                ToastUtils.showShortRes(activity, R.string.net_busy);
                return;

            }
            recentAdapter.getData().clear();
            recentAdapter.addData(item);
        }
    }

    /**
     * Handles three ids: the banner, the title's right icon and the find-more text.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_findtop:
                // Records an analytics event, then opens the URL that handleBannerResponse stored
                // for the first banner.
                MobclickAgent.onEvent(activity, "d_10002" + "  ");

                IntentUtils.openUrl(activity, bannerUrl);
                break;
            case R.id.rightIcon:
                IntentUtils.startActivity(activity, CommunityActivityStorage.class);
                break;
            case R.id.tv_findmore:
                MobclickAgent.onEvent(activity, "d_10010" + "  ");
                IntentUtils.startActivity(activity, ActivityCenterListActivity.class);
                break;
            default:
                break;
        }
    }




    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    /**
     * Reloads every section on each resume; the page-view event is sent only when
     * MainActivity.curRdoIndex equals 2.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MainActivity.curRdoIndex == 2)
            MobclickAgent.onEvent(activity, "d_10001");

        loadData(true);
    }

    /**
     * Builds EntriesRequest once, caches each success under KEY_FIND_GRID and hands it to
     * handleGridResponse; a failure leaves the grid as it was.
     */
    public void loadGridData() {
        if (gridRequest == null) {
            gridRequest = new EntriesRequest(getContext(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String response) {
                    PrefsUtils.getInstance().putValue(activity,AppConstants.KEY_FIND_GRID,response);
                    handleGridResponse(response);
                }

                @Override
                public void onGetDataFailed(int code, String message) {

                }
            });
        }
        gridRequest.loadEntries();
    }

    /**
     * Replaces the grid items only when the response parses to a non-empty list; an empty string,
     * an unparsable body or an empty array keeps the items already shown.
     */
    public void handleGridResponse(String response) {
        if (!StringUtils.isEmpty(response)) {
            gridBeans.clear();
            // gridBeans is reassigned to the parsed result and can be null here, which the check
            // below covers.
            gridBeans = JsonUtils.fromJsonList(response, FindFragmentGridBean.class);
            if (gridBeans != null && gridBeans.size() > 0) {
                gridAdapter.items.clear();
                gridAdapter.items.addAll(gridBeans);
                gridAdapter.notifyDataSetChanged();
            }
        }
    }
}
