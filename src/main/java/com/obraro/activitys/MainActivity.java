/*
 * Hosts the app's four main screens in a ViewPager driven by a bottom navigator, and keeps the
 * pager, the navigator and the static tab index curRdoIndex in step through setCurrentTab. On
 * setup it registers with EventBus, starts a version check whose response may show an update
 * dialog and switch the API domain, and may open the gesture lock screen. Each resume may fetch an
 * activity pop-up and refreshes the update dot and the register banner. Results from child
 * screens, new intents and EventBus messages are routed back into setCurrentTab or into the home
 * and products fragments. The EventBus registration made in initView is released in onDestroy.
 */
package com.obraro.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obraro.ApiConfig;
import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.ApplicationManager;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.personal.account.GestureLock;
import com.obraro.activitys.personal.account.MessageCenterActivity;
import com.obraro.activitys.pre.RegistFist;
import com.obraro.data.account.PromRegisterController;
import com.obraro.data.account.VersionCheck;
import com.obraro.data.account.sms.ActivityRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.fragments.home.FindRecyclerFragmentNew;
import com.obraro.fragments.home.HomeFragment;
import com.obraro.fragments.home.UserCenterFragmentV4;
import com.obraro.fragments.products.ProductsRegularFragment;
import com.obraro.push.PushHelper;
import com.obraro.response.InstallApkMsg;
import com.obraro.response.RefreshMsg;
import com.obraro.response.UpdateAppResponse;
import com.obraro.response.user.ActivityWindowItem;
import com.obraro.utils.AppConstants;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.DialogUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.dialog.PrefsStore;
import com.obraro.widgets.BottomNavigatorView;
import com.obraro.widgets.custom.RegisterTipView;
import com.obraro.widgets.custom.RegisterTipView6888;
import com.obraro.widgets.custom.piechart.ActivityTipView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity2 implements BottomNavigatorView.OnBottomNavigatorViewItemClickListener {


    /**
     * Extra key read by doIntentData. Its values are the PAGE_ID_ constants below, which map to
     * pager positions 0 to 3 rather than being positions themselves: for example, 11 selects
     * position 1.
     */
    public static final String PARAM_NAME_PAGE_ID = "pageIndex";
    public static final int PAGE_ID_HOME = 10;
    public static final int PAGE_ID_PRODUCTS = 11;
    public static final int PAGE_ID_COMMUNITY = 12;
    public static final int PAGE_ID_USERCENTER = 13;

    /**
     * Page count shared by the adapter's getCount and the offscreen limit. With 4 pages the limit
     * is 3, so every page stays alive once it has been created.
     */
    private static final int investment_fragment_num = 4;

    public static final String BIND_BANK_CARD = "bindBankCard";
    private HomeFragment homeFragmentV2;
    private UserCenterFragmentV4 userFragmentV3;
    private com.obraro.fragments.products.ProductsRegularFragment productsFragment;
    private com.obraro.fragments.home.FindRecyclerFragmentNew mCommunityFragment;
    /**
     * Read only in getActivityData: 0 selects the register layout of the tip view, 1 selects the
     * gift layout, and any other value leaves the tip view untouched.
     */
    private static int flag = 0;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.registerTipView)
    RegisterTipView registerTipView;
    @BindView(R.id.registerTip6888View)
    RegisterTipView6888 registerTip6888View;
    /**
     * Millisecond timestamps for the double-back-to-exit check in onKeyDown. startTime begins at
     * 0, so the first press always falls outside the 2000 ms window.
     */
    public long startTime;
    public long endTime;
    private VersionCheck mCheckVersionController;
    private ActivityRequest activitywindowController;
    private PromRegisterController registerActivityController;
    private MainPagerAdapter mainPagerAdapter;
    /**
     * Update details copied from the version-check response and handed to the update dialog by
     * showNoticeDialog. They stay null until an update is reported.
     */
    private String version_name;
    private String update_content;
    private String down_url;
    private String down_name;
    /**
     * Preference store named "tipShowTimes". It holds the last pop-up link under "linkUrl" and its
     * display count under "showTimes".
     */
    private PrefsStore SharedPrefUtil;
    @BindView(R.id.activitywindow)
    ActivityTipView activitywindow;
    private int current_version;
    @BindView(R.id.bottomNavigatorView)
    BottomNavigatorView bottomNavigatorView;

    /**
     * Static flag. It is true while the activity is paused or while the user drags the pager, and
     * false after resume or once a drag starts settling.
     */
    public static boolean inPause = false;
    @BindView(R.id.pointImg)
    ImageView pointImg;

    public static final int REQUEST_CODE_HOME_2_RISK_EVALUATION = 300;
    /**
     * Static index of the selected tab. setCurrentTab ignores a request equal to it. Because the
     * field is static it outlives this activity, which is why initView resets it before selecting
     * tab 0.
     */
    public static int curRdoIndex = 0;
    public static final int REQUEST_CODE_GESTURELOCK = 1003;

    @Override
    protected int getContentView() {
        return R.layout.layout_main;
    }

    @Override
    public void onBottomNavigatorViewItemClick(int position, View view) {
        setCurrentTab(position, true);
    }

    @Override
    public void initView() {
        super.initView();

        EventBus.getDefault().register(this);
        hideTitle();
        getVersionInfo();

        SharedPrefUtil = new PrefsStore(this, "tipShowTimes");
        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        // With four pages this keeps the three neighbours of the current page attached, so
        // switching tabs never recreates a fragment view.
        viewpager.setOffscreenPageLimit(investment_fragment_num - 1);
        viewpager.setAdapter(mainPagerAdapter);
        // Swipes feed back into setCurrentTab. When the page change came from setCurrentTab
        // itself, curRdoIndex already equals the page, so the call returns at once and no loop
        // forms.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                setCurrentTab(i, true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Dragging marks the pager as busy; the flag clears once the pager starts
                // settling, not when it becomes idle.
                if (i == ViewPager.SCROLL_STATE_DRAGGING) {
                    inPause = true;
                } else if (i == ViewPager.SCROLL_STATE_SETTLING) {
                    inPause = false;
                }

            }
        });


        if (bottomNavigatorView != null) {
            bottomNavigatorView.setOnBottomNavigatorViewItemClickListener(this);
        }
        // Resets the static index first, so a value left over from an earlier instance cannot make
        // later setCurrentTab(0) calls look like no-ops.
        curRdoIndex = 0;
        bottomNavigatorView.select(0);
        //启动锁屏
        if (App.isOnline() && App.isOpenGesture()) {
            // App.pending, when set, suppresses the lock screen. Type 3 is passed to GestureLock,
            // and its result returns to onActivityResult under REQUEST_CODE_GESTURELOCK, where
            // nothing further is done.
            if (!App.pending) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                IntentUtils.startActivityForResult(this, GestureLock.class, bundle, REQUEST_CODE_GESTURELOCK);
            }
        }

        // Positions the update dot over the bottom navigator once the views are bound.
        locNewFlag();
    }

    /**
     * 获取渠道信息,友盟统计后台使用
     */
    private String getChannel(Context context) {
        // Stays the empty string when the package lookup throws NameNotFoundException.
        String channel = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return channel;
    }


    /**
     * 设置新人活动的位置
     */
    private void locNewFlag() {
        // The margin is half of one of the four equal tab widths minus 20 dp. Example: a 1080 px
        // screen gives itemWidth 270; at density 3, 135 - 60 = 75 px, which is passed as the third
        // margin value, with 38 dp as the fourth.
        int screenWidth = DensityUtils.getScreenWidth();
        int itemWidth = screenWidth / 4;
        int margin = itemWidth / 2 - DensityUtils.dp2px(20);
        try {
            DensityUtils.setMargins(pointImg, 0, 0, margin, DensityUtils.dp2px(38));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 切换标签
     *
     * @param index
     * @param isSmooth
     */
    private void setCurrentTab(int index, boolean isSmooth) {
        // The index is stored before anything else, so the status bar mode and the echo from
        // onPageSelected both see the new tab.
        if (index != curRdoIndex) {
            curRdoIndex = index;
            refreshStatusBarTvColor();
            bottomNavigatorView.select(index);
            viewpager.setCurrentItem(index, isSmooth);
            // Broadcasts a RefreshMsg carrying the new index to every EventBus subscriber.
            RefreshMsg refreshMsg = new RefreshMsg();
            refreshMsg.setIndex(index);
            EventBus.getDefault().post(refreshMsg);
            // Each of tabs 0 to 3 records its own analytics event; other indices record none.
            if (index == 0) {
                // 首页的统计
                MobclickAgent.onEvent(this, "b_10005");
            } else if (index == 1) {
                // 产品的统计
                MobclickAgent.onEvent(this, "b_10006");
            } else if (index == 2) {
                // 发现的统计
                MobclickAgent.onEvent(this, "b_10007");
            } else if (index == 3) {
                // 账户的统计
                MobclickAgent.onEvent(this, "b_10008");
            }
        }
    }

    /**
     * Tab 3 always uses light mode, tab 2 follows FindRecyclerFragmentNew.isTitleLight, and every
     * other tab uses dark mode. This also reruns on the "refresh_statusbar" message, so tab 2
     * tracks changes to its title.
     */
    private void refreshStatusBarTvColor() {
        if (curRdoIndex == 3 || curRdoIndex == 2) {
            if (curRdoIndex == 3) {
                setStatusbarLightMode();
            } else {
                if (FindRecyclerFragmentNew.isTitleLight) {
                    setStatusbarLightMode();
                } else {
                    setStatusbarDarkMode();
                }

            }
        } else {
            setStatusbarDarkMode();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Public entry point that moves to the products tab with a smooth scroll.
     */
    public void switchToProduct() {
        setCurrentTab(1, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK, goes to home when App.isFirstIn() is true and to the account tab
        // otherwise; other result codes are ignored.
        if (requestCode == 8888) {
            if (resultCode == RESULT_OK) {
                if (App.isFirstIn()) {
                    setCurrentTab(0, true);
                } else {
                    setCurrentTab(3, true);
                }
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            setCurrentTab(0, true);
        } else if (requestCode == REQUEST_CODE_GESTURELOCK) {
            if (resultCode == RESULT_OK) {
                //不做处理
            }
        } else if (requestCode == 101 && resultCode == 102) {
            setCurrentTab(1, true);
            if (productsFragment != null) {
                productsFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == REQUEST_CODE_HOME_2_RISK_EVALUATION) {
            // After recreation, FragmentPagerAdapter reuses the fragments the manager restored
            // without calling getItem, so this field can be null. It is then recovered by scanning
            // the attached fragments; if several match, the last HomeFragment found is kept.
            if (homeFragmentV2 == null) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments != null) {
                    for (Fragment f : fragments) {
                        if (f instanceof HomeFragment) {
                            homeFragmentV2 = (HomeFragment) f;
                        }
                    }
                }
            }
            if (homeFragmentV2 != null) {
                homeFragmentV2.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 2002 && resultCode == RESULT_OK) {
            IntentUtils.startActivity(this, MessageCenterActivity.class);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        inPause = false;
        // App.getOnlineFlag gates the pop-up request. Only the success callback clears the flag,
        // so a failed request is retried on the next resume.
        if (App.getOnlineFlag()) {
            // 判断是否有活动窗口
            getIsHaveactivitywindow();
        }

        // Resyncs push state on every resume.
        PushHelper.syncPushState();

        showRedCircle();
        // The RegisterTipView6888 banner is shown only when the user is online and App.isFirstIn()
        // is true; otherwise it is removed from layout.
        if (App.isOnline() && App.isFirstIn()) {
            if (registerTip6888View != null) {
                registerTip6888View.setVisibility(View.VISIBLE);
            }
        } else {
            if (registerTip6888View != null) {
                registerTip6888View.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because doIntentData reads getIntent() and would otherwise
        // see the launch intent's extras.
        setIntent(intent);
        doIntentData();
    }

    /**
     * 处理Intent传递的数据
     */
    public void doIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //刷新首页
            if (bundle.getBoolean("fromPush") && homeFragmentV2 != null) {
                homeFragmentV2.refreshAll();
            }
            //切换主页
            int pageIndex = bundle.getInt(PARAM_NAME_PAGE_ID);
            switch (pageIndex) {
                case PAGE_ID_HOME:
                    //切换到首页
                    setCurrentTab(0, false);
                    break;
                case PAGE_ID_PRODUCTS:
                    //切换到产品
                    setCurrentTab(1, false);
                    break;
                case PAGE_ID_COMMUNITY:
                    //切换到发现
                    setCurrentTab(2, false);
                    break;
                case PAGE_ID_USERCENTER:
                    //切换到我的
                    setCurrentTab(3, false);
                    break;
            }
            //跳到产品
            if (bundle.getBoolean("show_invest")) {
                setCurrentTab(1, true);
            }
        }
    }

    /**
     * 再按一次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms finish every tracked activity, notify analytics and kill
        // the process. A slower press shows a toast and restarts the window from that press.
        // Example: presses at 5000 and 6500 ms differ by 1500, so the app exits.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            endTime = System.currentTimeMillis();
            if ((endTime - startTime) < 2000) {
                ApplicationManager.getInstance().finishAllActivity();
                MobclickAgent.onKillProcess(this);
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                ToastUtils.showShort(this, "再按一次退出程序");
                startTime = endTime;
            }
        }
        return false;
    }


    /**
     * 读取新人活动
     */

    public void getActivityData() {
        // The controller and its callback are built once and reused, so each call only issues a
        // new registerProm request.
        if (registerActivityController == null) {
            registerActivityController = new PromRegisterController(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // When isOver equals 1 the tip view is left unchanged. A missing key
                        // throws JSONException, which is only printed.
                        if (jsonObject.getInt("isOver") != 1) {
                            String payCouponValue = jsonObject.getString("payCouponValue");
                            String incInterestValue = jsonObject.getString("incInterestValue");
                            String regInfo = jsonObject.getString("regInfo");
                            if (flag == 0) {// 注册界面
                                registerTipView.getTipTv().setVisibility(View.GONE);
                                registerTipView.getSubTipTv().setVisibility(View.GONE);
                                registerTipView.getTip2Tv().setVisibility(View.VISIBLE);
                                registerTipView.getTip2Tv().setText(regInfo);
                                registerTipView.getFeatureBtn().setText("注册领取");
                                registerTipView.getFeatureBtn().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        IntentUtils.startActivity(MainActivity.this, RegistFist.class);

                                    }
                                });
                            } else if (flag == 1) {// 礼金界面
                                registerTipView.getTipTv().setVisibility(View.VISIBLE);
                                registerTipView.getSubTipTv().setVisibility(View.VISIBLE);
                                registerTipView.getSubTipTv().setText(regInfo);
                                registerTipView.getTip2Tv().setVisibility(View.GONE);
                                registerTipView.getFeatureBtn().setText("查看使用规则");
                                registerTipView.getFeatureBtn().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        IntentUtils.openWebPage(MainActivity.this, ApiConfig.NEWBIE_GUIDE_URL, "新手攻略");
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {

                }
            });
        }
        // Runs on every call, whether or not the controller was just created.
        registerActivityController.registerProm();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 获取是否有活动窗口
     */
    public void getIsHaveactivitywindow() {
        // Same create-once pattern as getActivityData; each call only reissues loadActivity.
        if (activitywindowController == null) {
            activitywindowController = new ActivityRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    // The online flag is cleared as soon as any response arrives, even an empty
                    // list.
                    ArrayList<ActivityWindowItem> windowInfo = JsonUtils.fromJsonList(json, ActivityWindowItem.class);
                    //关闭获取
                    App.setOnlineFlag(false);
                    // 首先判断是否是新的活动 新的linkurl 重新计数
                    if (windowInfo != null && windowInfo.size() > 0) {
                        // Only the first item of the list is used.
                        String linkurl = windowInfo.get(0).getLinkUrl();
                        String picUrl = windowInfo.get(0).getPicUrl();
                        //第一次 Sharepre 没有存储的时候
                        if (!SharedPrefUtil.getStringOrDefault("linkUrl", "xxx").equals(linkurl)) {
                            SharedPrefUtil.putString("linkUrl", linkurl);
                            SharedPrefUtil.putInt("showTimes", 0);
                        }

                        // The pop-up shows while showTimes is 0, 1 or 2 and hides from 3 onward.
                        // This method only reads the count and never increments it.
                        if (!(SharedPrefUtil.getInt("showTimes", 0) > 2)) {
                            // 首页弹窗口的统计
                            MobclickAgent.onEvent(MainActivity.this, "a_10022");
                            activitywindow.setVisibility(View.VISIBLE);
                            activitywindow.initView(picUrl, linkurl);

                        } else {
                            activitywindow.setVisibility(View.GONE);
                        }
                    } else {
                        activitywindow.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    // Failure only logs and leaves the online flag set.
                    LogUtils.logWithTag("123", "onGetDataFailed");
                }
            });
        }
        activitywindowController.loadActivity();
    }

    /**
     * Sends the Umeng channel and the numeric version code, as a string, to the version check. The
     * callback may show the update dialog and, separately, may replace the API domain.
     */
    public void getVersionInfo() {
        current_version = StringUtils2.getVersionCode();
        String channel = com.umeng.analytics.AnalyticsConfig.getChannel(this);
        if (mCheckVersionController == null) {
            mCheckVersionController = new VersionCheck(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String json) {
                    if (!StringUtils.isEmpty(json)) {
                        UpdateAppResponse mUpdateAppResponse = JsonUtils.fromJson(json, UpdateAppResponse.class);
                        if (mUpdateAppResponse != null) {
                            Boolean result = mUpdateAppResponse.isUpdate();
                            if (result) {
                                //发现更新版本
                                down_name = mUpdateAppResponse.getNameCN();
                                down_url = mUpdateAppResponse.getUrl();
                                update_content = mUpdateAppResponse.getMessage();
                                version_name = mUpdateAppResponse.getVersionCN();

                                // isForce is passed through unchanged to
                                // DialogUtils.showUpdateDialog.
                                int isForce = mUpdateAppResponse.getIsForce();
                                //检测升级
                                checkUpdateVersion(result, isForce);
                            }
                            //设置域名
                            String domainName = mUpdateAppResponse.getDomainName();
                            if (!StringUtils.isEmpty(domainName)) {
                                LogUtils.logError("首页更新域名：" + domainName);
                                ApiConfig.setDomainName(domainName);
                                App.setBaseUrl(domainName);
                            }
                        }
                    }

                }

                @Override
                public void onGetDataFailed(int errorCode, String errorMsg) {
                    // A failed check only logs, and the update fields stay unset.
                    LogUtils.log("已是最新版本：：" + errorMsg);
                }
            });
        }
        mCheckVersionController.checkVersion(channel, current_version + "");
    }

    //检测更新
    public void checkUpdateVersion(boolean result, int isForce) {
        //有新版本
        if (result) {
            //是否有更新
            AppConstants.hasNewVersion = true;
            // Posts MSG_NEW_VERSION, which this activity's own string subscriber turns into the
            // red dot, before the dialog is shown.
            EventBus.getDefault().post(AppConstants.MSG_NEW_VERSION);
            showNoticeDialog(isForce);
        }
    }

    private void showNoticeDialog(int isForce) {
        DialogUtils.showUpdateDialog(this, update_content, version_name, down_name, down_url, isForce);
    }

    private boolean isUpdate() {
        current_version = StringUtils2.getVersionCode();
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            if (msg.equals(AppConstants.MSG_NEW_VERSION)) {
                //EventBus刷新状态栏红点
                showRedCircle();
            } else if (msg.equals(AppConstants.MSG_DOWNLOAD_START)) {
                AppConstants.isDownloading = true;
                ToastUtils.showShort(this, "开始下载...");
            } else if (msg.equals("refresh_statusbar")) {
                refreshStatusBarTvColor();
            }
        }

    }

    //apk下载完成，进行apk安装
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InstallApkMsg msg) {
        // Clears the downloading flag even when the message or its path is empty.
        AppConstants.isDownloading = false;
        if (msg != null) {
            if (!StringUtils.isEmpty(msg.getPath())) {
                startApkInstall(msg.getPath());
            }
        }
    }

    /**
     * Builds a VIEW intent on a file URI with the APK MIME type and starts it 500 ms later on a
     * Handler bound to the calling thread's looper. Nothing happens if the file does not exist.
     */
    public void startApkInstall(String path) {
        final File apkfile = new File(path);
        if (apkfile.exists()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
                    startActivity(intent);
                }
            }, 500);
        }
    }

    /**
     * The dot is shown only when the user is online and a new version has been flagged. INVISIBLE
     * rather than GONE keeps its layout space.
     */
    private void showRedCircle() {
        if (!App.isOnline()) {
            pointImg.setVisibility(View.INVISIBLE);
        } else {
            if (AppConstants.hasNewVersion) {
                pointImg.setVisibility(View.VISIBLE);
            } else {
                pointImg.setVisibility(View.INVISIBLE);
            }
        }

    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no EventBus message reaches the activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the activity paused after the superclass has handled the pause.
        inPause = true;
    }


    /**
     * FragmentPagerAdapter calls getItem only when no fragment is attached for a position. The
     * activity fields are filled lazily and are also reused by onActivityResult and doIntentData.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {


        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return super.isViewFromObject(view, object);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;

            if (position == 0) {
                if (homeFragmentV2 == null) {
                    homeFragmentV2 = new HomeFragment();
                }

                fragment = homeFragmentV2;
            } else if (position == 1) {
                if (productsFragment == null) {
                    productsFragment = new ProductsRegularFragment();
                }

                fragment = productsFragment;

            } else if (position == 2) {
                if (mCommunityFragment == null) {
                    mCommunityFragment = new FindRecyclerFragmentNew();
                }

                fragment = mCommunityFragment;

            } else if (position == 3) {
                if (userFragmentV3 == null) {
                    userFragmentV3 = new UserCenterFragmentV4();
                }

                fragment = userFragmentV3;
            }

            // Returns null for positions outside 0 to 3; getCount keeps the pager from asking for
            // them.
            return fragment;
        }

        @Override
        public int getCount() {
            return investment_fragment_num;
        }


    }
}
