/*
 * Keeps session and account state behind static methods of the Application object. Persistent
 * values pass through the private str, bool and put helpers to PrefsUtils under the K_ keys.
 * Balance, free-trade, risk and tip values sit in static fields that start empty on every process
 * start. onCreate must run before any preference accessor, because each helper passes the stored
 * instance as its Context. logout removes the USER_KEYS entries and resets the memory-only account
 * fields; the gesture, date, push and hide-money keys are left as they are.
 */
package com.obraro;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obraro.utils.PrefsUtils;

/**
 * Application：保存用户状态。
 * 登录状态、token、用户信息、手势锁、日期键等存于 SharedPreferences（PrefsUtils 默认文件），
 * 余额、免密、风险测评、下拉提示等每次都由接口刷新的数据只存于内存。
 * 含义相同的方法名（如 isOnline/isLoggedIn/isLogin）读写同一个值。
 */
public class App extends Application {

    /**
     * Assigned in onCreate and used as the Context for every PrefsUtils call below, so those
     * accessors depend on onCreate having already run.
     */
    private static App instance;

    /** app 在前台（MainbaseActivity 维护） */
    public static boolean isActive = true;
    /** 刚登录：MainActivity 启动时不再弹手势锁 */
    public static boolean pending;
    /** 服务端用户 id，用作推送别名 */
    public static String userId;
    /** 首页公告：2 表示用户已关闭 */
    public static int counter;
    public static boolean flag;
    public static int first;
    public static int second;

    private static boolean onlineFlag = true; // 本次启动还需获取活动弹窗
    /**
     * Kept only in memory, so each new process starts it at 0.
     */
    private static long lastTime;
    /**
     * Memory-only and null until a setter runs; logout resets remaining, remainingF and
     * riskTestUrl, while showName, userHead, inviteFriendsUrl and pullTip keep their values.
     */
    private static String remaining, remainingF, pullTip, riskTestUrl, showName, userHead, inviteFriendsUrl;
    /**
     * Both are false at start and set back to false by logout.
     */
    private static boolean riskEvaluated, freeTrade;

    /**
     * Each key keeps one value type across its accessors: strings for token, phone, names, real
     * id, gesture key and date key, an int for gesture times, and booleans for the rest.
     */
    private static final String K_ONLINE = "app_online", K_TOKEN = "app_token", K_PHONE = "app_phone",
            K_LOGIN_NAME = "app_login_name", K_REAL_NAME = "app_real_name", K_REAL_ID = "app_real_id",
            K_CERT = "app_cert", K_BANK = "app_bank_card", K_TRADE_PWD = "app_trade_pwd",
            K_FIRST_IN = "app_first_in", K_GESTURE_OPEN = "app_gesture_open", K_GESTURE_KEY = "app_gesture_key",
            K_GESTURE_TIMES = "app_gesture_times", K_DATE_KEY = "app_date_key", K_PUSH = "app_push_enable",
            K_HIDE_MONEY = "app_hide_money";
    /** 退出登录时清除的键 */
    private static final String[] USER_KEYS = {K_ONLINE, K_TOKEN, K_PHONE, K_LOGIN_NAME, K_REAL_NAME, K_REAL_ID,
            K_CERT, K_BANK, K_TRADE_PWD, K_FIRST_IN};

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the image loader is set up, so preference accessors reached from later
        // startup code already have a Context.
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    private static String str(String key) {
        // A missing key comes back as the empty string, so callers test for emptiness rather than
        // null.
        return (String) PrefsUtils.getValue(instance, key, "");
    }

    private static boolean bool(String key, boolean def) {
        // def is passed to PrefsUtils as the default, and the result is cast to Boolean and
        // unboxed.
        return (Boolean) PrefsUtils.getValue(instance, key, def);
    }

    private static void put(String key, Object value) {
        // A null value is written as the empty string; for example setToken(null) leaves getToken
        // returning "" instead of null.
        PrefsUtils.putValue(instance, key, value == null ? "" : value);
    }

    /** 接口地址只保存在 AppConstants.baseUrl */
    public static void setBaseUrl(String url) {
        // The field is not final, so the new address applies from the next read of
        // AppConstants.baseUrl.
        AppConstants.baseUrl = url;
    }

    // ---------- 登录状态 ----------
    public static boolean isOnline() {
        // Defaults to false, so a fresh install, or the state after logout has removed the key,
        // reads as logged out.
        return bool(K_ONLINE, false);
    }

    public static boolean isLoggedIn() {
        return isOnline();
    }

    public static boolean isLogin() {
        return isOnline();
    }

    public static void setOnline(boolean online) {
        put(K_ONLINE, online);
    }

    public static void setLoginState(boolean online) {
        setOnline(online);
    }

    public static void logout() {
        // Keys are removed rather than overwritten, so later reads fall back to each accessor's
        // default (false or the empty string).
        for (String key : USER_KEYS) {
            PrefsUtils.remove(instance, key);
        }
        // userId and the balance, risk and free-trade fields exist only in memory, so they have to
        // be reset here apart from the preferences.
        userId = null;
        remaining = remainingF = riskTestUrl = null;
        riskEvaluated = freeTrade = false;
    }

