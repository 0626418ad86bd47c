/*
 * Builds the personal center screen for a logged-in user. initView binds the header, the asset
 * tiles and the icons to this class's click handler and to pull-to-refresh. onResume, when logged
 * in, and each pull both call refreshData, which sends a profile request and an assets request.
 * Success callbacks parse the JSON, fill the views and keep the parsed objects and account flags
 * that onClick later uses to choose a destination. Failure callbacks show the message, and a
 * profile failure with status 2 or 6 clears the login and opens the login screen.
 */
package com.obraro.fragments.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraro.App;
import com.obraro.R;
import com.obraro.activitys.base.BaseActivity;
import com.obraro.activitys.operation.CashBalanceActivity;
import com.obraro.activitys.personal.account.AccountCenter;
import com.obraro.activitys.personal.account.AccountSetting;
import com.obraro.activitys.personal.account.MessageCenterActivity;
import com.obraro.activitys.personal.account.TotalAssetsActivity;
import com.obraro.activitys.personal.coupons.CashRedPacketsActivity;
import com.obraro.activitys.personal.coupons.ECouponActivity;
import com.obraro.activitys.personal.coupons.JXCouponsActivity;
import com.obraro.activitys.personal.coupons.TYJCouponsActivity;
import com.obraro.activitys.personal.credit.CreditDetailActivity;
import com.obraro.activitys.personal.funds.PersonalFundsAccountActivity;
import com.obraro.activitys.personal.mmb.MMBDetailActivity;
import com.obraro.activitys.personal.mmb.MmbAssetsActivity;
import com.obraro.activitys.personal.zq.ObligationActivity;
import com.obraro.activitys.web.TaobaoWebview;
import com.obraro.push.PushHelper;
import com.obraro.data.account.identity.BaseInfoRequest;
import com.obraro.data.account.identity.AccountViewRequest;
import com.obraro.data.net.DataCallback;
import com.obraro.fragments.base.BaseFragment;
import com.obraro.response.user.UserAssetsInfo;
import com.obraro.response.user.UserBaseInfo;
import com.obraro.utils.ActivityNavigator;
import com.obraro.utils.JsonUtils;
import com.obraro.utils.StatusBarUtils;
import com.obraro.utils.ToastUtils;
import com.obraro.utils.StringUtils;
import com.obraro.utils.image.ImageLoadTask;
import com.obraro.widgets.custom.CircleImageView;
import com.obraro.widgets.custom.GridPartView;
import com.obraro.widgets.pulltorefresh.PullToRefreshBase;
import com.obraro.widgets.pulltorefresh.PullToRefreshScrollView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Desc 个人页面
 */
public class UserCenterFragmentV2 extends BaseFragment implements View.OnClickListener {

    /**
     * Both loaders are created on first use and reused, so each keeps the single callback built
     * with it.
     */
    private BaseInfoRequest userInfoLoader;
    private AccountViewRequest assetsLoader;

    private UserBaseInfo userInfo;
    private UserAssetsInfo assetsInfo;

    /**
     * These read 1 when the account exists and stay 0 until an assets response arrives.
     */
    private int hasMmbAccount;
    private int hasFpAccount;

    /**
     * Decoded once in initView and handed to every head-image load.
     */
    private Bitmap defaultHeadBitmap;

    private LinearLayout titleWrapper;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private PullToRefreshScrollView scrollView;

    private RelativeLayout myAccountLayout;
    private CircleImageView headImage;

