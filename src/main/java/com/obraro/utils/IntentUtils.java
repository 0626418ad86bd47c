/*
 * Central place for opening screens. Login-gated helpers check App.isOnline() and, when it is
 * false, open Login instead of the target, dropping any extras; the ForResult helpers cast the
 * context to Activity, so they need an Activity caller. handleLink routes links: text starting
 * with "###" is matched against fixed tokens that open native screens, often MainActivity with a
 * pageIndex extra or Login for a result with a per-link request code, and any other text opens
 * WebviewHome with url and title extras. The many short methods further down are alias names that
 * forward to these helpers unchanged.
 */
package com.obraro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obraro.App;
import com.obraro.Constants;
import com.obraro.R;
import com.obraro.activitys.MainActivity;
import com.obraro.activitys.personal.SignActivity;
import com.obraro.activitys.personal.account.BindBankCardAndRealName;
import com.obraro.activitys.personal.account.CouponCenterActivity;
import com.obraro.activitys.personal.account.SettingTradePwdActivity;
import com.obraro.activitys.personal.claims.ActivityCenterListActivity;
import com.obraro.activitys.personal.claims.ObligationActivity;
import com.obraro.activitys.personal.coupons.CashRedPacketsActivity;
import com.obraro.activitys.personal.credit.CreditDetailActivity;
import com.obraro.activitys.personal.experiencefund.ExperienceFundActivity;
import com.obraro.activitys.personal.findmore.FeedBack;
import com.obraro.activitys.pre.FindActivityOld;
import com.obraro.activitys.pre.Login;
import com.obraro.activitys.pre.RegistFist;
import com.obraro.activitys.products.claims.ProductsListActivity;
import com.obraro.activitys.web.WebviewHome;

public class IntentUtils {

    /**
     * 启动页面，保证用户是已登录的。
     *
     * @param context     context
     * @param targetClass 要跳转到的页面
     */
    public static void startPageIfLoggedIn(Context context, Class targetClass) {
        // When App.isOnline() is false the caller gets Login instead, and nothing here reopens the
        // requested page after login succeeds.
        Intent intent = App.isOnline() ? new Intent(context, targetClass) : new Intent(context, Login.class);
        context.startActivity(intent);
    }

