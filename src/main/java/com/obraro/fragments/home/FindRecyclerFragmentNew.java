/*
 * Builds a discovery screen with a member header (name, growth value, level styling), two task
 * slots, a recent-activity banner, a four-entry shortcut grid, a credit-product grid and an
 * article list. refreshData is the single reload entry: it runs loadAllData, which starts the
 * task, activity, credit-product and article requests, and then fires the header request. Each
 * callback writes its own views when it returns and first checks that views are still bound. The
 * header response is kept in topData, and the grid and most link clicks read their URLs from it,
 * doing nothing while it is null. Scrolling fades the title bar in over scrollThreshold pixels and
 * flips isTitleLight, posting an event on each flip.
 */
package com.obraro.fragments.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.obraro.App;
import com.obraro.R;
import com.obraro.adapter.CommunityAdapter;
import com.obraro.adapter.ConvertProductAdapter;
import com.obraro.activitys.personal.claims.ActivityCenterListActivity;
import com.obraro.activitys.personal.claims.MyScoresActivity;
import com.obraro.activitys.personal.membercenter.MemberCenter;
import com.obraro.activitys.pre.Login;
import com.obraro.data.account.ShortcutEnterController;
import com.obraro.data.account.TaskCenterController;
import com.obraro.data.claims.ArticleList;
import com.obraro.data.account.sms.CreditRequest;
import com.obraro.data.account.sms.RecentActivityRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.response.CommunityBean;
import com.obraro.response.CommunityItem;
import com.obraro.response.FindTopDataResponse;
import com.obraro.response.ProductFloorItem;
import com.obraro.response.claims.CollectiveClaimsDetailResponseBean;
import com.obraro.response.claims.HomeRecommendBean;
import com.obraro.response.zq.CreditProducts;
import com.obraro.response.zq.FindRecentActivityItem;
import com.obraro.response.zq.FindTaskBean;
import com.obraro.response.zq.HomeProductsItem;
import com.obraro.utils.AppConstants;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.PrefsUtils;
import com.obraro.utils.StatusBarUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.WeakHandler;
import com.obraro.widgets.HeightExpendListView;
import com.obraro.widgets.NestedScrollView;
import com.obraro.widgets.custom.CircleImageView;
import com.obraro.widgets.custom.MyGridView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * desc 发现页
 */