    private TextView nameText;
    private TextView phoneText;
    private RelativeLayout totalAssetsLayout;
    private TextView totalAssetsText;
    private GridPartView cashBalanceView;
    private GridPartView mmbView;
    private GridPartView obligationView;
    private GridPartView fundsAccountView;
    private GridPartView tyjView;
    private GridPartView jxView;
    private GridPartView hbView;
    private GridPartView eCouponView;
    private GridPartView mCreditView;
    private ImageView mCommonwealImage;
    private LinearLayout phoneLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_usercenter_v2;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initView() {
        View root = getView();

        titleWrapper = (LinearLayout) getView().findViewById(R.id.titleWrapperLin);
        if (StatusBarUtils.isImmersiveSupported()) {
            int topSpace = StatusBarUtils.getStatusBarHeight(getActivity());
            int lPadding = titleWrapper.getPaddingLeft();
            int tPadding = titleWrapper.getPaddingTop();
            int rPadding = titleWrapper.getPaddingRight();
            int bPadding = titleWrapper.getPaddingBottom();
            titleWrapper.setPadding(lPadding, tPadding+topSpace, rPadding, bPadding);
        }
        leftIcon = (ImageView) getView().findViewById(R.id.leftIcon);
        leftIcon.setOnClickListener(this);
        rightIcon = (ImageView) getView().findViewById(R.id.rightIcon);
        rightIcon.setOnClickListener(this);
        scrollView = (PullToRefreshScrollView)root.findViewById(R.id.scorllView);
        scrollView.setOnRefreshListener(refreshListener);

        myAccountLayout = (RelativeLayout)root.findViewById(R.id.toMyAccountRel);
        myAccountLayout.setOnClickListener(this);
        headImage = (CircleImageView)root.findViewById(R.id.headImg);
        nameText = (TextView)root.findViewById(R.id.nameTv);
        phoneText = (TextView)root.findViewById(R.id.phoneTv);

        totalAssetsLayout = (RelativeLayout)root.findViewById(R.id.toTotalAssetsRel);
        totalAssetsLayout.setOnClickListener(this);
        totalAssetsText = (TextView)root.findViewById(R.id.totalAssetsTv);
        cashBalanceView = (GridPartView)root.findViewById(R.id.cashBalanceView);
        // Each tile routes to onClick, which dispatches on the view id.
        cashBalanceView.setOnClickListener(this);
        mmbView = (GridPartView)root.findViewById(R.id.mmbView);
        mmbView.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this must come after it. The tile stays
        // disabled until an assets response sets hasMmbAccount, so a tap never routes on the
        // default 0.
        mmbView.setClickable(false);
        obligationView = (GridPartView)root.findViewById(R.id.obligationView);
        obligationView.setOnClickListener(this);
        fundsAccountView = (GridPartView)root.findViewById(R.id.fundsAccountView);
        fundsAccountView.setOnClickListener(this);
        tyjView = (GridPartView)root.findViewById(R.id.tyjView);
        tyjView.setOnClickListener(this);
        jxView = (GridPartView)root.findViewById(R.id.jxView);
        jxView.setOnClickListener(this);
        hbView = (GridPartView)root.findViewById(R.id.hbView);
        hbView.setOnClickListener(this);
        eCouponView = (GridPartView)root.findViewById(R.id.eCouponView);
        eCouponView.setOnClickListener(this);
        mCreditView = (GridPartView)root.findViewById(R.id.mCreditView);
        mCreditView.setOnClickListener(this);
        mCommonwealImage = (ImageView)root.findViewById(R.id.mCommonwealImgv);
        mCommonwealImage.setOnClickListener(this);

        phoneLayout = (LinearLayout)root.findViewById(R.id.phoneLin);
        phoneLayout.setOnClickListener(this);

        defaultHeadBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.img_head_default);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (App.isLoggedIn()) {
            // Shows the stored phone masked straight away. A successful profile response later
            // overwrites it with the phone from that response.
            if (!TextUtils.isEmpty(App.getMobilePhone())) {
                phoneText.setText(StringUtils.maskPhone(App.getMobilePhone()));
            }
            // Logged-out users get no request, and the views keep whatever they last showed.
            refreshData();
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Field initializers run at construction, so this listener exists before initView registers
     * it. The label records when the pull happened, with date and time abbreviated.
     */
    PullToRefreshBase.OnRefreshListener refreshListener = new PullToRefreshBase.OnRefreshListener<View>() {
        @Override
        public void onRefresh(PullToRefreshBase<View> refreshView) {
            String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            refreshData();
        }
    };

    /**
     * The two requests are sent back to back, and each callback ends the pull indicator, so it
     * stops at the first response.
     */
    private void refreshData() {
        loadUserInfo();
        loadAssets();
    }

    private void loadUserInfo() {
        if (userInfoLoader == null) {
            userInfoLoader = new BaseInfoRequest(getContext(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String jsonStr) {
                    scrollView.onRefreshComplete();
                    // A null parse skips every view update, but the refresh has already been
                    // completed above.
                    userInfo = JsonUtils.fromJson(jsonStr, UserBaseInfo.class);
                    if (userInfo != null) {
                        // Any nonzero flag, not only 1, counts as having a trade password.
                        App.setHasTradePwd(userInfo.getHasTradePwd() != 0);

                        PushHelper.syncPushState();
                        // The user id and push alias are set only while App.userId is empty, so a
                        // later response does not re-register the alias.
                        if(TextUtils.isEmpty(App.userId)) {
                            App.userId = userInfo.getUserId();
                            PushHelper.getPushAgent().setAlias(App.userId,"mmk");
                        }

                        // An empty or null display name falls back to a fixed greeting.
                        if (TextUtils.isEmpty(userInfo.getShowName())) {
                            nameText.setText("您好！");
                        } else {
                            nameText.setText(userInfo.getShowName());
                        }
                        phoneText.setText(userInfo.getMobilePhone());
                        new ImageLoadTask(headImage, defaultHeadBitmap).load(new String[]{userInfo.getPicUrl()});
                    }
                }

                @Override
                public void onGetDataFailed(int status, String message) {
                    scrollView.onRefreshComplete();
                    // The code treats statuses 2 and 6 as an expired login. The cast requires the
                    // host activity to be a BaseActivity; the token is requested before the login
                    // screen opens.
                    if (status == 2 || status == 6) {
                        ToastUtils.show(getActivity(), "登录状态失效，请重新登录");
                        App.clearLoginState();
                        ((BaseActivity)getActivity()).getToken();
                        ActivityNavigator.goToLogin(getActivity());
                    } else {
                        // Concatenating with an empty string turns a null message into the text
                        // "null" instead of passing null.
                        ToastUtils.show(getActivity(), message+"");
                    }
                }
            });
        }
        userInfoLoader.loadBaseInfo();
    }