    /**
     * 启动页面，并获取返回结果，保证用户是已登录的。
     *
     * @param context     context
     * @param targetClass 要跳转到的页面
     * @param requestCode 跳转页面的requestCode 用于页面跳转
     */
    public static void startPageForResultIfLoggedIn(Context context, Class targetClass, int requestCode) {
        // The result arrives with the same requestCode whether the target or Login was shown, so
        // onActivityResult must not assume which one ran; a context that is not an Activity throws
        // ClassCastException.
        Intent intent = App.isOnline() ? new Intent(context, targetClass) : new Intent(context, Login.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 携带参数，启动页面，保证用户是已登录的。
     *
     * @param context     context
     * @param targetClass 要跳转到的页面
     * @param bundle      跳转页面携带的参数
     */
    public static void startPageWithExtrasIfLoggedIn(Context context, Class targetClass, Bundle bundle) {
        Intent intent = null;
        if (App.isOnline()) {
            intent = new Intent(context, targetClass);
            // A null bundle simply means no extras.
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            //清空至栈顶
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            // The Login intent carries neither the bundle nor CLEAR_TOP, so the extras are lost.
            intent = new Intent(context, Login.class);
        }
        context.startActivity(intent);
    }

    /**
     * 携带参数，启动页面，并获取返回结果，保证用户是已登录的。
     *
     * @param context     context
     * @param targetClass 要跳转到的页面
     * @param bundle      跳转页面携带的参数
     * @param requestCode 跳转页面的requestCode 用于页面跳转
     */
    public static void startPageWithExtrasForResultIfLoggedIn(Context context, Class targetClass, Bundle bundle, int requestCode) {
        // Unlike startPageWithExtrasIfLoggedIn this variant sets no CLEAR_TOP flag, so activities
        // above an existing instance of the target are not closed.
        Intent intent = null;
        if (App.isOnline()) {
            intent = new Intent(context, targetClass);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
        } else {
            intent = new Intent(context, Login.class);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 启动登录页面
     *
     * @param context context
     */
    public static void startLoginForResult(Context context) {
        // Every login started here reports back with request code 8888; use
        // startLoginForResultWithCode to tell different triggers apart.
        Intent intent = new Intent(context, Login.class);
        ((Activity) context).startActivityForResult(intent, 8888);
    }

    /**
     * 启动登录页面
     *
     * @param context context
     */
    public static void startLoginForResultWithCode(Context context, int requestCode) {
        // requestCode is passed through unchanged; handleLink uses 501 to 505, 508 and 509 with
        // it.
        Intent intent = new Intent(context, Login.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 打开本地页面
     *
     * @param context     context
     * @param targetClass 要打开的页面
     */
    public static void startPageWithoutLogin(Context context, Class targetClass) {
        // Starts the target with no login check, no extras and no flags.
        Intent intent = new Intent(context, targetClass);
        context.startActivity(intent);
    }

    /**
     * 打开H5网页
     *
     * @param context context
     * @param linkUrl 要打开的H5地址
     */
    public static void openLink(Context context, String linkUrl) {
        // Uses an empty name and no bundle, so WebviewHome gets no title extra.
        handleLink(context, linkUrl, "", null);
    }

    /**
     * 打开H5网页
     *
     * @param context  context
     * @param linkUrl  要打开的H5地址
     * @param linkName 打开的H5的名称
     */
    public static void openLinkWithTitle(Context context, String linkUrl, String linkName) {
        // An empty linkName adds no title, and "###" links never read it.
        handleLink(context, linkUrl, linkName, null);
    }

    /**
     * 打开Link原生页面或者H5网页
     *
     * @param context  context
     * @param linkUrl  打开Link的地址
     * @param linkName Link名称
     * @param bundle   参数
     */
    public static void handleLink(Context context, String linkUrl, String linkName, Bundle bundle) {
        //打开连接的逻辑
        LogUtils.logWithTag("123", "linkUrl--->:" + linkUrl);
        // Empty links are dropped silently after being logged.
        if (StringUtils.isEmpty(linkUrl)) {
            return;
        }
        //原生的连接
        if (linkUrl.startsWith("###")) {
            //app首页
            if (linkUrl.contains("###toAppHome")) {
                Bundle homeBundle = new Bundle();
                // MainActivity reads pageIndex; this router uses 10 for the app home, 11 for
                // current projects, 12 for appFun1 and 13 for the account.
                homeBundle.putInt("pageIndex", 10);
                // MainActivity routes go through startPageSafely, so a failed start shows a toast
                // rather than throwing.
                startPageSafely(context, MainActivity.class, homeBundle);
            }
            //当前项目
            else if (linkUrl.contains("###toAppProjects_personal")) {
                Bundle homeBundle = new Bundle();
                homeBundle.putInt("pageIndex", 11);
                // products_page_index 0 is passed along with the projects tab.
                homeBundle.putInt("products_page_index", 0);
                startPageSafely(context, MainActivity.class, homeBundle);
            }
            //账户
            else if (linkUrl.contains("###toUserAccount")) {
                // Opens the account page only when StringUtils2.isFastClick() returns false.
                if (!StringUtils2.isFastClick()) {
                    Bundle homeBundle = new Bundle();
                    homeBundle.putInt("pageIndex", 13);
                    startPageSafely(context, MainActivity.class, homeBundle);
                }
            }
            //意见反馈
            else if (linkUrl.contains("###toFeedback")) {
                // Feedback, sign-in, activity center, community, register, login and project list
                // open with no login check and no extras.
                startPageWithoutLogin(context, FeedBack.class);
            }
            //签到
            else if (linkUrl.contains("###appFun2")) {
                startPageWithoutLogin(context, SignActivity.class);
            }
            //债权
            else if (linkUrl.contains("###toUserObligatoryRight")) {
                // Logged-out users get Login for a result instead; each gated link has its own
                // request code (501 to 505 here, 508 and 509 below), so the calling Activity can
                // tell which link asked for login.
                if (App.isOnline()) {
                    startPageWithoutLogin(context, ObligationActivity.class);
                } else {
                    startLoginForResultWithCode(context, 501);
                }
            }
            //红包
            else if (linkUrl.contains("###toUserRedPacket")) {
                if (App.isOnline()) {
                    startPageWithoutLogin(context, CashRedPacketsActivity.class);
                } else {
                    startLoginForResultWithCode(context, 502);
                }
            }
            //优惠券
            else if (linkUrl.contains("###toUserCoupon")) {
                if (App.isOnline()) {
                    Bundle bundle1 = new Bundle();
                    // CouponCenterActivity is opened with showType jiaxiquan and fromHomeActivity
                    // true.
                    bundle1.putString("showType", "jiaxiquan");
                    bundle1.putBoolean("fromHomeActivity", true);
                    startPageSafely(context, CouponCenterActivity.class, bundle1);
                } else {
                    startLoginForResultWithCode(context, 503);
                }
            }
            //积分明细
            else if (linkUrl.contains("###toUserMiaofood")) {
                if (App.isOnline()) {
                    startPageWithoutLogin(context, CreditDetailActivity.class);
                } else {
                    startLoginForResultWithCode(context, 504);
                }
            }
            //体验金
            else if (linkUrl.contains("###toUserExperiencesMoney")) {
                if (App.isOnline()) {
                    startPageWithoutLogin(context, ExperienceFundActivity.class);
                } else {
                    startLoginForResultWithCode(context, 505);
                }
            }
            //活动中心
            else if (linkUrl.contains("###activityCenter")) {
                startPageWithoutLogin(context, ActivityCenterListActivity.class);
            }
            //首页第三个分页
            else if (linkUrl.contains("###appFun1")) {
                Bundle homeBundle = new Bundle();
                homeBundle.putInt("pageIndex", 12);
                startPageSafely(context, MainActivity.class, homeBundle);
            }
            //社区
            else if (linkUrl.contains("###toAppCommunity")) {
                startPageWithoutLogin(context, FindActivityOld.class);
            }
            //注册
            else if (linkUrl.contains("###toRegistActivity")) {
                startPageWithoutLogin(context, RegistFist.class);
            }
            //登录
            else if (linkUrl.contains("###toLoginActivity")) {
                startPageWithoutLogin(context, Login.class);
            }
            //实名绑卡
            else if (linkUrl.contains("###toUserRealName")) {
                if (App.isOnline()) {
                    // Opened for a result with 506 for real name and 510 for the trade password,
                    // separate from the 508 and 509 used when login has to come first.
                    startPageForResultWithoutLogin(context, BindBankCardAndRealName.class, 506);
                } else {
                    startLoginForResultWithCode(context, 508);
                }
            }
            //交易密碼
            else if (linkUrl.contains("###toSetTPwd")) {
                if (App.isOnline()) {
                    startPageForResultWithoutLogin(context, SettingTradePwdActivity.class, 510);
                } else {
                    startLoginForResultWithCode(context, 509);
                }
            }
            //项目列表
            else if (linkUrl.contains("###toActivityList")) {
                startPageWithoutLogin(context, ProductsListActivity.class);
            }
            else if (linkUrl.contains("###appFun1")) {

            }
            else if (linkUrl.contains("###appFun2")) {

            }
        } else {
            // Without a bundle a fresh one is built, and the title is added only when linkName is
            // non-empty.
            if (bundle == null) {
                Intent intent = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", linkUrl);
                if (!StringUtils.isEmpty(linkName)) {
                    bundle1.putString("title", linkName);
                }
                intent.setClass(context, WebviewHome.class);
                intent.putExtras(bundle1);
                // This start is not wrapped in a try as startPageSafely is, so a failed web start
                // propagates to the caller.
                context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(context, WebviewHome.class);
                // With a bundle, linkName is not read and the caller's own bundle gains or
                // overwrites its url entry.
                bundle.putString("url", linkUrl);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Any exception while building or starting the intent, for example from an activity missing
     * from the manifest, becomes a toast instead of a crash.
     */
    public static void startPageSafely(Context context, Class targetClass, Bundle bundle) {
        try {
            Intent intent = new Intent(context, targetClass);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        } catch (Exception ignored) {
            ToastUtils.showShort(context, "数据异常，请稍后再试");
        }
    }

    /**
     * 携带参数，启动页面，并获取返回结果，不需要验证是否已经登录。
     *
     * @param context     context
     * @param targetClass 要跳转到的页面
     * @param bundle      跳转页面携带的参数
     * @param requestCode 跳转页面的requestCode 用于页面跳转
     */
    public static void startPageWithExtrasForResultWithoutLogin(Context context, Class targetClass, Bundle bundle, int requestCode) {
        // context must be an Activity, or the cast below throws ClassCastException; a null bundle
        // adds no extras.
        Intent intent = new Intent(context, targetClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 启动页面，并获取返回结果，不需要验证是否已经登录。
     *
     * @param context     context
     * @param targetClass 要跳转到的页面
     * @param requestCode 跳转页面的requestCode 用于页面跳转
     */
    public static void startPageForResultWithoutLogin(Context context, Class targetClass, int requestCode) {
        // handleLink uses this for the real-name and trade-password pages, after its own
        // App.isOnline() check.
        Intent intent = new Intent(context, targetClass);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 打开签到页面
     *
     * @param context context
     */
    public static void openSignPage(Context context) {
        // Passes a bundle, so when SIGN_PAGE_URL is not a "###" link handleLink ignores the title
        // argument, writes the same url into the bundle again, and WebviewHome reads title, url,
        // right_icon and right_url from it.
        String title = "签到";
        Bundle linkBundle = new Bundle();
        linkBundle.putString("title", title);
        linkBundle.putString("url", Constants.SIGN_PAGE_URL);
        linkBundle.putInt("right_icon", R.drawable.ic_intelligent_righticon);
        linkBundle.putString("right_url", Constants.SIGN_RIGHT_URL);
        handleLink(context, Constants.SIGN_PAGE_URL, title, linkBundle);
    }

    // Plain page starts without a login check. The names below are the ones callers use; they all
    // mean the same as startActivity.
    public static void startActivity(Context context, Class targetClass) {
        // Goes through startPageWithoutLogin rather than the bundle overload, with the same effect
        // as passing a null bundle.
        startPageWithoutLogin(context, targetClass);
    }

    /**
     * No login check and no flags; a null bundle adds no extras.
     */
    public static void startActivity(Context context, Class targetClass, Bundle bundle) {
        Intent intent = new Intent(context, targetClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, Class targetClass) {
        startActivity(context, targetClass, null);
    }

    public static void start(Context context, Class targetClass, Bundle bundle) {
        startActivity(context, targetClass, bundle);
    }

    /**
     * This overload starts for a result, so context must be an Activity, unlike the other start
     * methods.
     */
    public static void start(Context context, Class targetClass, Bundle bundle, int requestCode) {
        startActivityForResult(context, targetClass, bundle, requestCode);
    }

    public static void openActivity(Context context, Class targetClass) {
        startActivity(context, targetClass, null);
    }

    public static void openActivity(Context context, Class targetClass, Bundle bundle) {
        startActivity(context, targetClass, bundle);
    }

    public static void toActivity(Context context, Class targetClass) {
        startActivity(context, targetClass, null);
    }

    public static void toActivity(Context context, Class targetClass, Bundle bundle) {
        startActivity(context, targetClass, bundle);
    }

    public static void startActivityWithExtras(Context context, Class targetClass, Bundle bundle) {
        startActivity(context, targetClass, bundle);
    }

    public static void startWithBundle(Context context, Class targetClass, Bundle bundle) {
        startActivity(context, targetClass, bundle);
    }

    public static void startActivityWithBundle(Context context, Class targetClass, Bundle bundle) {
        startActivity(context, targetClass, bundle);
    }

    public static void launchActivity(Context context, Class targetClass, Bundle bundle) {
        startActivity(context, targetClass, bundle);
    }

    public static void openActivityWithBundle(Context context, Class targetClass, Bundle bundle) {
        startActivity(context, targetClass, bundle);
    }

    public static void startPageWithExtras(Context context, Class targetClass, Bundle bundle) {
        startActivity(context, targetClass, bundle);
    }

    public static void startNewActivity(Context context, Class targetClass) {
        startActivity(context, targetClass, null);
    }

    public static void startPage(Context context, Class targetClass) {
        startActivity(context, targetClass, null);
    }

    // context must be an Activity, as for the other ForResult helpers.
    public static void startActivityForResult(Context context, Class targetClass, int requestCode) {
        startPageForResultWithoutLogin(context, targetClass, requestCode);
    }

    /**
     * Both ForResult forwards here go to startPageWithExtrasForResultWithoutLogin, so they skip
     * the login check.
     */
    public static void startActivityForResult(Context context, Class targetClass, Bundle bundle, int requestCode) {
        startPageWithExtrasForResultWithoutLogin(context, targetClass, bundle, requestCode);
    }

    public static void startForResult(Context context, Class targetClass, Bundle bundle, int requestCode) {
        startPageWithExtrasForResultWithoutLogin(context, targetClass, bundle, requestCode);
    }

    /**
     * Opens Login for a result with request code 8888 (startLoginForResult); the screens that call
     * these (GestureLock, MMCoupons) handle 8888 in onActivityResult.
     */
    public static void toLogin(Context context) {
        startLoginForResult(context);
    }

    public static void toLoginPage(Context context) {
        startLoginForResult(context);
    }

    public static void navigateToLogin(Context context) {
        startLoginForResult(context);
    }

    public static void startLogin(Context context) {
        startLoginForResult(context);
    }

    /** 回到app首页 */
    public static void startHome(Context context) {
        // Takes the ###toAppHome route, so MainActivity opens with pageIndex 10 and a failed start
        // shows a toast.
        handleLink(context, "###toAppHome", "", null);
    }

    /** 签到 */
    public static void openSignIn(Context context) {
        // Opens the native SignActivity directly, the same screen as the ###appFun2 link, whereas
        // openSignPage opens the sign web page.
        startPageWithoutLogin(context, SignActivity.class);
    }

    // Web pages: all go through handleLink ("###" links open native pages, others WebviewHome).
    // As in handleLink, when a bundle is given the title must already be in it.
    public static void openUrl(Context context, String url) {
        openLink(context, url);
    }

    public static void openUrl(Context context, String url, String title, Bundle bundle) {
        handleLink(context, url, title, bundle);
    }

    public static void openWebPage(Context context, String url) {
        openLink(context, url);
    }

    public static void openWebPage(Context context, String url, String title) {
        openLinkWithTitle(context, url, title);
    }

    public static void openWebPage(Context context, String url, String title, Bundle bundle) {
        handleLink(context, url, title, bundle);
    }

    public static void openWebView(Context context, String url) {
        openLink(context, url);
    }

    public static void openWebView(Context context, String url, String title) {
        openLinkWithTitle(context, url, title);
    }

    public static void openWebView(Context context, String url, String title, Bundle bundle) {
        handleLink(context, url, title, bundle);
    }

    public static void startWebActivity(Context context, String url) {
        openLink(context, url);
    }

    public static void startWebActivity(Context context, String url, String title) {
        openLinkWithTitle(context, url, title);
    }

    public static void startWebActivity(Context context, String url, String title, Bundle bundle) {
        handleLink(context, url, title, bundle);
    }

    public static void openWebActivity(Context context, String url, String title, Bundle bundle) {
        handleLink(context, url, title, bundle);
    }

    public static void toWebView(Context context, String url, String title) {
        openLinkWithTitle(context, url, title);
    }

    public static void toWebView(Context context, String url, String title, Bundle bundle) {
        handleLink(context, url, title, bundle);
    }

    public static void openWebPageWithBundle(Context context, String url, String title, Bundle bundle) {
        handleLink(context, url, title, bundle);
    }

    /**
     * Forwards to handleLink exactly as openUrl with a bundle does.
     */
    public static void openCreditPage(Context context, String url, String title, Bundle bundle) {
        handleLink(context, url, title, bundle);
    }

    public static void toWebPage(Context context, String url) {
        openLink(context, url);
    }

    public static void openInWebView(Context context, String url) {
        openLink(context, url);
    }

    public static void openInAppWeb(Context context, String url) {
        openLink(context, url);
    }

    public static void openWebUrl(Context context, String url) {
        openLink(context, url);
    }

    /** 用系统浏览器打开 */
    public static void openBrowser(Context context, String url) {
        // Hands the URL to any app that handles ACTION_VIEW; if none does, startActivity throws
        // ActivityNotFoundException, which this method does not catch.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
