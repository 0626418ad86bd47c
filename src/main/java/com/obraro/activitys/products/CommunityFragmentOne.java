/*
 * Shows one community subject as a pull-to-refresh list of article "floors" with a subject banner
 * on top, and opens an article's detail page when a floor is tapped. initView reads the subject
 * from the launching intent, sizes thumbnails from the screen width and requests page 0. Each
 * response is turned into floor views by buildFloor and either replaces or extends floorLin,
 * depending on isPullData. Pull-down, pull-up and the sort popup all change the shared paging
 * fields pageStartNum, orderFlag and isPullData and then go through getHomepageData to getData. A
 * touch listener plus a GestureDetector track whether the list sits at its bottom.
 */
package com.obraro.activitys.products;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.obraro.App;
import com.obraro.AppConstants;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.web.WebviewCommunityDetail;
import com.obraro.data.account.SubjectArticleList;
import com.obraro.data.net.DataCallback;
import com.obraro.response.CommunityBean;
import com.obraro.response.CommunityIconItem;
import com.obraro.response.CommunityItem;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.data.net.ApiClient;
import com.obraro.utils.ToastUtils;
import com.obraro.widgets.custom.BannerContainerCommunity;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshScrollView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/**
 * 社区列表页：顶部横幅，下方帖子列表，支持下拉刷新、上拉加载和排序切换
 */
@InjectLayer(value = R.layout.fragment_home_community_one, parent = R.id.rl_body_main)
@NBSInstrumented
public class CommunityFragmentOne extends BaseActivity implements View.OnClickListener, BannerContainerCommunity.InteractionListener, TraceFieldInterface {
    /**
     * Message codes for mHandler; only DISPLAY_BANNER_AUTO has a case there, so any other code
     * falls through to default and does nothing.
     */
    public static final int DISPLAY_BANNER_AUTO = 11;
    public static final int DISPLAY_FLOORS = 12;
    private LinearLayout netTipLin, floorLin;
    /**
     * Handed out by getHandler; a DISPLAY_BANNER_AUTO message advances the banner carousel through
     * bannerContainer, so it must only arrive after initView has assigned bannerContainer.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DISPLAY_BANNER_AUTO:
                    // 自动轮播横幅
                    bannerContainer.autodisplayBanners();
                    break;
                default:
                    break;
            }
        }
    };
    private NetWorkChangedReceiver mReceiver;
    class SubViews {

    }

    @InjectAll
    SubViews sv;

    /**
     * The injection framework fills these views and sends their clicks to a method named
     * onmyclick, per the InjectBinder settings below.
     */
    class ClickViews {
        ImageView leftIcon, rightIcon;
        TextView invitingTv, turnplateTv, shareRedPacketTv;
    }

    // 定义点击事件的操作
    @InjectAll(value = @InjectBinder(method = "onmyclick", listeners = OnClick.class))
    ClickViews cv;


    /**
     * Paging state sent with every request: pageStartNum is a page index, not an item offset. It
     * returns to 0 on pull-down or a sort change, goes up by one on load-more, and goes back by
     * one when a load-more fails. orderFlag is 0 until the sort popup sets 1, 2 or 3.
     */
    protected int pageStartNum = 0;
    protected int pageSize = AppConstants.PAGE_SIZE;
    protected int orderFlag = 0;
    /**
     * Default subject, replaced in initView by the "subjectId" extra.
     */
    protected int subjectId = 95;

    // 是否允许上拉加载
    private boolean pullfalg = false;
    private SubjectArticleList mCommunityListController;
    private String title = "";
    /**
     * When true, the next successful response is appended below the current floors; when false,
     * floorLin is cleared first.
     */
    private Boolean isPullData = false;
    private ArrayList<CommunityItem> floors = null;
    private BannerContainerCommunity bannerContainer;
    private DisplayImageOptions options;
    private PullToRefreshScrollView refreshScrollView;
    private LinearLayout layout;
    /**
     * Set once in initView from the screen width; buildFloor reads the LayoutParams built from
     * these values.
     */
    private double imageSizeWidthOne;
    private double imageSizeHeightOne;
    private double imageSizeWidthTwo;
    private double imageSizeHeightTwo;
    private LinearLayout.LayoutParams layoutParamsOne;
    private LinearLayout.LayoutParams layoutParamsTwo;
    private DisplayMetrics metric;
    private PopupWindow popupWindow;
    private ViewConfiguration viewConfiguration;
    private Bitmap bitmap;
    private GestureDetector mDetector;
    /**
     * Written by the scroll view's touch listener on ACTION_UP and read by the fling detector
     * through isScrollToBottom().
     */
    private boolean isScrollToBottom = false;

