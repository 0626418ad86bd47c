/*
 * Shows a start-up screen that sends, without waiting on each other, a version and domain check, a
 * guest-token request when no token is stored, and a launch-picture request, then leaves through
 * one shared runnable for the main screen or the guide. Leaving happens on whichever comes first:
 * an empty picture reply, a failed picture request after one second, the end of the countdown, a
 * tap on the countdown text, the picture timeout of about seven seconds, or coming back after
 * opening the picture's link. Two WeakHandler timers share the NUM and PICLOADTIME counters and
 * cancel each other. isDestroyed, set in onDestroy, keeps queued callbacks from acting after
 * teardown.
 */
package com.obraro.activitys.pre;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obraro.ApiConfig;
import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.data.account.login.TokenFetch;
import com.obraro.data.account.sms.AppStartShowRequest;
import com.obraro.data.account.VersionCheck;
import com.obraro.data.net.DataCallback;
import com.obraro.response.UpdateAppResponse;
import com.obraro.response.zq.AppStartPicBean;
import com.obraro.utils.DateUtils2;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.LogUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.utils.WeakHandler;
import com.obraro.widgets.statusbar.StatusBarTintManager;

/**
 * 欢迎界面
 */
public class Welcome extends Activity {

    private final int SPLASH_DISPLAY_LENGTH = 0;

    /**
     * Container of the launch picture; initView hides it, and it becomes visible only after a
     * picture reply parses.
     */
    private RelativeLayout rl_toppic;
    private ImageView iv_formline;
    /** 倒计时文字 */
    private TextView textView3;

    private VersionCheck mCheckVersionController;
    private TokenFetch getTokenController;
    private AppStartShowRequest mAppStarPicController;
    protected StatusBarTintManager tintManager;

    /**
     * Carries posts of the navigation runnable; onDestroy clears it so a pending jump is dropped.
     */
    Handler mHandler = new Handler();
    private int current_version;//当前app版本
    /**
     * Set when the picture's link is opened. It stops the countdown from navigating, and onResume
     * navigates instead once the user comes back.
     */
    private boolean isClickPic = false;
    /**
     * Static, so it is shared across the process and readable through isFirstInToDay after this
     * screen has finished; it is set only when the guide is chosen.
     */
    private static boolean firstInToDay = false;

    /**
     * Single exit point for every trigger. It first cancels both timers so neither fires again
     * while the activity finishes.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A post queued just before teardown can still run; this return keeps it from starting
            // another screen.
            if (isDestroyed) {
                return;
            }
            if (timeHandler != null) {
                timeHandler.removeAllCallbacksAndMessages(null);
            }
            if (PICLOADTIMEHandler != null) {
                PICLOADTIMEHandler.removeAllCallbacksAndMessages(null);
            }

            // Day key in yyyy-MM-dd form; comparing it with the stored key tells whether a
            // logged-out user already opened the app today.
            String today = DateUtils2.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");

            Intent mIntent;
            if (App.isOnline()) {   // 1.判断是否已登录
                mIntent = new Intent(Welcome.this, MainActivity.class);
            } else {
                // A logged-out user sees the guide once per calendar day: the first run of the day
                // stores today's key and sets firstInToDay, and later runs that day go straight to
                // the main screen.
                if (App.getCurrentDateKey().equals(today)) {// 2.判断是否当天第一次进入app
                    mIntent = new Intent(Welcome.this, MainActivity.class);
                } else {
                    App.setCurrentDateKey(today);
                    firstInToDay = true;
                    mIntent = new Intent(Welcome.this, GuideViewActivity.class);
                }
            }
            startActivity(mIntent);
            // Finishing takes the welcome screen off the back stack, so Back from the next screen
            // does not return here.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.adaptWindow(this, getWindowManager(), false);
        initView();

        // Status bar tinting is set up only on KitKat and later; on older versions tintManager
        // stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintManager = new StatusBarTintManager(this);
            tintManager.setStatusBarTint(true);
        }

        doSomething();
    }

    public void initView() {
        setContentView(R.layout.layout_welcome);
        iv_formline = (ImageView) findViewById(R.id.iv_formline);
        textView3 = (TextView) findViewById(R.id.textView3);
        rl_toppic = (RelativeLayout) findViewById(R.id.rl_toppic);
        rl_toppic.setVisibility(View.INVISIBLE);
        // Tapping the countdown text skips the wait and navigates at once.
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.postDelayed(runnable, 0);
            }
        });

    }

    private void doSomething() {
        // 版本检测
        getVersionInfo();

        //没有 token 时先获取
        if (StringUtils2.isEmpty(App.getNormalToken())) {
            getToken();
        }
        // First timeout tick after one second. With PICLOADTIME starting at 8, the seventh tick,
        // about seven seconds in, navigates unless a countdown tick has cancelled it.
        PICLOADTIMEHandler.sendEmptyMessageDelayed(0, 1000);
        getAppStartPic();
    }


    public void getAppStartPic() {
        // The controller and its callback are built once and reused; each call only reloads.
        if (mAppStarPicController == null) {
            mAppStarPicController = new AppStartShowRequest(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    if (StringUtils.isEmpty(data)) {
                        // An empty reply means there is no launch picture, so the screen leaves
                        // immediately.
                        mHandler.postDelayed(runnable, 0);
                    } else {
                        AppStartPicBean appStartPicBean = JsonUtils.fromJson(data, AppStartPicBean.class);
                        // A body that fails to parse schedules nothing here; the picture timeout
                        // started in doSomething then moves the user on.
                        if (appStartPicBean != null) {
                            final String picUrl = appStartPicBean.getBannerImg().getUrl();
                            final String piclinkUrl = appStartPicBean.getUrl();
                            rl_toppic.setVisibility(View.VISIBLE);
                            // The picture fills the screen width and the height minus 150dp; for
                            // example, a 1920-pixel-high screen where 150dp is 450 pixels gives
                            // 1470.
                            int heightSize_gif = DensityUtils.getScreenHeight() - DensityUtils.dpToPx(150);
                            // Glide rejects loads for a destroyed activity, so the load is skipped
                            // once onDestroy has run.
                            if (!isDestroyed) {
                                Glide.with(Welcome.this).load(picUrl).crossFade().dontAnimate()
                                        .override(DensityUtils.getScreenWidth(), heightSize_gif)
                                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                        .into(iv_formline);
                            }

                            iv_formline.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Taps do nothing when the banner has no link.
                                    if (!StringUtils.isEmpty(piclinkUrl)) {
                                        IntentUtils.openUrl(Welcome.this, piclinkUrl);
                                        isClickPic = true;
                                    }
                                }
                            });

                            // The first tick runs at once, so the text shows 3s straight away and
                            // navigation follows about three seconds later.
                            timeHandler.sendEmptyMessage(0);//开始倒计时
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    // On failure the screen waits one second, then leaves without a picture.
                    mHandler.postDelayed(runnable, 1000);
                }
            });
        }
        mAppStarPicController.loadAppStart();
    }


    private int PICLOADTIME = 8;//图片加载超时计数（秒）
    /**
     * Read by the runnable and the picture callback so that work queued before teardown is
     * ignored.
     */
    private boolean isDestroyed = false;

