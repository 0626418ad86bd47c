/*
 * Shows the signed-in user's account summary (title, avatar, balances, coupon counts, bank card
 * state and menu entries), or a zeroed logged-out layout, inside a pull-to-zoom scroll view. On
 * every resume initDialog branches on App.isOnline(): when online it fires two requests,
 * BaseInfoRequest for profile data and AccountViewRequest for asset data, and their callbacks fill
 * the views and copy many values into App and preferences. The boolean loading stops a second pair
 * of requests until uiHandler handles MSG_HIDE_PROGRESS. A pull-down past a threshold starts the
 * same refresh. onClick reads the fields those callbacks stored to choose which screen to open,
 * and EventBus string and RefreshMsg events trigger the unread-message flag update or a full
 * initDialog.
 */
package com.obraro.fragments.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.base.BaseActivity2;
import com.obraro.activitys.operation.AssetOrIncomeActivity;
import com.obraro.activitys.operation.RechargeOrDrawActivity;
import com.obraro.activitys.personal.SignActivity;
import com.obraro.activitys.personal.TradingRecordActivity;
import com.obraro.activitys.personal.account.AccountDetail;
import com.obraro.activitys.personal.account.AccountSetting;
import com.obraro.activitys.personal.account.BindBankCardAndRealName;
import com.obraro.activitys.personal.account.BindBankCardShowActivity;
import com.obraro.activitys.personal.account.CouponCenterActivity;
import com.obraro.activitys.personal.claims.BondRecordActivity;
import com.obraro.activitys.personal.claims.BookHisActivity;
import com.obraro.activitys.personal.claims.MyScoresActivity;
import com.obraro.activitys.personal.claims.ObligationActivity;
import com.obraro.activitys.personal.coupons.CashRedPacketsActivity;
import com.obraro.activitys.personal.experiencefund.ExperienceFundActivity;
import com.obraro.activitys.personal.findmore.FeedBack;
import com.obraro.activitys.personal.intelligentinvest.IntelligentInvestBefore;
import com.obraro.activitys.personal.intelligentinvest.IntelligentInvested;
import com.obraro.activitys.pre.Login;
import com.obraro.activitys.pre.RegistFist;
import com.obraro.push.PushHelper;
import com.obraro.data.account.identity.BaseInfoRequest;
import com.obraro.data.account.identity.AccountViewRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.response.RefreshMsg;
import com.obraro.response.user.UserAssetsInfo;
import com.obraro.response.user.UserBaseInfo;
import com.obraro.utils.dialog.PrefsStore;
import com.obraro.utils.AppConstants;
import com.obraro.utils.IntentUtils;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.PrefsUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.StatusBarUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.DensityUtils;
import com.obraro.utils.UserProfileUtils;
import com.obraro.utils.StringUtils2;
import com.obraro.widgets.pullzoomview.PullToZoomBase;
import com.obraro.widgets.pullzoomview.PullToZoomScrollViewEx;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for the user centre page; it registers itself with EventBus in initView and unregisters
 * in onDestroy, and acts as the click listener for every tappable view it binds.
 */
public class UserCenterFragmentV4 extends BaseFragment implements View.OnClickListener {