    @Override
    public void onLeftClick() {
        // Back-navigation handling runs first, then finish() closes this activity.
        onBackPressed();
        finish();
    }

    @Override
    public void onRightClick() {
        // Opens the sort menu anchored under the right title-bar view.
        showPopupwindow(getRightView());
    }

    @Override
    public void initView() {
        super.initView();
        // 初始化View
        setLeftIcon(R.drawable.icon_back);
        setRightIcon(R.drawable.icon_right_detail);
        // Everything below needs the launching extras; with no bundle only a toast is shown, so no
        // views are looked up and no data is requested.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            // Bundle.getInt returns 0 when the key is absent, so an extras bundle without
            // "subjectId" requests subject 0 and leaves the banner image unset.
            subjectId = bundle.getInt("subjectId");
            setTitle(title);
            // init must run before the touch listener below is installed, since that listener
            // calls mDetector.onTouchEvent on every event.
            init();
            isPullData = false;
            // First request: isPullData false means the response replaces whatever floorLin holds.
            getData();
            // 单图和三图时的图片尺寸
            imageSizeWidthOne = getWindowManager().getDefaultDisplay().getWidth() / 3.6;
            imageSizeHeightOne = imageSizeWidthOne / 1.5;
            // 两图时的图片尺寸
            imageSizeWidthTwo = getWindowManager().getDefaultDisplay().getWidth() / 2.25;
            imageSizeHeightTwo = imageSizeWidthTwo / 1.5;
            layoutParamsOne = new LinearLayout.LayoutParams((int) imageSizeWidthOne, (int) imageSizeHeightOne);
            layoutParamsTwo = new LinearLayout.LayoutParams((int) imageSizeWidthTwo, (int) imageSizeHeightTwo);
            // 显示加载中的图片，或者是 一直加载出错的图片,需要按比例伸缩。
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.home_top_bg).showImageForEmptyUri(R.drawable.home_top_bg)
                    .showImageOnFail(R.drawable.home_top_bg)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    // 加载图片时的缓存设置
                    .cacheInMemory(true).cacheOnDisk(true).build();

            ImageView iv = (ImageView) findViewById(R.id.img_top_icon);
            // Only subjects 95, 96 and 97 have a banner drawable; other ids keep the layout's
            // default background.
            switch (subjectId) {
                case 95:
                    iv.setBackgroundResource(R.drawable.banner_bbs);
                    break;
                case 96:
                    iv.setBackgroundResource(R.drawable.banner_eyes);
                    break;
                case 97:
                    iv.setBackgroundResource(R.drawable.banner_financing);
                    break;
                default:
                    break;
            }