    public static void clearLoginInfo() {
        logout();
    }

    public static void clearLoginState() {
        logout();
    }

    /** 本次启动是否还需获取活动弹窗（与登录无关） */
    public static boolean getOnlineFlag() {
        // Starts true in each process and is never written to preferences.
        return onlineFlag;
    }

    public static void setOnlineFlag(boolean value) {
        onlineFlag = value;
    }

    public static boolean isFirstIn() {
        // K_FIRST_IN is one of the USER_KEYS, so this reads false again after logout.
        return bool(K_FIRST_IN, false);
    }

    public static void setFirstIn(boolean value) {
        put(K_FIRST_IN, value);
    }

    public static void setFirstLogin(boolean value) {
        setFirstIn(value);
    }

    // ---------- token（游客 token 与登录 token 同一个） ----------
    public static String getToken() {
        // The empty string means no token at all; BaseActivity2.onResume treats an empty token
        // with an empty phone and an empty account as a guest and fetches a token.
        return str(K_TOKEN);
    }

    public static String getUserToken() {
        return getToken();
    }

    public static String getNormalToken() {
        return getToken();
    }

    public static void setToken(String token) {
        put(K_TOKEN, token);
    }

    public static void setUserToken(String token) {
        setToken(token);
    }

    public static void saveToken(String token) {
        setToken(token);
    }

    public static void setNormalToken(String token) {
        setToken(token);
    }

    // ---------- 用户信息 ----------
    public static void saveUserInfo(String mobilePhone, long time, String realName, String loginName) {
        // Each value goes through put, so a null phone or name is stored as the empty string.
        put(K_PHONE, mobilePhone);
        put(K_REAL_NAME, realName);
        put(K_LOGIN_NAME, loginName);
    }

    public static void saveLoginInfo(String mobilePhone, long time, String realName, String loginName, Object isShowNewVip) {
        saveUserInfo(mobilePhone, time, realName, loginName);
    }

    public static void savePhone(String mobilePhone, long time) {
        put(K_PHONE, mobilePhone);
    }

    public static void saveTokenLogin(String mobilePhone, long time) {
        savePhone(mobilePhone, time);
    }

    /** 登录手机号；接口以它作 mobilePhone 参数（服务端用户 id 是字段 userId） */
    public static String getUserPhone() {
        return str(K_PHONE);
    }

    public static String getPhone() {
        return getUserPhone();
    }

    public static String getMobilePhone() {
        return getUserPhone();
    }

    public static String getUserAccount() {
        // Returns the login name stored by saveUserInfo, not the phone number.
        return str(K_LOGIN_NAME);
    }

    public static String getRealName() {
        return str(K_REAL_NAME);
    }

    public static void setRealName(String realName) {
        put(K_REAL_NAME, realName);
    }

    public static String getRealId() {
        // K_REAL_ID is one of the USER_KEYS, so this reads empty after logout.
        return str(K_REAL_ID);
    }

    public static void setRealId(String realId) {
        put(K_REAL_ID, realId);
    }

    public static void setShowName(String name) {
        showName = name;
    }

    public static void setUserHead(String url) {
        userHead = url;
    }

    public static void setInviteFriendsUrl(String url) {
        inviteFriendsUrl = url;
    }

    // ---------- 实名认证 ----------
    public static boolean isCertificated() {
        // Every certification alias reads or writes K_CERT; logout removes it, so the flag reads
        // false again afterwards.
        return bool(K_CERT, false);
    }

    public static boolean isCert() {
        return isCertificated();
    }

    public static boolean isCertified() {
        return isCertificated();
    }

    public static boolean isRealNameVerified() {
        return isCertificated();
    }

    public static void setCertificated(boolean value) {
        put(K_CERT, value);
    }

    public static void setCert(boolean value) {
        setCertificated(value);
    }

    public static void setCertified(boolean value) {
        setCertificated(value);
    }

    public static void setRealNameVerified(boolean value) {
        setCertificated(value);
    }

    public static void setRealNameAuth(boolean value) {
        setCertificated(value);
    }

    // ---------- 绑卡 ----------
    public static boolean isBindBankCard() {
        // Defaults to false; every binding setter below, setHasBankMsg included, writes this same
        // K_BANK flag.
        return bool(K_BANK, false);
    }

    public static boolean isBindCard() {
        return isBindBankCard();
    }

    public static boolean isBankBound() {
        return isBindBankCard();
    }

    public static boolean isBankCardBound() {
        return isBindBankCard();
    }

    public static boolean hasBankCard() {
        return isBindBankCard();
    }

    public static void setBindBankCard(boolean value) {
        put(K_BANK, value);
    }

    public static void setBindCard(boolean value) {
        setBindBankCard(value);
    }

    public static void setBankBound(boolean value) {
        setBindBankCard(value);
    }

    public static void setBankCardBound(boolean value) {
        setBindBankCard(value);
    }

    public static void setHasBankCard(boolean value) {
        setBindBankCard(value);
    }

