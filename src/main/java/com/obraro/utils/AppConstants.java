/*
 * Holds the shared string names that screens use to post and receive app events and to store
 * cached values, plus a few mutable static flags read across screens. Many names further down are
 * aliases assigned from an earlier constant, so every alias in a group carries identical text and
 * reaches the same receivers; a group's meaning comes from its value, not its name. Several source
 * strings are not final, so each alias captures its source's value when the class is initialised
 * and does not follow later reassignment.
 */
package com.obraro.utils;

public class AppConstants {
    public static final int CODE_80 = 80;
    public static final int CODE_81 = 81;
    public static final int CODE_82 = 82;

    /**
     * 网络请求时间限制
     */
    public static final int REQUEST_TIME_LIMIT = 1000 * 4;

    /**
     * 广播通知
     */
    public static final String CLICK_RECHARGE = "click_recharge";
    /**
     * Receivers match these by string content, so any two names with equal text are the same
     * event.
     */
    public static final String CLICK_WITHDRAW = "click_withdraw";
    public static final String REGIST_SUCCESS = "regist_success";
    public static final String LOGOUT_SUCCESS = "logout_success";
    public static final String CLAIM_DETAIL_GET_MORE_RECORD = "claimdetail_getmore_record";
    public static final String USER_CHANGE_PHONE_SUCCESS = "user_change_phone_success";
    /**
     * 基本类型的变量
     */
    public static int keyboardState = 0;//判断键盘是缩放还是正常，0表示缩放，1表示恢复正常。

    /**
     * 标识Handler成功与失败
     */
    public static boolean handlerSuccess = false;//判断Handler

    public static boolean handlerFailure = false;//判断Handler

    /**
     * This and the other non-final strings below can be reassigned at run time, so they are not
     * compile-time constants and cannot serve as switch case labels.
     */
    public static String REFRESH_MSG_FLAG = "refresh_msg_flag";
    public static String REDEMPTION_CODE_PAY1 = "RedemptionCode_PAY1";
    public static String REDEMPTION_CODE_PAY2 = "RedemptionCode_PAY2";
    public static String REDEMPTION_CODE_PAY3 = "RedemptionCode_PAY3";
    public static String IN_DOWNLOAD = "in_download";

    public static boolean stateFlag = false;

    public static final String COLLECTIVE_CLAIM_SHOW_NEXT = "collectiveclaim_shownext";
    public static final String ZERO_TIME = "0:00:00";

    public static String REFRESH_PRODUCTS_LIST = "refresh_products_list";
    public static String REFRESH_PRODUCTS_COLLECTIVE = "refresh_products_collective";
    public static String REFRESH_PRODUCTS_TRANSFER = "refresh_products_transfer";
    public static String EXCHANGE_COUPON_SUCCESS = "exchange_coupon_succcess";

    public static String FINISH_CREATE_ORDER = "finish_createorder";
    public static String FINISH_GUEST_LOCK = "finish_guestlock";
    public static String USER_CASH_BALANCE = "user_cashbalance";

    public static String COMMUNITY_GET_JIFEN_CONTROLLER = "communityrecyclerfragment_getfindrecyclejifencontroller";

    public static final String CREATE_INTELLIGENT_INVEST_SUCCESS = "create_intelligentinvest_success";
    public static String COMMUNITY_GET_BANNERS_DATA = "communityrecyclerfragment_getbannersdata";
    public static String COMMUNITY_GET_DATA = "communityrecyclerfragment_getdata";
    public static String COMMUNITY_GET_GRID_LIST_DATA = "communityrecyclerfragment_getgridviewlistdata";
    public static final String REFRESH_STATUS_BAR = "refresh_statusbar";

    public static final String REFRESH_PULL_TIP = "refresh_pull_tip";