    @Override
    protected void onDestroy() {
        isDestroyed = true;
        // All three handlers are cleared so no tick or navigation runs against the destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        timeHandler.removeAllCallbacksAndMessages(null);
        PICLOADTIMEHandler.removeAllCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 检查版本并获取域名地址
     */
    public void getVersionInfo() {
        // The version code and the analytics channel are sent with the check. A non-empty domain
        // in the reply is written to both ApiConfig and App's base URL; the picture request in
        // doSomething is sent without waiting for it.
        current_version = StringUtils2.getVersionCode();
        String channel = com.umeng.analytics.AnalyticsConfig.getChannel(this);
        if (mCheckVersionController == null) {
            mCheckVersionController = new VersionCheck(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(final String data) {
                    if (!StringUtils.isEmpty(data)) {
                        UpdateAppResponse updateApp = JsonUtils.fromJson(data, UpdateAppResponse.class);
                        if (updateApp != null) {
                            //拿到域名地址
                            String domainName = updateApp.getDomainName();
                            if (!StringUtils.isEmpty(domainName)) {
                                LogUtils.logError("欢迎页 更新域名: " + domainName);
                                ApiConfig.setDomainName(domainName);

                                App.setBaseUrl(domainName);
                            }
                        }

                    }

                }

                @Override
                public void onGetDataFailed(int code, String msg) {
                    // A failed check is only logged and does not hold up start-up.
                    LogUtils.log("已是最新版本：：" + msg);
                }
            });
        }
        mCheckVersionController.checkVersion(channel, current_version + "");
    }


    /**
     * APP第一次进入时，获取未登录token
     */
    private void getToken() {
        // An empty reply or a failure leaves the stored token empty, so the next launch requests
        // one again.
        LogUtils.logError("getToken()");
        if (getTokenController == null) {
            getTokenController = new TokenFetch(this, new DataCallback() {
                @Override
                public void onGetDataSuccess(String data) {
                    LogUtils.logError("token: " + data);
                    if (!StringUtils2.isEmpty(data)) {
                        App.setNormalToken(data);
                    }
                }

                @Override
                public void onGetDataFailed(int errNo, String strMsg) {
                }
            });
        }
        getTokenController.fetchToken();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断是否点击了链接
        if (isClickPic) {
            // After the user returns from the opened link, navigation resumes here; on the first
            // resume isClickPic is still false.
            mHandler.postDelayed(runnable, 0);
        }
    }

    /**
     * Starts at 4 and is decremented before use, so the text reads 3s, 2s, 1s, and the fourth tick
     * (NUM 0) navigates.
     */
    private int NUM = 4;
    /**
     * 倒计时结束后跳转页面
     */
    private WeakHandler timeHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    NUM--;
                    // A countdown tick means a picture reply was parsed, so the load timeout is
                    // cancelled.
                    if (PICLOADTIMEHandler != null) {
                        PICLOADTIMEHandler.removeAllCallbacksAndMessages(null);
                    }
                    if (NUM < 1) {
                        // While the link is open, the countdown ends without navigating and
                        // onResume takes over.
                        if (!isClickPic) {
                            mHandler.postDelayed(runnable, 0);
                        }
                    } else {
                        textView3.setText(NUM + "s");
                        timeHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
            return false;
        }
    });

    private WeakHandler PICLOADTIMEHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    PICLOADTIME--;
                    // Starting from 8, the seventh tick reaches 1; after that the timer stops
                    // rescheduling, whichever branch runs.
                    if (PICLOADTIME == 1) {
                        // NUM still at 4 means the countdown never started, so the timeout
                        // navigates and cancels any countdown messages.
                        if (NUM > 1) {
                            mHandler.postDelayed(runnable, 0);
                            //结束跳转定时器
                            if (timeHandler != null) {
                                timeHandler.removeAllCallbacksAndMessages(null);
                            }
                        }
                    } else {
                        PICLOADTIMEHandler.sendEmptyMessageDelayed(0, 1000);
                    }

                    break;
            }
            return false;
        }
    });

    public static void setFirstInToDay(boolean firstInToDay) {
        Welcome.firstInToDay = firstInToDay;
    }

    public static boolean isFirstInToDay() {
        return firstInToDay;
    }
}