    public static void setHasBankMsg(boolean value) {
        setBindBankCard(value);
    }

    // ---------- 交易密码 ----------
    public static boolean isTradePasswordSet() {
        // Defaults to false and reads false again after logout, since K_TRADE_PWD is one of the
        // USER_KEYS.
        return bool(K_TRADE_PWD, false);
    }

    public static boolean hasTradePassword() {
        return isTradePasswordSet();
    }

    public static boolean hasTradePwd() {
        return isTradePasswordSet();
    }

    public static void setTradePasswordSet(boolean value) {
        put(K_TRADE_PWD, value);
    }

    public static void setHasTradePwd(boolean value) {
        setTradePasswordSet(value);
    }

    // ---------- 免密交易 ----------
    public static boolean isFreeTradeOpen() {
        // Held only in memory, so it is false after each process start and after logout until
        // setPasswordLockKey or another setter stores a value.
        return freeTrade;
    }

    public static boolean isFreeTrade() {
        return freeTrade;
    }

    public static boolean isFreeTradeEnabled() {
        return freeTrade;
    }

    public static void setPasswordLockKey(boolean value) {
        freeTrade = value;
    }

    public static void setFreeTrade(Boolean value) {
        // The Boolean is unboxed on assignment, so passing null throws a NullPointerException.
        freeTrade = value;
    }

    public static void setFreeTradeEnabled(boolean value) {
        freeTrade = value;
    }

    // ---------- 账户余额：原值与格式化文本 ----------
    public static String getRemaining() {
        // null until one of the setters runs and again after logout, so callers must handle null.
        return remaining;
    }

    public static String getCashBalance() {
        return remaining;
    }

    public static String getCashValue() {
        return remaining;
    }

    public static void setRemaining(String value) {
        remaining = value;
    }

    public static void setBalance(String value) {
        remaining = value;
    }

    public static void setCashValue(String value) {
        remaining = value;
    }

    public static String getRemainingF() {
        // Set separately from remaining; nothing in this class derives one value from the other.
        return remainingF;
    }

    public static String getRemainingFormatted() {
        return remainingF;
    }

    public static String getDisplayBalance() {
        return remainingF;
    }

    public static String getCashBalanceText() {
        return remainingF;
    }

    public static void setRemainingF(String value) {
        remainingF = value;
    }

    public static void setBalanceF(String value) {
        remainingF = value;
    }

    public static void setCashValueCN(String value) {
        remainingF = value;
    }

    /** 树中没有写入方，始终为 0 */
    public static double getCurrentQuota() {
        return 0;
    }

    // ---------- 风险测评 ----------
    public static boolean isRiskEvaluated() {
        // Memory-only; logout sets it back to false.
        return riskEvaluated;
    }

    public static void setRiskEvaluated(boolean value) {
        riskEvaluated = value;
    }

    public static String getRiskTestUrl() {
        // null until set and again after logout.
        return riskTestUrl;
    }

    public static void setRiskTestUrl(String url) {
        riskTestUrl = url;
    }

    // ---------- 手势锁 ----------
    public static boolean isOpenGesture() {
        // K_GESTURE_OPEN is not in USER_KEYS, so the gesture switch stays on after logout.
        return bool(K_GESTURE_OPEN, false);
    }

    public static void setOpenGesture(boolean value) {
        put(K_GESTURE_OPEN, value);
    }

    public static String getGestureKey() {
        // Empty string when no gesture has been stored; the key also survives logout.
        return str(K_GESTURE_KEY);
    }

    public static void setGestureKey(String key) {
        put(K_GESTURE_KEY, key);
    }

    /** 登录后提示设置手势密码的次数 */
    public static int getGestureLockInfo() {
        // Read with an Integer default of 0, so the count starts at 0 and logout does not reset
        // it.
        return (Integer) PrefsUtils.getValue(instance, K_GESTURE_TIMES, 0);
    }

    public static void setGestureLockInfo(int times) {
        put(K_GESTURE_TIMES, times);
    }

    /** 最近一次转入后台/回到前台的时间 */
    public static long getLastTime() {
        // 0 in a new process, until setLastTime is first called.
        return lastTime;
    }

    public static void setLastTime(long time) {
        lastTime = time;
    }

    // ---------- 其它设置 ----------
    public static String getCurrentDateKey() {
        // Empty until first set, and not cleared by logout.
        return str(K_DATE_KEY);
    }

    public static void setCurrentDateKey(String key) {
        put(K_DATE_KEY, key);
    }

    public static boolean isPushEnable() {
        // Defaults to true, so push reads as enabled until the setter stores false.
        return bool(K_PUSH, true);
    }

    public static void setPushEnable(boolean value) {
        put(K_PUSH, value);
    }

    public static boolean isHideMoneySet() {
        // Defaults to false and survives logout.
        return bool(K_HIDE_MONEY, false);
    }

    public static void setHideMoneySet(boolean value) {
        put(K_HIDE_MONEY, value);
    }

    public static String getPullTip() {
        // null until set; logout leaves it unchanged.
        return pullTip;
    }

    public static void setPullTip(String tip) {
        pullTip = tip;
    }
}