    private void loadAssets() {
        if (assetsLoader == null) {
            assetsLoader = new AccountViewRequest(getContext(), new DataCallback() {
                @Override
                public void onGetDataSuccess(String jsonStr) {
                    scrollView.onRefreshComplete();
                    assetsInfo = JsonUtils.fromJson(jsonStr, UserAssetsInfo.class);
                    if (assetsInfo != null) {
                        hasMmbAccount = assetsInfo.getHasMmbAccount();
                        // Enabled only after hasMmbAccount holds the server value, matching the
                        // disabled state set in initView.
                        mmbView.setClickable(true);
                        hasFpAccount = assetsInfo.getHasFpAccount();
                        App.setBalance(assetsInfo.getBalance());
                        App.setBalanceF(assetsInfo.getBalanceF());
                        totalAssetsText.setText(assetsInfo.getTotalAmountF());
                        cashBalanceView.setSubTitle(assetsInfo.getBalanceF());
                        mmbView.setSubTitle(assetsInfo.getMmbAmountF());
                        obligationView.setSubTitle(assetsInfo.getP2pAmountF());
                        fundsAccountView.setSubTitle(assetsInfo.getFpAmountF());
                        // Counts are turned into text by concatenation, so a count of 3 shows as
                        // "3".
                        tyjView.setSubTitle(""+assetsInfo.getTyjCount());
                        jxView.setSubTitle(""+assetsInfo.getJxqCount());
                        hbView.setSubTitle(""+assetsInfo.getXjhbCount());
                        eCouponView.setSubTitle(""+assetsInfo.getDzqCount());
                        mCreditView.setSubTitle(""+assetsInfo.getCredit());

                        // Only a count of exactly 0 shows the no-new-message icon; any other
                        // value, negatives included, shows the new-message icon.
                        if (assetsInfo.getMsgCount() == 0) {
                            rightIcon.setImageResource(R.drawable.icon_no_new_msg);
                        } else {
                            rightIcon.setImageResource(R.drawable.icon_have_new_msg);
                        }
                    }
                }

                @Override
                public void onGetDataFailed(int status, String message) {
                    scrollView.onRefreshComplete();
                    ToastUtils.show(getActivity(), message+"");
                }
            });
        }
        assetsLoader.loadAccountView();
    }