            floorLin = (LinearLayout) findViewById(R.id.floorLin);
            netTipLin = (LinearLayout) findViewById(R.id.netTipLin);
            refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refreshScrollView);
            refreshScrollView.setOnRefreshListener(listener);
            // 下拉刷新和上拉加载都可用
            refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
            final ScrollView scrollView = refreshScrollView.getRefreshableView();
            // The scroll view's single child holds all content, so its measured height is the
            // total scrollable height.
            final View childView = scrollView.getChildAt(0);
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent ev) {
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_UP:// 手指离开屏幕的时候
                            // At the bottom when content height is at most scroll offset plus
                            // visible height. Example: child 2000, scrollY 1200, height 800 gives
                            // 2000 <= 2000, so true; with scrollY 1100 it is false.
                            if (childView != null
                                    && childView.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
                                isScrollToBottom = true;
                                LogUtils.logWithTag("scroll", "滑动到底部");
                            } else {
                                isScrollToBottom = false;
                                LogUtils.logWithTag("scroll", "没有滑动到底部");
                            }
                            break;
                        default:
                            break;
                    }

                    // 手势监听回调方法
                    mDetector.onTouchEvent(ev);
                    // Returning false leaves the event for the scroll view, so normal scrolling
                    // and pull-to-refresh keep working while the detector only observes.
                    return false;
                }
            });

            bannerContainer = (BannerContainerCommunity) findViewById(R.id.mBannerContainerCommunity);
            bannerContainer.setInteractionListener(this);
        } else {
            ToastUtils.show(this, "数据异常，请稍后重试");
        }
    }

    // 显示popupwindow菜单框
    public void showPopupwindow(View v) {
        // The menu is inflated anew on each open, and its three rows route clicks to this
        // activity's onClick, which reloads the list in the chosen order.
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popupwindow_item_community, null);
        LinearLayout llyt_look_recommendation = (LinearLayout) layout.findViewById(R.id.linear_look_recommendation);
        LinearLayout llyt_look_hot = (LinearLayout) layout.findViewById(R.id.linear_look_hot);
        LinearLayout llyt_look_new = (LinearLayout) layout.findViewById(R.id.linear_look_new);
        llyt_look_recommendation.setOnClickListener(this);
        llyt_look_hot.setOnClickListener(this);
        llyt_look_new.setOnClickListener(this);

        // Size is fixed at 400 by 450 pixels, not scaled for screen density.
        popupWindow = new PopupWindow(layout, 400, 450);
        //设置popupWindow外边点击消失
        popupWindow.setFocusable(true);
        //设置该属性就可以让popupwindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        WindowManager manger = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Shifts the popup left by its width minus 50, so it extends leftward from the anchor.
        // Example: width 400 gives x offset -350, and the popup sits 40 pixels below the anchor.
        int xOffInDp = -popupWindow.getWidth() + 50;
        popupWindow.showAsDropDown(v, xOffInDp, 40);
    }

    private void init() {
        // Creates a new default metrics.
        metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // 获取当前屏幕的大小  
        windowManager.getDefaultDisplay().getMetrics(metric);
        //通过实例化得到具体的监听的配置信息  
        viewConfiguration = ViewConfiguration.get(CommunityFragmentOne.this);
        // Only onFling returns anything other than false; the other callbacks are empty so the
        // detector stays passive.
        mDetector = new GestureDetector(CommunityFragmentOne.this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The first event of a fling can be null when the detector never saw its down
                // event, so that case is rejected before any coordinates are read.
                if (e1 == null || e2 == null) {
                    return false;
                }
                if (isScrollToBottom()) {
                    // 判断垂直方向的移动距离
                    if (e1.getY() - e2.getY() < viewConfiguration.getScaledTouchSlop()) {
                        // 移动距离不足
                    } else if (Math.abs(velocityY) < viewConfiguration.getScaledMinimumFlingVelocity()) {
                        //  判断滑动的速度
                    } else {
                        // 在底部向上快速滑动
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the offline notice each time the screen returns to the foreground.
        viewChange();
    }

    void viewChange() {
        // netTipLin stays null until initView has found it, and it is never found when the intent
        // had no extras.
        if (netTipLin == null) {
            return;
        }
        // The notice is shown only while the network check reports no connection.
        if (ApiClient.isNetworkAvailable(this)) {
            netTipLin.setVisibility(View.GONE);
        } else {
            netTipLin.setVisibility(View.VISIBLE);
        }
    }

    private void getData() {
        // The controller and its callback are created once; later calls reuse them and only send a
        // new request with the current paging fields.
        if (mCommunityListController == null) {
            mCommunityListController = new SubjectArticleList(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String s) {
                    // 解析数据
                    CommunityBean cb = JsonUtils.fromJson(s, CommunityBean.class);
                    //满一页才允许上拉
                    if (cb.getData() != null && cb.getData().size() == AppConstants.PAGE_SIZE) {
                        pullfalg = true;
                    } else {
                        pullfalg = false;
                    }
                    if (cb.getData() != null) {
                        //重新加载布局
                        if (!isPullData) {
                            floorLin.removeAllViews();
                        }
                        LogUtils.log("-----》" + cb.getData());
                        for (int i = 0; i < cb.getData().size(); i++) {
                            final CommunityItem item = cb.getData().get(i);
                            final View floor = buildFloor(item);
                            floorLin.addView(floor);
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int flag, String msg) {
                    ToastUtils.show(CommunityFragmentOne.this, msg);
                    // Undoes the increment from a failed load-more so the next pull-up asks for
                    // the same page again; page 0 is never decremented.
                    if (isPullData && pageStartNum > 0) {
                        pageStartNum--;
                    }
                }
            });
        }
        // Sends pageStartNum, pageSize, orderFlag and subjectId as they stand at call time, so
        // callers set those fields before calling.
        mCommunityListController.loadArticleListBySubject(pageStartNum, pageSize, orderFlag, subjectId);
    }

    private View buildFloor(final CommunityItem floorItem) {
        // Builds one list row for an article; it depends on layoutParamsOne, layoutParamsTwo and
        // options having been set in initView.
        final View floor = LayoutInflater.from(this).inflate(R.layout.listitem_community_floor, null);
        TextView tv_item_ContentStr = (TextView) floor.findViewById(R.id.tv_item_content);
        ImageView img_floor = (ImageView) floor.findViewById(R.id.floorImg);
        TextView tv_Recommend = (TextView) floor.findViewById(R.id.descriptionTv1);
        TextView tv_sbujectName = (TextView) floor.findViewById(R.id.descriptionTv2);
        TextView tv_item_praiseCount = (TextView) floor.findViewById(R.id.tv_push_praise);
        TextView tv_update_time = (TextView) floor.findViewById(R.id.tv_update_time);

        LinearLayout llyt_right_img = (LinearLayout) floor.findViewById(R.id.llyt_right_img);
        LinearLayout llyt_center_img = (LinearLayout) floor.findViewById(R.id.llyt_center_img);
        LinearLayout llyt_center_img_one = (LinearLayout) floor.findViewById(R.id.llyt_center_img_one);
        LinearLayout llyt_center_img_two = (LinearLayout) floor.findViewById(R.id.llyt_center_img_two);
        LinearLayout llyt_center_img_three = (LinearLayout) floor.findViewById(R.id.llyt_center_img_three);

        ImageView img_floor_one = (ImageView) floor.findViewById(R.id.floor_center_img_one);
        ImageView img_floor_two = (ImageView) floor.findViewById(R.id.floor_center_img_two);
        ImageView img_floor_three = (ImageView) floor.findViewById(R.id.floor_center_img_three);

        // All image containers start hidden, and only the ones matching the thumbnail count are
        // shown again below.
        llyt_right_img.setVisibility(View.GONE);
        llyt_center_img.setVisibility(View.GONE);
        llyt_center_img_one.setVisibility(View.GONE);
        llyt_center_img_two.setVisibility(View.GONE);
        llyt_center_img_three.setVisibility(View.GONE);
        //标题
        tv_item_ContentStr.setText(floorItem.getTitle() == null ? "" : floorItem.getTitle().trim());
        //是否推荐
        if (floorItem.getIsRecommend() == 0) {
            tv_Recommend.setVisibility(View.GONE);
        } else {
            tv_Recommend.setText("推荐");
            tv_Recommend.setBackgroundResource(R.drawable.item_flag_community_red);
        }
        //主题
        if (floorItem.getSubjectId() == 95) {
            tv_sbujectName.setText("漫谈");
            tv_sbujectName.setTextColor(Color.parseColor("#89BAD5"));
            tv_sbujectName.setBackgroundResource(R.drawable.item_flag_community_blue);
        } else if (floorItem.getSubjectId() == 96) {
            tv_sbujectName.setText("喵眼");
            tv_sbujectName.setTextColor(Color.parseColor("#FD8739"));
            tv_sbujectName.setBackgroundResource(R.drawable.item_flag_community_yellow);
        } else if (floorItem.getSubjectId() == 97) {
            tv_sbujectName.setText("理财");
            tv_sbujectName.setTextColor(Color.parseColor("#6ED665"));
            tv_sbujectName.setBackgroundResource(R.drawable.item_flag_community_green);
        } else {
            tv_sbujectName.setVisibility(View.GONE);
        }
        //时间
        tv_update_time.setText("" + floorItem.getCreateTimeStr());
        //点赞数
        tv_item_praiseCount.setText("" + floorItem.getPraiseCount());
        //缩略图
        if (floorItem.getThumbnailCount().equals("1")) {
            //一张图
            llyt_right_img.setVisibility(View.VISIBLE);
            // A single image sits in the right-hand container at the small size; two images use
            // the wider size, and three use the small size again.
            img_floor.setLayoutParams(layoutParamsOne);
        } else if (floorItem.getThumbnailCount().equals("2")) {
            //两张图
            llyt_center_img.setVisibility(View.VISIBLE);
            llyt_center_img_one.setVisibility(View.VISIBLE);
            llyt_center_img_two.setVisibility(View.VISIBLE);
            img_floor_one.setLayoutParams(layoutParamsTwo);
            img_floor_two.setLayoutParams(layoutParamsTwo);
        } else if (floorItem.getThumbnailCount().equals("3")) {
            //三张图
            llyt_center_img.setVisibility(View.VISIBLE);
            llyt_center_img_one.setVisibility(View.VISIBLE);
            llyt_center_img_two.setVisibility(View.VISIBLE);
            llyt_center_img_three.setVisibility(View.VISIBLE);
            img_floor_one.setLayoutParams(layoutParamsOne);
            img_floor_two.setLayoutParams(layoutParamsOne);
            img_floor_three.setLayoutParams(layoutParamsOne);
        }

        // Images are loaded by the attachment list's size, separately from the thumbnail count
        // above; a list of any size other than 1, 2 or 3 loads no images.
        final ArrayList<CommunityIconItem> icons = floorItem.getOmsAttachments();
        if (icons != null) {
            if (icons.size() == 1) {
                //一张图
                //用单例imageLoader按url加载图片
                ImageLoader.getInstance().displayImage(icons.get(0).getUrl(), img_floor, options);
            } else if (icons.size() == 2) {
                //两张图
                ImageLoader.getInstance().displayImage(icons.get(0).getUrl(), img_floor_one, options);
                ImageLoader.getInstance().displayImage(icons.get(1).getUrl(), img_floor_two, options);
            } else if (icons.size() == 3) {
                ImageLoader.getInstance().displayImage(icons.get(0).getUrl(), img_floor_one, options);
                ImageLoader.getInstance().displayImage(icons.get(1).getUrl(), img_floor_two, options);
                ImageLoader.getInstance().displayImage(icons.get(2).getUrl(), img_floor_three, options);
            }
        }

        // Tapping a row opens the web detail screen with the article id, a fixed page address and
        // the title shown there.
        floor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //传递文章id
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("title", "详情");
                bundle.putString("url", "https://app.example/appCommunity/articleDetail.htm");
                bundle.putInt("articleId", floorItem.getId());
                intent.setClass(CommunityFragmentOne.this, WebviewCommunityDetail.class);
                intent.putExtras(bundle);
                startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return floor;
    }

    @Override
    public FragmentManager getFragmentManager4View() {
        return getSupportFragmentManager();
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Attached to the pull-to-refresh view in initView; both callbacks end by calling
     * onRefreshComplete so the loading indicator is hidden again.
     */
    PullToRefreshBase.OnRefreshListener2<View> listener = new PullToRefreshBase.OnRefreshListener2<View>() {

        //刷新
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<View> refreshView) {
            // The label shows the current date and time in abbreviated form as the last refresh
            // time.
            String label = DateUtils
                    .formatDateTime(CommunityFragmentOne.this,
                            System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // 从第一页重新加载
            isPullData = false;
            pageStartNum = 0;
            getHomepageData();
            refreshScrollView.onRefreshComplete();
        }

        //加载
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<View> refreshView) {
            // Without a full previous page nothing is requested, but the indicator is still closed
            // below.
            if (pullfalg) {
                isPullData = true;
                pageStartNum++;
                getHomepageData();
            }
            refreshScrollView.onRefreshComplete();
        }
    };

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each menu row restarts at page 0 with its own orderFlag (1, 2 or 3), clears the current
        // floors at once, reloads, and then closes the popup.
        switch (v.getId()) {
            case R.id.linear_look_recommendation:
                pageStartNum = 0;
                //按照推荐的方式显示
                orderFlag = 1;
                if (floorLin != null) {
                    floorLin.removeAllViews();
                }
                getHomepageData();
                refreshScrollView.onRefreshComplete();
                popupWindow.dismiss();
                break;
            case R.id.linear_look_hot:
                pageStartNum = 0;
                orderFlag = 2;
                if (floorLin != null) {
                    floorLin.removeAllViews();
                }
                getHomepageData();
                refreshScrollView.onRefreshComplete();
                popupWindow.dismiss();
                break;
            case R.id.linear_look_new:
                pageStartNum = 0;
                orderFlag = 3;
                if (floorLin != null) {
                    floorLin.removeAllViews();
                }
                getHomepageData();
                refreshScrollView.onRefreshComplete();
                popupWindow.dismiss();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 某个tab的某个页面获取数据，
     */
    public void getHomepageData() {
        getData();
    }

    /**
     * Read by the fling detector; the value is true only when the last finger lift happened at the
     * bottom of the content.
     */
    public boolean isScrollToBottom() {
        return isScrollToBottom;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Reports the lifecycle event to the tracing engine before the normal post-create
        // handling.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Reports the start to the application-state monitor under this class's simple name before
        // the usual start handling.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    /**
     * On a broadcast it re-checks connectivity, but only while App.isActive is true, so the
     * offline notice is not touched otherwise.
     */
    class NetWorkChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (App.isActive) {
                viewChange();
            }

        }
    }
}