    /** Other names of the events above: a poster and its subscribers must use the same value. */
    public static final String REDEEM_EVENT_1 = REDEMPTION_CODE_PAY1, REDEEM_EVENT_2 = REDEMPTION_CODE_PAY2,
            REDEEM_EVENT_3 = REDEMPTION_CODE_PAY3, EVENT_REFRESH_EXPERIENCE_FUND = REDEMPTION_CODE_PAY3;
    /** 兑换成功后刷新券列表 */
    public static final String EXCHANGE_SUCCESS_EVENT = EXCHANGE_COUPON_SUCCESS, EVENT_REFRESH_COUPON = EXCHANGE_COUPON_SUCCESS;
    /**
     * A separate value, not an alias of any name above.
     */
    public static final String REFRESH_REDBAG_LIST = "refresh_redbag_list";
    /** 投资结束：关闭下单页面 */
    public static final String PAY_FINISHED_EVENT = FINISH_CREATE_ORDER, CLOSE_PAGE_EVENT = FINISH_CREATE_ORDER,
            EVENT_CLOSE_PAGE = FINISH_CREATE_ORDER;
    /** 投资成功：刷新产品列表和投资记录 */
    public static final String INVEST_SUCCESS_EVENT = REFRESH_PRODUCTS_LIST, INVEST_DONE_EVENT = REFRESH_PRODUCTS_LIST,
            EVENT_INVEST_FINISHED = REFRESH_PRODUCTS_LIST, EVENT_INVEST_SUCCESS = REFRESH_PRODUCTS_LIST,
            BID_LOG_REFRESH_EVENT = REFRESH_PRODUCTS_LIST, CLAIMS_RELOAD_EVENT = REFRESH_PRODUCTS_LIST,
            EVENT_REFRESH_PRODUCTS = REFRESH_PRODUCTS_LIST, REFRESH_EVENT = REFRESH_PRODUCTS_LIST;
    /**
     * These three share the collective-products value, which differs from the
     * REFRESH_PRODUCTS_LIST group above, so list-refresh receivers do not get them.
     */
    public static final String EVENT_RESERVE_SUCCESS = REFRESH_PRODUCTS_COLLECTIVE, BID_LOG_RELOAD_EVENT = REFRESH_PRODUCTS_COLLECTIVE,
            LIST_RELOAD_EVENT = REFRESH_PRODUCTS_COLLECTIVE;
    /** 关闭手势锁页面 */
    public static final String FINISH_GESTURE_LOCK = FINISH_GUEST_LOCK;
    /**
     * Ordinary and WeChat login post the same text, so a receiver cannot tell them apart by the
     * event name.
     */
    public static final String LOGIN_SUCCESS = "login_success", EVENT_LOGIN = LOGIN_SUCCESS, WECHAT_LOGIN_EVENT = LOGIN_SUCCESS;
    public static final String LOGOUT_EVENT = LOGOUT_SUCCESS;
    /** 未读消息数变化（数目在 Constants.unreadCount） */
    public static final String MSG_REFRESH_EVENT = Constants.MESSAGE_REFRESH_EVENT, EVENT_REFRESH_RED_DOT = Constants.MESSAGE_REFRESH_EVENT;
    /** 有新版本 / 开始下载 */
    public static final String MSG_NEW_VERSION = "new_version", EVENT_SHOW_UPDATE = MSG_NEW_VERSION;
    public static final String downloadEvent = IN_DOWNLOAD, EVENT_START_DOWNLOAD = IN_DOWNLOAD, MSG_DOWNLOAD_START = IN_DOWNLOAD;
    /**
     * Static flags, false until set, that live as long as the process and are shared by every
     * screen that reads them.
     */
    public static boolean hasNewVersion, isDownloading;
    /** 正在去相机或相册取图 */
    public static boolean isSelectingImage, isPickingPhoto;
    /** SharedPreferences 键：现金余额和发现页缓存 */
    public static final String BALANCE_KEY = USER_CASH_BALANCE, ACCOUNT_BALANCE_KEY = USER_CASH_BALANCE,
            CASH_BALANCE_KEY = USER_CASH_BALANCE, KEY_CASH_BALANCE = USER_CASH_BALANCE;
    /**
     * KEY_FIND_RECENT and RECENT_ACTIVITY_CACHE_KEY hold the same text and so name one stored
     * entry; each of these keys also equals a community event name.
     */
    public static final String KEY_FIND_BANNER = COMMUNITY_GET_BANNERS_DATA, KEY_FIND_CREDIT = COMMUNITY_GET_JIFEN_CONTROLLER,
            KEY_FIND_RECENT = COMMUNITY_GET_DATA, KEY_FIND_GRID = COMMUNITY_GET_GRID_LIST_DATA,
            RECENT_ACTIVITY_CACHE_KEY = COMMUNITY_GET_DATA;

}