    /**
     * Only message code uiHandler reacts to; sending it hides the progress bar and clears the
     * loading flag, which is what allows the next refresh.
     */
    public static final int MSG_HIDE_PROGRESS = 10;
    /**
     * Replaces total assets, total income and balance while amounts are hidden, both after a load
     * and when the eye icon is tapped.
     */
    private final String maskText = "****";
    private TextView titleTv;
    private TextView totalAssetsTv;
    private TextView todayIncomeTv;
    private TextView bankInfoTv;
    private TextView moneyTv1;
    private TextView moneyTv2;
    private TextView numTv1;
    private TextView numTv2;
    private TextView numTv3;
    private TextView numTv4;
    private RelativeLayout moneyRe2Rel;
    private RelativeLayout moneyRe3Rel;
    private Button toLogin;
    private TextView toRegist;
    private ProgressBar progressBar;
    /**
     * Last balance string from the asset response, kept at "0.00" until a load succeeds.
     */
    private String balanceF = "0.00";
    /**
     * Both request objects are built lazily on first use and then reused for every later refresh,
     * so their callbacks are created once per fragment instance.
     */
    private BaseInfoRequest userInfoTask;
    private AccountViewRequest assetsTask;
    // 隐藏金额
    private boolean amountsHidden = false;
    private ImageView eyeImg;
    private View titleBg;
    private RelativeLayout titleRel;
    private LinearLayout totalIncomeLin;
    private LinearLayout moneyLin1;
    private LinearLayout doDrawLin;
    private LinearLayout doRechargeLin;
    private LinearLayout numLin1;
    private LinearLayout numLin2;
    private RelativeLayout numLin3;
    private LinearLayout numLin4;
    private LinearLayout bindCardInfoLin;
    private View grayBg;
    private LinearLayout bottomContentLin;
    private RelativeLayout toMyAccountRel;
    private RelativeLayout toFeedback;
    private RelativeLayout toHelpCenter;
    private RelativeLayout toSetting;
    private RelativeLayout inviteFriends;
    private ImageView newFlag;
    private RelativeLayout toTransfer;
    private PullToZoomScrollViewEx scrollView;
    private RelativeLayout bookHis;
    private TextView bindCardNow;
    private UserBaseInfo userInfo;
    private UserAssetsInfo assetsInfo;
    private String inviteFriendsUrl;
    private ImageView inteFlag;
    private TextView inteInveStatus;
    private TextView phoneNumberTv;
    private LinearLayout tempLin;
    private LinearLayout loginLin;
    /**
     * Copied from the asset response and passed as an extra to AssetOrIncomeActivity by both the
     * total-income and account-detail clicks; it stays 0 until a load succeeds.
     */
    private int hasMmbAccount;
    private int hasFpAccount;
    private String fundAcctUrl;
    private String creditRecordUrl;
    private ImageView tyjFlag;
    /**
     * Preferences store whose "clickTime" count decides whether inteFlag is shown; initDialog
     * reads it and resets it to 0 when logged out, the intelligent-invest click raises it.
     */
    private PrefsStore tipPrefs;
    private RelativeLayout toIntelligentInvest;
    private LinearLayout titleWrapperLin;
    /**
     * Set true by isOwnerActive and set false only in uiHandler, so a refresh started while one is
     * running is skipped.
     */
    private boolean loading;
    private DisplayImageOptions displayOptions;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private LinearLayout titleRightLin;
    private ImageView toSign;
    //扎标转让规则
    private String transferRuleUrl = "";
    private String helpCenterUrl;

    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that builds the fragment; callbacks post to it so view changes happen there.
     */
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Both the profile and asset callbacks send this on success and failure, so
                // whichever response arrives first ends loading and hides the spinner even if the
                // other is still pending.
                case MSG_HIDE_PROGRESS:
                    progressBar.setVisibility(View.GONE);
                    loading = false;
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_usercenter_v4;
    }

    /**
     * Uses getView(), so it has to run after the fragment view exists. Binds the fixed title bar
     * from the fragment root, then the header and content views that initPullView inflates into
     * the scroll view, adjusts the title area for the status bar, and builds the avatar image
     * options.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; registering the same subscriber twice
        // makes EventBus throw, so this method must run once per instance.
        EventBus.getDefault().register(this);

        View fragmentView = getView();

        leftIcon = (ImageView) getView().findViewById(R.id.leftIcon);
        leftIcon.setOnClickListener(this);
        rightIcon = (ImageView) getView().findViewById(R.id.rightIcon);
        titleRightLin = (LinearLayout) getView().findViewById(R.id.titleRightLin);
        titleRightLin.setOnClickListener(this);
        toSign = (ImageView) getView().findViewById(R.id.toSign);
        toSign.setOnClickListener(this);
        titleBg = fragmentView.findViewById(R.id.titleBg);
        titleRel = (RelativeLayout) fragmentView.findViewById(R.id.titleRel);
        titleTv = (TextView) fragmentView.findViewById(R.id.titleTv);

        loginLin = (LinearLayout) fragmentView.findViewById(R.id.loginLin);
        toLogin = (Button) fragmentView.findViewById(R.id.toLogin);
        toRegist = (TextView) fragmentView.findViewById(R.id.toRegist);
        progressBar = (ProgressBar) fragmentView.findViewById(R.id.progressBar);
        grayBg = fragmentView.findViewById(R.id.grayBg);
        grayBg.setOnClickListener(this);
        bottomContentLin = (LinearLayout) fragmentView.findViewById(R.id.bottomContentLin);
        bottomContentLin.setOnClickListener(this);

        // The preferences name is shared with whatever else reads "tipSinvestmentNewShow"; only
        // the "clickTime" key is used here.
        tipPrefs = new PrefsStore(activity, "tipSinvestmentNewShow");

        // Must run before the header and content lookups below, because those views only exist
        // inside the scroll view after initPullView inflates and attaches them.
        initPullView(fragmentView);

        View headView = scrollView.getHeaderView();
        titleWrapperLin = (LinearLayout) headView.findViewById(R.id.titleWrapperLin);
        bindCardInfoLin = (LinearLayout) headView.findViewById(R.id.bindCardInfoLin);
        bindCardNow = (TextView) headView.findViewById(R.id.bindCardNow);
        bindCardNow.setOnClickListener(this);
        tempLin = (LinearLayout) headView.findViewById(R.id.tempLin);

        // Status bar height is added three ways: titleBg grows to 44dp plus that height and
        // titleRel is pushed down by it in every case, but titleWrapperLin gets extra top padding
        // only when immersive mode is supported. Example: with 44dp as 132px and a 72px status
        // bar, titleBg becomes 204px tall.
        int paddingTop = StatusBarUtils.getStatusBarHeight(activity);
        if (StatusBarUtils.isImmersiveSupported()) {
            int paddingLeft = titleWrapperLin.getPaddingLeft();
            int paddingTop1 = titleWrapperLin.getPaddingTop();
            int paddingRight = titleWrapperLin.getPaddingRight();
            int paddingBottom = titleWrapperLin.getPaddingBottom();

            titleWrapperLin.setPadding(paddingLeft, paddingTop1 + paddingTop, paddingRight, paddingBottom);
        }
        // The cast assumes titleBg sits in a RelativeLayout; a different parent in the layout
        // would raise ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBg.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(44) + paddingTop;
        titleBg.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) titleRel.getLayoutParams();
        layoutParams1.topMargin = paddingTop;
        titleRel.setLayoutParams(layoutParams1);

        toMyAccountRel = (RelativeLayout) headView.findViewById(R.id.toMyAccountRel);
        toMyAccountRel.setOnClickListener(this);
        totalAssetsTv = (TextView) headView.findViewById(R.id.totalAssetsTv);
        todayIncomeTv = (TextView) headView.findViewById(R.id.todayIncomeTv);
        moneyTv1 = (TextView) headView.findViewById(R.id.moneyTv1);
        eyeImg = (ImageView) headView.findViewById(R.id.eyeImg);


        // Content-area views come from getPullRootView(), the same root the scroll listener casts
        // to ScrollView to read scroll position.
        View bottomView = scrollView.getPullRootView();
        moneyTv2 = (TextView) bottomView.findViewById(R.id.moneyTv2);
        bankInfoTv = (TextView) bottomView.findViewById(R.id.bankInfo);
        inteFlag = (ImageView) bottomView.findViewById(R.id.inteFlag);

        moneyLin1 = (LinearLayout) bottomView.findViewById(R.id.moneyLin1);
        totalIncomeLin = (LinearLayout) bottomView.findViewById(R.id.total_income);
        totalIncomeLin.setOnClickListener(this);
        moneyLin1.setOnClickListener(this);
        moneyRe2Rel = (RelativeLayout) bottomView.findViewById(R.id.moneyRe2);
        moneyRe2Rel.setOnClickListener(this);
        bookHis = (RelativeLayout) bottomView.findViewById(R.id.bookHis);
        bookHis.setOnClickListener(this);
        doDrawLin = (LinearLayout) bottomView.findViewById(R.id.doDraw);
        doDrawLin.setOnClickListener(this);
        doRechargeLin = (LinearLayout) bottomView.findViewById(R.id.doRecharge);
        doRechargeLin.setOnClickListener(this);
        moneyRe3Rel = (RelativeLayout) bottomView.findViewById(R.id.moneyRe3);
        moneyRe3Rel.setOnClickListener(this);
        numTv1 = (TextView) bottomView.findViewById(R.id.numTv1);
        numTv2 = (TextView) bottomView.findViewById(R.id.numTv2);
        numTv3 = (TextView) bottomView.findViewById(R.id.numTv3);
        numTv4 = (TextView) bottomView.findViewById(R.id.numTv4);
        numLin1 = (LinearLayout) bottomView.findViewById(R.id.numLin1);
        numLin1.setOnClickListener(this);
        numLin2 = (LinearLayout) bottomView.findViewById(R.id.numLin2);
        numLin2.setOnClickListener(this);
        numLin3 = (RelativeLayout) bottomView.findViewById(R.id.numLin3);
        numLin3.setOnClickListener(this);
        numLin4 = (LinearLayout) bottomView.findViewById(R.id.numLin4);
        numLin4.setOnClickListener(this);
        toLogin.setOnClickListener(this);
        toRegist.setOnClickListener(this);
        eyeImg.setOnClickListener(this);
        toFeedback = (RelativeLayout) bottomView.findViewById(R.id.toFeedback);
        toFeedback.setOnClickListener(this);
        toHelpCenter = (RelativeLayout) bottomView.findViewById(R.id.toHelpCenter);
        toHelpCenter.setOnClickListener(this);
        toSetting = (RelativeLayout) bottomView.findViewById(R.id.toSetting);
        toSetting.setOnClickListener(this);
        newFlag = (ImageView) bottomView.findViewById(R.id.newFlag);
        inteInveStatus = (TextView) bottomView.findViewById(R.id.inteInveStatus);
        inviteFriends = (RelativeLayout) bottomView.findViewById(R.id.inviteFriends);
        inviteFriends.setOnClickListener(this);
        toIntelligentInvest = (RelativeLayout) bottomView.findViewById(R.id.toIntelligentInvest);
        toIntelligentInvest.setOnClickListener(this);
        toTransfer = (RelativeLayout) bottomView.findViewById(R.id.toTransfer);
        toTransfer.setOnClickListener(this);
        tyjFlag = (ImageView) bottomView.findViewById(R.id.tyjFlag);

        phoneNumberTv = (TextView) bottomView.findViewById(R.id.tv_phoneNumber);
        phoneNumberTv.setOnClickListener(this);

        // Shows the default head image while loading, for an empty URL and on failure, and caches
        // avatars in memory and on disk; used only when the profile has a picture URL.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_head_default)
                .showImageForEmptyUri(R.drawable.img_head_default)
                .showImageOnFail(R.drawable.img_head_default).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).build();
    }

    //初始化PullToZoomView
    private void initPullView(View fragmentView) {
        // Builds the scroll view from three separately inflated layouts (header, zoom area,
        // content) with parallax off, then attaches a listener that fades the title background in
        // with scroll and a listener that turns a deep pull into a refresh.
        scrollView = (PullToZoomScrollViewEx) fragmentView.findViewById(R.id.scorllView);
        View headView = LayoutInflater.from(activity).inflate(R.layout.layout_personal_headview, null, false);
        View zoomView = LayoutInflater.from(activity).inflate(R.layout.layout_personal_zoomview, null, false);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_personal_content, null, false);
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
        scrollView.setParallax(false);

        // Scroll distance at which the title background reaches full opacity.
        final int threshold = DensityUtils.dp2px(160);
        scrollView.setOnScrollViewChangedListener(new PullToZoomScrollViewEx.OnScrollViewChangedListener() {
            @Override
            public void onScrollViewChanged(int l, int t, int oldl, int oldt) {
                int dx = l - oldl;
                int scrolly = t - oldt;
                // The fade uses the inner ScrollView's absolute scroll position, not the l/t
                // deltas passed in.
                int scrollY = ((ScrollView) scrollView.getPullRootView()).getScrollY();
                if (scrollY < threshold) {
                    // Integer division happens before rounding, so alpha moves in steps of 0.01.
                    // Example: if threshold is 320px and scrollY is 160, 160*100/320 = 50 and
                    // alpha becomes 0.5; from 320 onward the else branch pins it at 1.0.
                    double alpha = Math.round(scrollY * 100 / threshold) / 100.00;
                    ViewCompat.setAlpha(titleBg, (float) alpha);
                } else {
                    ViewCompat.setAlpha(titleBg, 1.0f);
                }
            }
        });
        scrollView.setOnPullZoomListener(new PullToZoomBase.OnPullZoomListener() {
            // Lets one pull start at most one refresh: cleared when a refresh fires and set again
            // only when the pull ends.
            boolean canTrigger = true;

            @Override
            public void onPullZooming(int curHeight) {
                // Fires once curHeight drops below -250 during a pull, the gesture has not fired
                // yet, and the StringUtils2.isFastClick guard returns false. isOwnerActive may
                // still skip the requests if a load is already running, and then the spinner stays
                // visible until that load's callback hides it.
                if (curHeight + 250 < 0 && canTrigger && !StringUtils2.isFastClick()) {
                    canTrigger = false;
                    progressBar.setVisibility(View.VISIBLE);
                    isOwnerActive();
                }
            }

            @Override
            public void onPullZoomEnd() {
                // Re-arms the pull trigger so the next separate pull can refresh again.
                canTrigger = true;
            }
        });
    }

    /**
     * Left empty; data loading starts from onResume via initDialog.
     */
    @Override
    public void initData() {
    }

    /**
     * Refreshes on each return to the screen: reloads the hide-amounts preference, redraws the
     * logged-in or logged-out state, and updates the unread flag. The analytics event is only
     * recorded when MainActivity.curRdoIndex equals 3.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Must be read before initDialog, because the asset callback decides whether to mask
        // amounts from this field.
        amountsHidden = App.isHideMoneySet();
        initDialog();
        updateNewFlag();
        if (MainActivity.curRdoIndex == 3) {
            MobclickAgent.onEvent(activity, "e_10001");
        }
    }


    /**
     * Chooses between the two screen states from App.isOnline(). Online: hides the login prompt,
     * enables pull-to-zoom and starts a refresh. Offline: resets the tip counter, writes zeros and
     * default labels into every figure, shows the login prompt and disables zoom.
     */
    private void initDialog() {
        if (App.isOnline()) {
            loginLin.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            scrollView.setZoomEnabled(true);
            // The intelligent-invest tip shows while the stored click count is 0, 1 or 2 and hides
            // once it reaches 3.
            if (tipPrefs.getInt("clickTime", 0) < 3) {
                inteFlag.setVisibility(View.VISIBLE);
            } else {
                inteFlag.setVisibility(View.GONE);
            }
            // Views keep their previous values until the responses arrive; nothing is cleared
            // first.
            isOwnerActive();
        } else {/*未登录*/
            // Resetting to 0 means the tip is shown again for three clicks after the next sign-in.
            tipPrefs.putInt("clickTime", 0);

            inteFlag.setVisibility(View.GONE);
            // The logged-out state uses the bound-card layout so the bind-card prompt stays
            // hidden; the bank label it may set from an old userInfo is overwritten just below.
            showBoundCard();
            totalAssetsTv.setText("0.00");
            moneyTv1.setText("0.00");
            moneyTv2.setText("0.00");
            bankInfoTv.setText("立即绑定");
            inteInveStatus.setText("立即开启");
            todayIncomeTv.setText("0.00");
            numTv1.setText("0");
            numTv2.setText("0张");
            numTv3.setText("0.00");
            numTv4.setText("0");

            loginLin.setVisibility(View.VISIBLE);
            // Posted rather than hiding directly so loading is cleared too, letting a refresh
            // start as soon as the user signs in.
            uiHandler.sendEmptyMessage(MSG_HIDE_PROGRESS);
            titleTv.setText("我的");
            leftIcon.setImageResource(R.drawable.ic_miaoxiaoxin);
            // Pull gestures do nothing while logged out because zooming, and with it the pull
            // trigger, is disabled.
            scrollView.setZoomEnabled(false);
        }
    }

    /**
     * Starts the profile and asset requests together, but only when no refresh is in progress;
     * loading is cleared by uiHandler when the first callback reports back.
     */
    private void isOwnerActive() {
        if(!loading){
            loading = true;
            loadUserInfo();
            loadAssets();
        }
    }

    /**
     * Sends the profile request, building the request and its callback on first call only.
     */
    private void loadUserInfo() {
        if (userInfoTask == null) {
            userInfoTask = new BaseInfoRequest(this.getContext(), new DataCallback() {

                @Override
                public void onGetDataSuccess(String json) {
                    // Hides the spinner before parsing, so it disappears even if parsing yields
                    // null and nothing else changes.
                    uiHandler.sendEmptyMessage(MSG_HIDE_PROGRESS);
                    userInfo = JsonUtils.fromJson(json, UserBaseInfo.class);
                    if (userInfo != null) {
                        // Any nonzero hasTradePwd counts as a trade password being set.
                        App.setTradePasswordSet(userInfo.getHasTradePwd() != 0);


                        // The user id and push alias are set only when App has no id yet; a later
                        // profile with a different id does not replace it.
                        if (TextUtils.isEmpty(App.userId)) {
                            App.userId = userInfo.getUserId();
                            PushHelper.setPushAlias(App.userId);
                        }

                        titleTv.setText(StringUtils.nullToEmpty(userInfo.getShowName()));
                        App.setShowName(StringUtils.nullToEmpty(userInfo.getShowName()));

                        //存储扎标转让规则url
                        transferRuleUrl = StringUtils.nullToEmpty(userInfo.getTransferRuleUrl());
                        PrefsUtils.getInstance();
                        // Written so another screen can read the rule URL from preferences; an
                        // absent URL is stored as an empty string.
                        PrefsUtils.putValue(activity, "BondRecordActivitytransferRuleUrl", transferRuleUrl);

                        // Only 1 and 0 change the password lock flag; any other value leaves the
                        // previous setting in App as it was.
                        if (userInfo.getIsFreeTrade() == 1) {
                            App.setPasswordLockKey(true);
                        } else if (userInfo.getIsFreeTrade() == 0) {
                            App.setPasswordLockKey(false);
                        }


                        App.setRiskTestUrl(StringUtils.nullToEmpty(userInfo.getRiskTestUrl()));
                        // isBindCard == 1 counts as bound, both for App's flag and for which
                        // header layout is shown; any other value shows the bind prompt.
                        App.setBindBankCard(userInfo.getIsBindCard() == 1);
                        if (userInfo.getIsBindCard() == 1) {
                            showBoundCard();
                        } else {
                            showUnboundCard();
                        }

                        //加载用户头像
                        if (!StringUtils.isEmpty(userInfo.getPicUrl())) {
                            // A non-empty picture URL is loaded into the title-bar avatar and
                            // remembered in App; otherwise the default icon is shown and App's
                            // stored head is cleared.
                            ImageLoader.getInstance().displayImage(userInfo.getPicUrl(), leftIcon, displayOptions);
                            App.setUserHead(userInfo.getPicUrl());
                        } else {
                            leftIcon.setImageResource(R.drawable.ic_miaoxiaoxin);
                            App.setUserHead("");
                        }


                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String cause) {
                    uiHandler.sendEmptyMessage(MSG_HIDE_PROGRESS);
                    // Codes 2 and 6 sign the user out; code 2 also asks the host activity for a
                    // token, which requires the host to be a BaseActivity2 or the cast throws.
                    if (errorCode == 2 || errorCode == 6) {
                        App.logout();
                        if (errorCode == 2) {
                            ((BaseActivity2) activity).getToken();
                        }
                        // Re-runs the state choice after logout so the screen switches to the
                        // logged-out layout if App.isOnline() now reports offline.
                        initDialog();
                    } else {
                        // Every other failure only shows the cause as a toast; appending "" prints
                        // "null" for a null cause instead of throwing.
                        ToastUtils.showShort(activity, cause + "");
                    }

                }
            });
        }
        // Runs on every refresh whether or not the request was just created.
        userInfoTask.loadBaseInfo();
    }

    //显示已绑卡
    private void showBoundCard() {
        // Hides the bind-card prompt and shows the title and summary rows; the bank label needs
        // userInfo, so before any profile load it keeps its current text.
        bindCardInfoLin.setVisibility(View.GONE);
        titleWrapperLin.setVisibility(View.VISIBLE);
        tempLin.setVisibility(View.VISIBLE);
        // Builds the label as bank name followed by the last card digits in parentheses; a null
        // bank name becomes an empty string.
        if (userInfo != null) {
            bankInfoTv.setText(StringUtils.nullToEmpty(userInfo.getBankName()) + "(" + userInfo.getLastCardNo() + ")");
        }
    }

    //显示未绑卡
    private void showUnboundCard() {
        // INVISIBLE keeps the title and summary rows' space in the layout while the bind prompt is
        // shown.
        bindCardInfoLin.setVisibility(View.VISIBLE);
        titleWrapperLin.setVisibility(View.INVISIBLE);
        tempLin.setVisibility(View.INVISIBLE);
        bankInfoTv.setText("立即绑定");
    }


    /**
     * Sends the asset request, building it lazily like loadUserInfo; its success callback fills
     * all money and count views and stores the URLs onClick needs.
     */
    private void loadAssets() {
        if (assetsTask == null) {
            assetsTask = new AccountViewRequest(this.getContext(), new DataCallback() {

                @Override
                public void onGetDataSuccess(String json) {
                    uiHandler.sendEmptyMessage(MSG_HIDE_PROGRESS);
                    // A response that arrives after the user has signed out is ignored apart from
                    // hiding the spinner, so the zeroed logged-out figures are not overwritten.
                    if (App.isOnline()) {
                        assetsInfo = JsonUtils.fromJson(json, UserAssetsInfo.class);
                        if (assetsInfo != null) {
                            hasMmbAccount = assetsInfo.getHasMmbAccount();
                            fundAcctUrl = assetsInfo.getFundAcctUrl();
                            creditRecordUrl = assetsInfo.getCreditRecordUrl();
                            hasFpAccount = assetsInfo.getHasFpAccount();
                            inviteFriendsUrl = assetsInfo.getInviteFriendsUrl();
                            helpCenterUrl = assetsInfo.getHelpCenterUrl();

                            // App's invite URL is updated only when the new one is non-empty, but
                            // the local inviteFriendsUrl above always takes the response value.
                            App.setRemaining(assetsInfo.getBalance());
                            App.setRemainingF(assetsInfo.getBalanceF());
                            if (!StringUtils.isEmpty(inviteFriendsUrl)) {
                                App.setInviteFriendsUrl(inviteFriendsUrl);
                            }
                            // Figures outside the hidden-amounts set (holdings, counts,
                            // experience-fund amount) are always shown in full.
                            balanceF = StringUtils.nullToEmpty(assetsInfo.getBalanceF());
                            moneyTv2.setText(StringUtils.nullToEmpty(assetsInfo.getP2pAmountF()));
                            numTv1.setText(StringUtils.nullToEmpty(assetsInfo.getXjhbCount()));


                            numTv2.setText(assetsInfo.getCouponCount() + "张");
                            numTv4.setText(assetsInfo.getCredit() + "");

                            if (assetsInfo.getIsOpenInteInv() == 1) {
                                inteInveStatus.setText("已开启");
                            } else {
                                inteInveStatus.setText("立即开启");
                            }

                            // Masking reads the flag loaded in onResume or last set by the eye
                            // icon.
                            if (amountsHidden) {
                                totalAssetsTv.setText(maskText);
                                todayIncomeTv.setText(maskText);
                                moneyTv1.setText(maskText);
                            } else {
                                totalAssetsTv.setText(assetsInfo.getTotalAmountF());
                                todayIncomeTv.setText(StringUtils.nullToEmpty(assetsInfo.getTotalIncomeF()));
                                moneyTv1.setText(StringUtils.nullToEmpty(assetsInfo.getBalanceF()));
                                // The balance is stored under BALANCE_KEY only in the unmasked
                                // branch, so a refresh while amounts are hidden leaves the stored
                                // value as it was.
                                PrefsUtils.putValue(activity, AppConstants.BALANCE_KEY, StringUtils.nullToEmpty(assetsInfo.getBalanceF()));
                            }

                            numTv3.setText(StringUtils.nullToEmpty(assetsInfo.getTyjAmount()));

                            // The experience-fund flag shows only for a positive tyjCount.
                            if (assetsInfo.getTyjCount() > 0) {
                                tyjFlag.setVisibility(View.VISIBLE);
                            } else {
                                tyjFlag.setVisibility(View.GONE);
                            }

                            // Stores the unread count in a shared static field and posts
                            // MSG_REFRESH_EVENT; this fragment receives that string in
                            // onMessageEvent and redraws newFlag from the count.
                            com.obraro.utils.Constants.unreadCount = assetsInfo.getMsgCount();
                            EventBus.getDefault().post(AppConstants.MSG_REFRESH_EVENT);//发消息显示消息数量
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int errorCode, String cause) {
                    // Asset failures never log out; they only toast the cause and hide the
                    // spinner.
                    uiHandler.sendEmptyMessage(MSG_HIDE_PROGRESS);
                    ToastUtils.showShort(activity, cause + "");
                }
            });
        }
        // Each call reuses the same request object and callback.
        assetsTask.loadAccountView();
    }

    @Override
    public void onClick(View v) {
        // Most entries do nothing while logged out; the login, register, eye, bind-card, moneyRe3,
        // feedback, help, invite, intelligent-invest and dial entries run without the
        // App.isOnline() check, though several of them need data loaded earlier.
        switch (v.getId()) {

            case R.id.leftIcon:
                if (App.isOnline()) {
                    MobclickAgent.onEvent(activity, "e_10002");
                    IntentUtils.startActivity(activity, AccountDetail.class);
                }
                break;

            // Drawing money needs a bound card; UserProfileUtils.isBindCard() decides, and without
            // a card the user is sent to the bind-card and real-name screen with no extras.
            case R.id.doDraw:
                if (App.isOnline()) {
                    if (!UserProfileUtils.isBindCard()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("lastMoney", balanceF);
                        IntentUtils.startActivity(activity, BindBankCardAndRealName.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("serviceType", "doDraw");
                        MobclickAgent.onEvent(activity, "e_10018");
                        IntentUtils.startActivity(activity, RechargeOrDrawActivity.class, bundle);
                    }
                }
                break;

            case R.id.toSign:
                if (App.isOnline()) {
                    IntentUtils.startActivity(activity, SignActivity.class);
                }
                break;

            case R.id.toLogin:
                IntentUtils.startActivity(activity, Login.class);
                break;

            case R.id.toRegist:
                IntentUtils.startActivity(activity, RegistFist.class);
                break;

            case R.id.titleRightLin:
                if (App.isOnline()) {
                    IntentUtils.startActivity(activity, TradingRecordActivity.class);
                }
                break;

            case R.id.eyeImg:
                // Toggles masking. When revealing with no asset data loaded yet, the texts are
                // left as they are and only the icon changes.
                if (amountsHidden) {
                    amountsHidden = false;
                    if (assetsInfo != null) {
                        totalAssetsTv.setText(assetsInfo.getTotalAmountF());
                        todayIncomeTv.setText(StringUtils.nullToEmpty(assetsInfo.getTotalIncomeF()));
                        moneyTv1.setText(StringUtils.nullToEmpty(assetsInfo.getBalanceF()));
                    }
                    eyeImg.setImageResource(R.drawable.ic_me_eye_open);
                } else {
                    amountsHidden = true;
                    totalAssetsTv.setText(maskText);
                    todayIncomeTv.setText(maskText);
                    moneyTv1.setText(maskText);
                    eyeImg.setImageResource(R.drawable.ic_me_eye_close);
                }
                // Persisted through App so onResume restores the same masked or shown state next
                // time.
                App.setHideMoneySet(amountsHidden);
                break;
            /*总收益*/
            case R.id.total_income:
                // Opens the shared asset/income screen with serviceType "income"; the
                // account-detail entry opens the same screen with "asset".
                if (App.isOnline()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("hasMmbAccount", hasMmbAccount);
                    bundle.putString("serviceType", "income");
                    IntentUtils.startActivity(activity, AssetOrIncomeActivity.class, bundle);
                }
                break;
            //充值
            case R.id.doRecharge:
                if (App.isOnline()) {

                    if (!UserProfileUtils.isBindCard()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("lastMoney", balanceF);
                        IntentUtils.startActivity(activity, BindBankCardAndRealName.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("serviceType", "doRecharge");
                        MobclickAgent.onEvent(activity, "e_10013");
                        IntentUtils.startActivity(activity, RechargeOrDrawActivity.class, bundle);
                    }
                }
                break;

            // Opened for a result with request code 101 and the extra flag set to true.
            case R.id.numLin1:
                if (App.isOnline()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("flag", true);
                    IntentUtils.startActivityForResult(activity, CashRedPacketsActivity.class, bundle, 101);
                }
                break;

            case R.id.numLin2:
                if (App.isOnline()) {
                    MobclickAgent.onEvent(activity, "e_10007");
                    Bundle bundle = new Bundle();
                    // The coupon counts are passed only after an asset load; before that the
                    // bundle is empty.
                    if (assetsInfo != null) {
                        bundle.putString("xjhbCount", StringUtils.nullToEmpty(assetsInfo.getXjhbCount()));
                        bundle.putString("jxqCount", StringUtils.nullToEmpty(assetsInfo.getJxqCount()));
                    }
                    IntentUtils.startActivity(activity, CouponCenterActivity.class, bundle);
                }
                break;
            case R.id.numLin3:
                if (App.isOnline()) {
                    MobclickAgent.onEvent(activity, "e_10010");
                    IntentUtils.startActivity(activity, ExperienceFundActivity.class);
                }
                break;
            case R.id.numLin4:

                // Requires a loaded asset response and a non-empty creditRecordUrl; if either is
                // missing the tap does nothing.
                if (App.isOnline() && assetsInfo != null) {
                    MobclickAgent.onEvent(activity, "e_10011");
                    if (App.isOnline()) {
                        if (!StringUtils.isEmpty(creditRecordUrl)) {
                            IntentUtils.startActivity(activity, MyScoresActivity.class);
                        }
                    }
                }
                break;

            case R.id.moneyRe2:
                if (App.isOnline()) {
                    MobclickAgent.onEvent(activity, "e_10012");
                    IntentUtils.startActivity(activity, ObligationActivity.class);
                }
                break;
            case R.id.bookHis:
                if (App.isOnline()) {
                    IntentUtils.startActivity(activity, BookHisActivity.class);
                }
                break;
            // Both the moneyRe3 row and the bind-now link open the bank card screen, without a
            // login check.
            case R.id.moneyRe3:
            case R.id.bindCardNow:
                //跳转到绑定银行卡页面
                IntentUtils.startActivity(activity, BindBankCardShowActivity.class);
                break;
            case R.id.toTransfer:
                if (App.isOnline()) {
                    IntentUtils.startActivity(activity, BondRecordActivity.class);
                }
                break;

            // Picks the opened or not-yet-opened screen from isOpenInteInv == 1 and passes the
            // same value; with no asset data no screen opens.
            case R.id.toIntelligentInvest://智能投资
                if (assetsInfo != null) {
                    MobclickAgent.onEvent(activity, "e_10032");
                    Bundle bundle = new Bundle();
                    bundle.putInt("isOpenInteInv", assetsInfo.getIsOpenInteInv());
                    if (assetsInfo.getIsOpenInteInv() == 1) {//已经开启了智能投资
                        IntentUtils.startActivity(activity, IntelligentInvested.class, bundle);
                    } else {//还未开启智能投资
                        IntentUtils.startActivity(activity, IntelligentInvestBefore.class, bundle);
                    }
                }

                // Counts taps toward hiding the tip whether or not a screen opened. Example:
                // starting at 0 the count goes 1, 2, 3, then stays 3, and from 3 initDialog hides
                // inteFlag on the next resume.
                if (tipPrefs.getInt("clickTime", 0) < 3) {
                    int clickCount = tipPrefs.getInt("clickTime", 0) + 1;
                    tipPrefs.putInt("clickTime", clickCount);
                } else {
                    tipPrefs.putInt("clickTime", 3);
                }
                break;
            case R.id.inviteFriends://邀请好友
                // The URL comes from the last asset response, so before the first successful load
                // the tap does nothing; helpCenterUrl below behaves the same.
                if (!StringUtils.isEmpty(inviteFriendsUrl)) {
                    MobclickAgent.onEvent(activity, "e_10033");
                    IntentUtils.openWebPage(activity, inviteFriendsUrl);
                }
                break;

            case R.id.toFeedback:
                MobclickAgent.onEvent(activity, "e_10034");
                IntentUtils.startActivity(activity, FeedBack.class);
                break;

            case R.id.toHelpCenter:
                //帮助中心
                if (!StringUtils.isEmpty(helpCenterUrl)) {
                    IntentUtils.openWebPage(activity, helpCenterUrl);
                }
                break;
            //设置

            case R.id.toSetting:
                // Settings opens for a result with request code 1001.
                if (App.isOnline()) {
                    MobclickAgent.onEvent(activity, "e_10003");
                    IntentUtils.startActivityForResult(activity, AccountSetting.class, 1001);
                }
                break;

            case R.id.tv_phoneNumber:
                MobclickAgent.onEvent(activity, "e_10035");
                // ACTION_DIAL only fills the number into the dialer and leaves the call to the
                // user.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "4000000000");
                intent.setData(data);
                startActivity(intent);
                break;

            // Opens the shared asset/income screen with serviceType "asset" and the hasMmbAccount
            // value from the last load.
            case R.id.toMyAccountRel:/*账户详情*/
                if (App.isOnline()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("hasMmbAccount", hasMmbAccount);
                    bundle.putString("serviceType", "asset");
                    IntentUtils.startActivity(activity, AssetOrIncomeActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread; only the MSG_REFRESH_EVENT string acts, including the one this
     * fragment posts after an asset load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (!StringUtils.isEmpty(event) && event.equals(AppConstants.MSG_REFRESH_EVENT)) {
            //初始化消息提示图标
            updateNewFlag();
        }
    }

    /**
     * Shows newFlag only when online and the shared unread count is positive; INVISIBLE in the
     * other cases keeps its space in the layout.
     */
    private void updateNewFlag() {
        if (!App.isOnline()) {
            newFlag.setVisibility(View.INVISIBLE);
        } else {
            if (com.obraro.utils.Constants.unreadCount > 0) {
                newFlag.setVisibility(View.VISIBLE);
            } else {
                newFlag.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A RefreshMsg with index 3, the same value onResume checks on curRdoIndex, redraws the whole
     * state via initDialog; null messages and other indexes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshMsg msg) {
        if (msg != null) {
            if (msg.getIndex() == 3) {
                initDialog();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering here matches the register in initView, so events stop reaching the
        // fragment before it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