public class FindRecyclerFragmentNew extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView; ButterKnife's unbind sets the bound view
     * fields back to null, which is what the null checks at the top of the request callbacks
     * detect.
     */
    Unbinder unbinder;
    @BindView(R.id.swipeLayout_findfragmentnew_top)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Sent to messageHandler when the header response arrives; the handler then stops the
     * pull-to-refresh spinner 200 ms later.
     */
    public static final int MSG_REFRESH_DONE = 10;
    @BindView(R.id.refreshScrollView_find)
    NestedScrollView refreshScrollView;
    @BindView(R.id.gv_boutiqueexchange)
    MyGridView gv_boutiqueexchange;
    @BindView(R.id.heightExpendListView_classroom)
    HeightExpendListView heightExpendListView_classroom;

    @BindView(R.id.iv_activity) ImageView iv_activity;
    /**
     * Indexed by member level minus one, so level "3" uses index 2; the five entries cover levels
     * "1" to "5", and the first two use the same ring drawable.
     */
    private final int[] levelBackgrounds = new int[]{
            R.drawable.bg_circle_edge_a2a7b4, R.drawable.bg_circle_edge_a2a7b4, R.drawable.bg_circle_edge_caa52c,
            R.drawable.bg_circle_edge_9fa4b2, R.drawable.bg_circle_edge_a0a5b3};
    @BindView(R.id.ic1) ImageView ic1;
    @BindView(R.id.ic2) ImageView ic2;
    @BindView(R.id.tvtask01) TextView tvtask01;
    @BindView(R.id.tvtask02) TextView tvtask02;
    @BindView(R.id.tvtask01_des) TextView tvtask01Des;
    @BindView(R.id.tvtask02_des) TextView tvtask02Des;
    @BindView(R.id.btn_task01)TextView btn_task01;
    @BindView(R.id.btn_task02)TextView btn_task02;
    @BindView(R.id.headIcon) CircleImageView headIcon;
    @BindView(R.id.tv01)TextView tv01;
    @BindView(R.id.tv03) TextView tv03;
    @BindView(R.id.tv04) TextView tv04;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.ll_top_memberCenter)
    LinearLayout ll_top_memberCenter;//上面我的等级部分背景
    @BindView(R.id.ivstar_level)ImageView ivstar_level;//等级图标
    @BindView(R.id.tv_findmoretask)TextView tv_findmoretask;
    @BindView(R.id.rl_yaoqinghaoyou)RelativeLayout rl_yaoqinghaoyou; // 邀请好友
    @BindView(R.id.tv_invite)
    TextView tvInvite; // 邀请好友
    @BindView(R.id.tv_invite2)
    TextView tvInvite2; // 邀请好友
    @BindView(R.id.rl_jifenchoujiang)RelativeLayout rl_jifenchoujiang;
    @BindView(R.id.tv_findmoreclassroom)TextView tv_findmoreclassroom;
    @BindView(R.id.line_shuxian)View line_shuxian;
    @BindView(R.id.line_hengxian)View line_hengxian;
    @BindView(R.id.top_bottom_line)
    View top_bottom_line;
    @BindView(R.id.find_change_dev)
    View find_change_dev;
    @BindView(R.id.noMoreTask1)
    TextView noMoreTask1;
    @BindView(R.id.noMoreTask2)
    TextView noMoreTask2;
    @BindView(R.id.tv_findmoreactivity)
    TextView tv_findmoreactivity;
    @BindView(R.id.rl_02)
    RelativeLayout rl_02;
    @BindView(R.id.gd_view)
    MyGridView gd_view;
    @BindView(R.id.rl_01)
    RelativeLayout rl_01;
    @BindView(R.id.bindCardRe)
    RelativeLayout bindCardRe;
    @BindView(R.id.regRe)
    RelativeLayout regRe;
    @BindView(R.id.rl_caifuketang)
    RelativeLayout rl_caifuketang;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_findrecycle_new;
    }

    int statusBarHeight ;
    @Override
    public void initView() {

        LinearLayout titleWrapperLin = (LinearLayout) getView().findViewById(R.id.titleWrapperLin);
        // When the status bar can be drawn over, its height is added to the title's top padding so
        // the title content sits below it; e.g. top padding 10 px with a 72 px status bar becomes
        // 82 px. Otherwise statusBarHeight stays 0, which also applies to the topBg height below.
        if(StatusBarUtils.isSupported()){
            statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);//获取状态栏高度
            int paddingLeft = titleWrapperLin.getPaddingLeft();
            int paddingTop = titleWrapperLin.getPaddingTop();
            int paddingRight = titleWrapperLin.getPaddingRight();
            int paddingBottom = titleWrapperLin.getPaddingBottom();
            titleWrapperLin.setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom);
        }

        // Used only for the avatar in the header callback; the same placeholder shows while
        // loading, for an empty URL and on failure, and RGB_565 stores two bytes per pixel instead
        // of four.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_miaoxiaoxin)
                .showImageForEmptyUri(R.drawable.ic_miaoxiaoxin)
                .showImageOnFail(R.drawable.ic_miaoxiaoxin)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true).build();

        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topBg.getLayoutParams();
        // The top background covers the 44 dp title plus the status bar; e.g. at density 3 with a
        // 72 px bar, 132 + 72 = 204 px.
        topParams.height = DensityUtils.dp2px(44) + statusBarHeight;
        topBg.setLayoutParams(topParams);

        refreshScrollView.addOnScrollListener(new NestedScrollView.OnScrollListener() {
            @Override
            public void onScrolled(android.support.v4.widget.NestedScrollView nestedScrollView, int i, int i1) {
                // Reads the current offset from the view itself rather than from the callback's
                // arguments.
                int scrollY = refreshScrollView.getScrollY();
                if(scrollY < scrollThreshold){
                    // scrollY*100/scrollThreshold is integer division, so alpha moves in
                    // hundredths; e.g. with a 360 px threshold and scrollY 90, 9000/360 = 25,
                    // giving alpha 0.25.
                    double  scanAlpha = (Math.round(scrollY*100/scrollThreshold))/100.0;
                    ViewCompat.setAlpha(titleBg, (float) scanAlpha);
                    ViewCompat.setAlpha(top_bottom_line, (float) scanAlpha);
                    // Below half the threshold the title text is white over a mostly transparent
                    // bar; the event is posted only when isTitleLight actually changes, so one
                    // crossing gives one post rather than one per scroll frame.
                    if(scrollY < scrollThreshold/2){
                        if(isTitleLight){
                        }else{
                            isTitleLight = true;
                            EventBus.getDefault().post("refresh_statusbar");
                        }
                        titleTv.setTextColor(activity.getResources().getColor(R.color.white));
                    }else{
                        // Between half and the full threshold the text turns dark, and the flag is
                        // cleared with a single event post on the change.
                        if(isTitleLight){
                            isTitleLight = false;
                            EventBus.getDefault().post("refresh_statusbar");
                        }
                        titleTv.setTextColor(activity.getResources().getColor(R.color.text_333333));
                    }
                }else{
                    // Past the threshold the bar and divider are made fully opaque and the flag is
                    // cleared; no event is posted and the text colour keeps whatever the last
                    // in-range frame set.
                    isTitleLight = false;
                    ViewCompat.setAlpha(titleBg, 1);
                    ViewCompat.setAlpha(top_bottom_line, 1);
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_229EFF);
        // A pull gesture reloads every section through the same path as the first load.
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        // The request callbacks write into these adapters, so they must exist before any request
        // returns.
        boutiqueAdapter = new ConvertProductAdapter(activity);
        classroomAdapter = new CommunityAdapter(activity);
        gridAdapter = new GridAdapter();
        gd_view.setAdapter(gridAdapter);
        gd_view.setOnItemClickListener(gridItemClickListener);

        // OnClickListener
        iv_activity.setOnClickListener(new ClickHandler());
        tv_findmoreactivity.setOnClickListener(new ClickHandler());
        tv_findmoretask.setOnClickListener(new ClickHandler());
        rl_jifenchoujiang.setOnClickListener(new ClickHandler());
        rl_yaoqinghaoyou.setOnClickListener(new ClickHandler());
        gv_boutiqueexchange.setAdapter(boutiqueAdapter);
        tv_findmoreclassroom.setOnClickListener(new ClickHandler());
        heightExpendListView_classroom.setAdapter(classroomAdapter);
        ll_top_memberCenter.setOnClickListener(new ClickHandler());
    }

    /**
     * Dispatches on the clicked view's id; it holds no state, so a fresh instance per view behaves
     * the same as a shared one. The URL cases read topData at click time.
     */
    class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_yaoqinghaoyou:
                    if (topData != null) {
                        IntentUtils.openUrl(activity, StringUtils.nullToEmpty(topData.getInviteFriendUrl()));
                    }
                    break;
                case R.id.rl_jifenchoujiang:
                    if (topData != null) {
                        IntentUtils.openUrl(activity, StringUtils.nullToEmpty(topData.getSignEveryDayUrl()));
                    }
                    break;
                case R.id.tv_findmoretask:
                    if (topData != null) {
                        IntentUtils.openUrl(activity, StringUtils.nullToEmpty(topData.getTaskCenterUrl()));
                    }
                    break;
                case R.id.tv_findmoreactivity:
                    // Records an analytics event, then opens the activity list screen; unlike the
                    // URL cases it does not need topData.
                    com.umeng.analytics.MobclickAgent.onEvent(activity,"d_10010  ");
                    IntentUtils.startNewActivity(activity, ActivityCenterListActivity.class);
                    break;
                case R.id.iv_activity://打开活动链接
                    // recentActivity stays null until initDialog's callback parses a banner, and
                    // is set back to null when a response fails to parse.
                    if(recentActivity!=null){
                        IntentUtils.openUrl(activity,recentActivity.getActivityLinkUrl());
                    }
                    break;
                case R.id.tv_findmoreclassroom:
                    if (topData != null) {
                        IntentUtils.openUrl(activity, StringUtils.nullToEmpty(topData.getTreasureLessonUrl()));
                    }
                    break;
                case R.id.ll_top_memberCenter:
                    // When logged in, the whole header response is passed to the member center as
                    // a serializable extra under "topDataResponse"; when not, the login screen
                    // opens whether or not topData has arrived.
                    if (App.isOnline()) {
                        if (topData != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("topDataResponse", topData);
                            IntentUtils.startActivity(activity, MemberCenter.class, bundle);
                        }
                    } else {
                        IntentUtils.startActivity(activity, Login.class);
                    }
                    break;
                // tv_name gets this handler only in the guest branches of the header callback,
                // where it is also made clickable.
                case R.id.tv_name:
                    IntentUtils.startActivity(activity, Login.class);
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Created on the first task load and reused for every later refresh.
     */
    private TaskCenterController taskListRequest;
    /**
     * Replaced by each non-empty header response; the grid and most link clicks read their URLs
     * from it.
     */
    private FindTopDataResponse topData;//按钮链接地址
    private DisplayImageOptions displayOptions;
    private ArrayList<FindTaskBean> taskList;


    @Override
    public void initData() {
        // First load; onResume reloads only after a pause, so the first display does not request
        // everything twice.
        refreshData(true);
        isPaused = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from another screen, such as login or the member center, reloads all sections
        // so the header reflects the new state.
        if(isPaused){
            refreshData(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }
    //下拉刷新调整接口
    private ShortcutEnterController topDataRequest;

    /**
     * Starts the section requests first, then the header request; the controller is created once
     * and each later call only re-sends the request.
     */
    protected void refreshData(boolean isShowDialog) {
        loadAllData();

        if (topDataRequest == null)
            topDataRequest = new ShortcutEnterController(activity, new DataCallback() {

                @Override
                public void onGetDataSuccess(String responeData) {
                    // A null bound view means the view was destroyed before the response came
                    // back, so nothing is touched.
                    if (mSwipeRefreshLayout == null) return;
                    // Posted before the body is checked, so the spinner stops even when the
                    // response is empty; an empty body leaves the whole header as it was.
                    messageHandler.sendEmptyMessage(MSG_REFRESH_DONE);
                    if (!StringUtils.isEmpty(responeData)) {
                        topData = JsonUtils.fromJson(responeData, FindTopDataResponse.class);
                        if (topData != null) {
                            // Login state, not the response content, decides between the member
                            // display and the guest display.
                            if (App.isOnline()) {
                                tv_name.setClickable(false);
                                tv_name.setText(StringUtils.nullToEmpty(topData.getShowName()));
                                tv01.setText(StringUtils.nullToEmpty(topData.getGrowthValue()));
                                tv04.setText(StringUtils.nullToEmpty(topData.getLevelCN()));

                                if (!StringUtils.isEmpty(topData.getHeadPortraitUrl())) {
                                    ImageLoader.getInstance().displayImage(topData.getHeadPortraitUrl(), headIcon, displayOptions);
                                } else {
                                    headIcon.setImageResource(R.drawable.ic_miaoxiaoxin);
                                }
                                // Levels "1" to "5" each set background, star icon, divider
                                // colours and avatar ring; any other value, including empty,
                                // leaves the previous styling in place. Levels 1 and 2 share the
                                // silver background and lines and differ only in the star icon and
                                // ring index.
                                String levelStr = StringUtils.nullToEmpty(topData.getLevel());
                                if (levelStr.equals("1")) {//一级 普通
                                    ll_top_memberCenter.setBackground(activity.getResources().getDrawable(R.drawable.img_membercenter_bg_baiyin));
                                    ivstar_level.setImageResource(R.drawable.ic_level_putong);
                                    line_shuxian.setBackgroundColor(activity.getResources().getColor(R.color.line_baiyin));
                                    line_hengxian.setBackgroundColor(activity.getResources().getColor(R.color.line_baiyin));

                                    headRe.setBackgroundResource(levelBackgrounds[0]);
                                } else if (levelStr.equals("2")) {
                                    ll_top_memberCenter.setBackground(activity.getResources().getDrawable(R.drawable.img_membercenter_bg_baiyin));
                                    ivstar_level.setImageResource(R.drawable.ic_level_baiyin);
                                    line_shuxian.setBackgroundColor(activity.getResources().getColor(R.color.line_baiyin));
                                    line_hengxian.setBackgroundColor(activity.getResources().getColor(R.color.line_baiyin));
                                    headRe.setBackgroundResource(levelBackgrounds[1]);
                                } else if (levelStr.equals("3")) {
                                    ll_top_memberCenter.setBackground(activity.getResources().getDrawable(R.drawable.img_membercenter_bg_huangjin));
                                    ivstar_level.setImageResource(R.drawable.ic_level_huangjin);
                                    line_shuxian.setBackgroundColor(activity.getResources().getColor(R.color.line_huangjin));
                                    line_hengxian.setBackgroundColor(activity.getResources().getColor(R.color.line_huangjin));
                                    headRe.setBackgroundResource(levelBackgrounds[2]);
                                } else if (levelStr.equals("4")) {
                                    ll_top_memberCenter.setBackground(activity.getResources().getDrawable(R.drawable.img_membercenter_bg_bojin));
                                    ivstar_level.setImageResource(R.drawable.ic_level_bojin);
                                    line_shuxian.setBackgroundColor(activity.getResources().getColor(R.color.line_bojin));
                                    line_hengxian.setBackgroundColor(activity.getResources().getColor(R.color.line_bojin));
                                    headRe.setBackgroundResource(levelBackgrounds[3]);
                                } else if (levelStr.equals("5")) {
                                    ll_top_memberCenter.setBackground(activity.getResources().getDrawable(R.drawable.img_membercenter_bg_zuanshi));
                                    ivstar_level.setImageResource(R.drawable.ic_level_zuanshi);
                                    line_shuxian.setBackgroundColor(activity.getResources().getColor(R.color.line_zuanshi));
                                    line_hengxian.setBackgroundColor(activity.getResources().getColor(R.color.line_zuanshi));
                                    headRe.setBackgroundResource(levelBackgrounds[4]);
                                }

                            } else {
                                // Guest display: growth shows "0", the level text prompts login,
                                // and the name becomes a clickable link to the login screen with
                                // the ordinary-level styling.
                                tv01.setText(StringUtils.nullToEmpty("0"));
                                tv04.setText("登录查看");

                                tv_name.setText("登录/注册");
                                tv_name.setClickable(true);
                                tv_name.setOnClickListener(new ClickHandler());
                                headIcon.setImageResource(R.drawable.ic_miaoxiaoxin);
                                ll_top_memberCenter.setBackground(activity.getResources().getDrawable(R.drawable.img_membercenter_bg_baiyin));
                                ivstar_level.setImageResource(R.drawable.ic_level_putong);

                                line_shuxian.setBackgroundColor(activity.getResources().getColor(R.color.line_baiyin));
                                line_hengxian.setBackgroundColor(activity.getResources().getColor(R.color.line_baiyin));
                            }
                        } else {
                            // Same guest display when a non-empty body does not parse into a
                            // header object.
                            tv01.setText(StringUtils.nullToEmpty("0"));
                            tv04.setText("登录查看");
                            tv_name.setText(StringUtils.nullToEmpty("登录/注册"));
                            tv_name.setClickable(true);
                            tv_name.setOnClickListener(new ClickHandler());
                            headIcon.setImageResource(R.drawable.ic_miaoxiaoxin);
                            ll_top_memberCenter.setBackground(activity.getResources().getDrawable(R.drawable.img_membercenter_bg_baiyin));
                            ivstar_level.setImageResource(R.drawable.ic_level_putong);

                            line_shuxian.setBackgroundColor(activity.getResources().getColor(R.color.line_baiyin));
                            line_hengxian.setBackgroundColor(activity.getResources().getColor(R.color.line_baiyin));
                        }
                    }


                }

                // A failed header request changes no views and does not post MSG_REFRESH_DONE; the
                // spinner is then stopped by the activity request's callbacks.
                @Override
                public void onGetDataFailed(int statusCode, String errorMsg) {

                }
            });
        topDataRequest.enterShortcut();
    }


    /**
     * Shows at most two tasks from the task-center list: an empty list hides both rows and shows
     * both "no more" hints, one task fills the first row, and two or more fill both. Any tasks
     * past the second are ignored. A body that does not parse leaves the slots as they were.
     */
    private void loadTaskList() {


        if (taskListRequest == null) {
            taskListRequest = new TaskCenterController(activity, new DataCallback() {
                @Override
                public void onGetDataSuccess(String responeData) {
                    // regRe is null once the views are unbound.
                    if (regRe == null) return;
                    if ((ArrayList<FindTaskBean>) JsonUtils.fromJsonList(responeData, FindTaskBean.class) != null) {
                        taskList = (ArrayList<FindTaskBean>) JsonUtils.fromJsonList(responeData, FindTaskBean.class);
                        if (taskList.size() == 0 || taskList == null) {
                            regRe.setVisibility(View.GONE);
                            bindCardRe.setVisibility(View.GONE);
                            noMoreTask1.setVisibility(View.VISIBLE);
                            noMoreTask2.setVisibility(View.VISIBLE);
                        } else if (taskList.size() == 1) {
                            regRe.setVisibility(View.VISIBLE);
                            bindCardRe.setVisibility(View.GONE);
                            noMoreTask1.setVisibility(View.GONE);
                            noMoreTask2.setVisibility(View.VISIBLE);

                            if (taskList.get(0) != null) {
                                Glide.with(activity).load(taskList.get(0).getIconUrl()).fitCenter().placeholder(R.drawable.icon_bg_grid_item).crossFade().into(ic1);
                                tvtask01.setText(StringUtils.nullToEmpty(taskList.get(0).getNameCn()));
                                tvtask01Des.setText(StringUtils.nullToEmpty(taskList.get(0).getPrizeName()));
                                btn_task01.setText(StringUtils.nullToEmpty(taskList.get(0).getStatusCN()));
                                // The button always shows the status label, but a click opens the
                                // task link only when status is "0"; taskList is read at click
                                // time, so the latest response's list is used.
                                btn_task01.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (StringUtils.nullToEmpty(taskList.get(0).getStatus()).equals("0")) {
                                            IntentUtils.openUrl(activity, StringUtils.nullToEmpty(taskList.get(0).getLink()));
                                        }
                                    }
                                });
                            }
                        } else if (taskList.size() >= 2) {
                            regRe.setVisibility(View.VISIBLE);
                            bindCardRe.setVisibility(View.VISIBLE);
                            noMoreTask1.setVisibility(View.GONE);
                            noMoreTask2.setVisibility(View.GONE);
                            if (taskList.get(0) != null) {
                                Glide.with(activity).load(taskList.get(0).getIconUrl()).fitCenter().placeholder(R.drawable.icon_bg_grid_item).crossFade().into(ic1);
                                tvtask01.setText(StringUtils.nullToEmpty(taskList.get(0).getNameCn()));
                                tvtask01Des.setText(StringUtils.nullToEmpty(taskList.get(0).getPrizeName()));
                                btn_task01.setText(StringUtils.nullToEmpty(taskList.get(0).getStatusCN()));
                                btn_task01.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (StringUtils.nullToEmpty(taskList.get(0).getStatus()).equals("0")) {
                                            IntentUtils.openUrl(activity, StringUtils.nullToEmpty(taskList.get(0).getLink()));
                                        }
                                    }
                                });
                            }
                            // Fills the second slot the same way as the first, from index 1.
                            if (taskList.get(1) != null) {
                                Glide.with(activity).load(taskList.get(1).getIconUrl()).fitCenter().placeholder(R.drawable.icon_bg_grid_item).crossFade().into(ic2);
                                tvtask02.setText(StringUtils.nullToEmpty(taskList.get(1).getNameCn()));
                                tvtask02Des.setText(StringUtils.nullToEmpty(taskList.get(1).getPrizeName()));
                                btn_task02.setText(StringUtils.nullToEmpty(taskList.get(1).getStatusCN()));
                                btn_task02.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (StringUtils.nullToEmpty(taskList.get(1).getStatus()).equals("0")) {
                                            IntentUtils.openUrl(activity, StringUtils.nullToEmpty(taskList.get(1).getLink()));
                                        }
                                    }
                                });
                            }
                        }

                    }
                }

                @Override
                public void onGetDataFailed(int statusCode, String errorMsg) {

                }
            });

        }
        taskListRequest.getTaskCenterList();
    }


    /**
     * The ring behind the avatar, styled per level in the header callback.
     */
    @BindView(R.id.headRe)
    RelativeLayout headRe;
    private ArrayList<CommunityItem> communityItems;

    private CreditRequest creditProductsRequest;

    /**
     * Rebuilds claimsList, then starts the activity, task, credit-product and article requests;
     * their responses may arrive in any order, and each one updates only its own section.
     */
    private void loadAllData() {
        claimsList.clear();
        // Two placeholder beans with item types 1 and 2 (i + 1 for i = 0 and 1).
        for (int i = 0; i < 2; i++) {
            CollectiveClaimsDetailResponseBean response = new CollectiveClaimsDetailResponseBean();
            response.setItemType_pri(i + 1);
            claimsList.add(response);
        }
        initDialog();
        loadTaskList();
        isOwnerActive();
        loadCommunity();
    }
    private ArrayList<CollectiveClaimsDetailResponseBean> claimsList = new ArrayList<>();




    /**
     * Loads the recent-activity banner. Unlike the other loaders it builds a new request object on
     * every call, and it re-enables pull-to-refresh. Both outcomes stop the spinner.
     */
    public void initDialog() {

        mSwipeRefreshLayout.setEnabled(true);
        activityRequest = new RecentActivityRequest(activity,new DataCallback() {
            @Override
            public void onGetDataSuccess(String responeData) {
                if (mSwipeRefreshLayout == null) return;
                mSwipeRefreshLayout.setRefreshing(false);
                PrefsUtils.getInstance();
                // The raw body is cached under the recent-activity key before it is checked, so an
                // empty response also overwrites the cached value.
                PrefsUtils.putValue(activity, AppConstants.RECENT_ACTIVITY_CACHE_KEY, responeData);
                if(!StringUtils.isEmpty(responeData)){
                    recentActivity = JsonUtils.fromJson(responeData, FindRecentActivityItem.class);
                    // A body that does not parse shows a network-busy toast and leaves
                    // recentActivity null, so tapping the banner does nothing.
                    if (recentActivity == null) {
                        ToastUtils.showShortRes(activity, R.string.net_busy);
                    } else {
                        Glide.with(activity).load(recentActivity.getActivityPicUrl()).placeholder(R.drawable.bg_gqjr_placeholder).crossFade().into(iv_activity);
                    }
                }
            }

            @Override
            public void onGetDataFailed(int statusCode, String errorMsg) {
                if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        activityRequest.loadRecentActivities();
    }

    RecentActivityRequest activityRequest;
    FindRecentActivityItem recentActivity;

    private boolean hasLoaded = false;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * After unbinding, the bound views are null, so callbacks that arrive late return at their
     * null checks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    ArticleList communityRequest;
    @BindView(R.id.ivtask01) ImageView ivtask01;
    @BindView(R.id.ivtask02) ImageView ivtask02;
    @BindView(R.id.leftIcon) ImageView leftIcon;
    @BindView(R.id.rightIcon) ImageView rightIcon;
    HomeRecommendBean homeRecommend;
    @BindView(R.id.topBg) View topBg;
    @BindView(R.id.titleBg)
    View titleBg;
    @BindView(R.id.titleTv)
    TextView titleTv; //title text
    @BindView(R.id.titleRel) RelativeLayout titleRel;
    @BindView(R.id.titleWrapperLin) LinearLayout titleWrapperLin;

    private ProductFloorItem productFloor;

    private boolean isPaused = false;

    /**
     * 180 dp in pixels, computed once at construction; e.g. density 3 gives 540 px, and the title
     * colour switches at half of that, 270 px.
     */
    final int scrollThreshold = DensityUtils.dp2px(180);

    /**
     * Public and static, so the value is shared by every instance and outlives any one fragment;
     * true while the title text is white.
     */
    public static boolean isTitleLight = true;


    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener(){
        @Override
        public void onRefresh() {
            refreshData(true);
        }
    };


    /**
     * Positions follow gridIcons and gridLabels order (0 activity center, 1 task center, 2 my
     * points, 3 wealth classroom); every position, including the native points screen at 2, does
     * nothing until topData has arrived.
     */
    AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if(topData != null){
                switch (i){
                    case 0:// 活动中心
                        IntentUtils.openUrl(activity, StringUtils.nullToEmpty(topData.getActivityCenterUrl()));
                        break;
                    case 1://任务中心
                        IntentUtils.openUrl(activity, StringUtils.nullToEmpty(topData.getTaskCenterUrl()));
                        break;
                    case 2://我的积分
                        IntentUtils.startActivity(activity, MyScoresActivity.class);
                        break;
                    case 3://财富课堂
                        IntentUtils.openUrl(activity, StringUtils.nullToEmpty(topData.getTreasureLessonUrl()));
                        break;
                }
            }
        }
    };

    // 刷新结束后延迟关闭下拉刷新
    WeakHandler messageHandler = new WeakHandler(new Handler.Callback() {
        // Delays closing the spinner by 200 ms through a post on the refresh view, and checks the
        // view again inside the runnable because it may be unbound during the delay.
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_REFRESH_DONE:
                    if (mSwipeRefreshLayout == null) break;
                    mSwipeRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }, 200);
                    break;
            }

            // Returning false reports the message as not handled by this callback.
            return false;
        }
    });

    private ConvertProductAdapter boutiqueAdapter;
    private CommunityAdapter classroomAdapter;
    /**
     * Replaced by the parsed list in showCreditProducts, so it is not always the list created
     * here.
     */
    private ArrayList<CreditProducts> creditProducts = new ArrayList<CreditProducts>();
    ArrayList<HomeProductsItem> homeProducts = new ArrayList<HomeProductsItem>();

    private GridAdapter gridAdapter;

    /**
     * Parallel to gridLabels: index i gives one cell's icon and label, and the count comes from
     * this array, so both arrays must keep the same length and the order the click switch expects.
     */
    private int[] gridIcons = {
            R.drawable.icon_huodongzhongxin,
            R.drawable.icon_renwuzhongxin,
            R.drawable.icon_wodejifen,
            R.drawable.icon_caifuketang
    };
    private String[] gridLabels = {
            "活动中心",
            "任务中心",
            "我的积分",
            "财富课堂"
    };

    /**
     * Fixed four-cell adapter over gridIcons and gridLabels; getItem returns the position itself
     * and every item id is 0.
     */
    class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return gridIcons.length;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;

            // Inflates and caches the two child views only for a new cell; recycled cells reuse
            // the holder stored in the view's tag.
            if (view == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(activity);
                view = inflater.inflate(R.layout.findnew_gridview_item, null);

                holder.iconView = (ImageView) view
                        .findViewById(R.id.grid_icon);
                holder.nameView = (TextView) view
                        .findViewById(R.id.grid_name);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.iconView.setImageResource(gridIcons[i]);
            holder.nameView.setText(gridLabels[i]);

            return view;
        }

        class ViewHolder {
            protected ImageView iconView;
            protected TextView nameView;
        }
    }


    /**
     * The article request is created once and reused. A successful parse replaces the classroom
     * list and shows the section; null data hides the section; a body that does not parse shows a
     * network-busy toast and leaves the list alone.
     */
    private void loadCommunity() {
        if (communityRequest == null) {
            communityRequest = new ArticleList(activity,new DataCallback() {
                @Override
                public void onGetDataSuccess(String responeData) {
                    if (rl_caifuketang == null) return;
                    CommunityBean responseBean = JsonUtils.fromJson(responeData, CommunityBean.class);
                    if (responseBean == null) {
                        ToastUtils.showShortRes(getActivity(), R.string.net_busy);
                    } else {
                        communityItems = responseBean.getData();
                        if(communityItems != null){
                            classroomAdapter.items.clear();
                            classroomAdapter.addItems(communityItems);
                            rl_caifuketang.setVisibility(View.VISIBLE);
                        }else{
                            // With no data array the existing adapter items are kept, only
                            // refreshed, while the whole section is hidden.
                            classroomAdapter.notifyDataSetChanged();
                            rl_caifuketang.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int statusCode, String errorMsg) {
                    // 请求失败
                    //网络错误提示
                    ToastUtils.showShort(activity, errorMsg);
                    // Failure shows the server's message and empties the list, but leaves the
                    // section's visibility unchanged.
                    classroomAdapter.items.clear();
                    classroomAdapter.notifyDataSetChanged();
                }
            });
        }

        communityRequest.loadArticles();
    }

    /**
     * Loads the credit-product list; the request object is created once, and every call sends
     * version "1.1".
     */
    public void isOwnerActive() {
        if (creditProductsRequest == null) {
            creditProductsRequest = new CreditRequest(activity,new DataCallback() {
                @Override
                public void onGetDataSuccess(String responeData) {
                    showCreditProducts(responeData);
                }

                @Override
                public void onGetDataFailed(int statusCode, String errorMsg) {

                }
            });
        }

        creditProductsRequest.loadCreditWithVersion("1.1");
    }

    /**
     * Returns at once if the hosting activity is finishing. An empty body empties the grid; a
     * non-empty body is parsed and padded to at least four entries; a body that does not parse
     * leaves the grid as it was.
     */
    protected void showCreditProducts(String responeData) {
        if (activity.isFinishing()) return;

        creditProducts.clear();
        if (!StringUtils.isEmpty(responeData)) {
            creditProducts = JsonUtils.fromJsonList(responeData, CreditProducts.class);
            if (creditProducts != null) {
                boutiqueAdapter.items.clear();
                // Pads with "coming soon" placeholder beans until four are present; e.g. one
                // product gets three fillers, while six products get none.
                while (creditProducts.size() < 4){
                    CreditProducts bean = new CreditProducts();
                    bean.setName("更多精彩!");
                    bean.setCostV("敬请期待!");
                    creditProducts.add(bean);
                }
                boutiqueAdapter.addItems(creditProducts);
            }
        } else {
            // 请求数据不成功
            boutiqueAdapter.items.clear();
            boutiqueAdapter.addItems(creditProducts);
        }
    }



}