    @Override
    public void onClick(View view) {
        // The trace enter and exit calls bracket every path, so the early return below calls exit
        // itself to keep them paired.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.leftIcon:
                ActivityNavigator.start(getActivity(), AccountSetting.class);
                break;
            case R.id.rightIcon:
                ActivityNavigator.start(getActivity(), MessageCenterActivity.class);
                break;
            case R.id.toMyAccountRel:
                ActivityNavigator.startForResult(getActivity(), AccountCenter.class, 1001);
                break;
            case R.id.toTotalAssetsRel:
                ActivityNavigator.start(getActivity(), TotalAssetsActivity.class);
                break;
            case R.id.cashBalanceView:
                ActivityNavigator.start(getActivity(), CashBalanceActivity.class);
                break;
            case R.id.mmbView:
                // Only a value of exactly 1 opens the holdings screen. Any other value opens the
                // product detail. Each branch logs its own analytics event first.
                if (hasMmbAccount == 1) {
                    com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "btnClick_account_mmb_asset");
                    ActivityNavigator.start(getActivity(), MmbAssetsActivity.class);
                } else {
                    com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "btnClick_invest_mmb");
                    ActivityNavigator.start(getActivity(),  MMBDetailActivity.class);
                }
                break;
            case R.id.obligationView:
                ActivityNavigator.start(getActivity(), ObligationActivity.class);
                break;
            case R.id.fundsAccountView:
                // The tile is clickable from the start, so before any assets response the default
                // 0 leads to the no-account toast.
                if (hasFpAccount == 1) {
                    ActivityNavigator.start(getActivity(), PersonalFundsAccountActivity.class);
                } else {
                    ToastUtils.show(getActivity(), "没有基金账户");
                }
                break;
            case R.id.tyjView:
                ActivityNavigator.start(getActivity(), TYJCouponsActivity.class);
                break;
            case R.id.jxView:
                ActivityNavigator.start(getActivity(), JXCouponsActivity.class);
                break;
            case R.id.hbView:
                // Red packets open for a result with request code 101 and a boolean extra under
                // the key "flag".
                Bundle bundle = new Bundle();
                bundle.putBoolean("flag", true);
                ActivityNavigator.startForResult(getActivity(), CashRedPacketsActivity.class, bundle, 101);
                break;
            case R.id.eCouponView:
                ActivityNavigator.start(getActivity(), ECouponActivity.class);
                break;
            case R.id.mCreditView:
                // The credit screen needs the last parsed assets. Before the first successful
                // assets response, a tap does nothing.
                if (assetsInfo == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Bundle bundle2 = new Bundle();
                // The credit value is passed as text, so a credit of 120 arrives as "120".
                bundle2.putString("credit", "" + (assetsInfo.getCredit()));
                ActivityNavigator.start(getActivity(), CreditDetailActivity.class, bundle2);
                break;
            case R.id.mCommonwealImgv:
                // Opens an in-app web page with a fixed address and title.
                Bundle b = new Bundle();
                b.putString("url","https://charity-shop.example/");
                b.putString("title", "喵公益");
                ActivityNavigator.start(getActivity(), TaobaoWebview.class,b);
                break;
            case R.id.phoneLin:
                StatusBarUtils.handlePhoneClick(getActivity());
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
