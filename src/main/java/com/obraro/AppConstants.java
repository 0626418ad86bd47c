/*
 * Holds the global addresses, paging sizes and limits. Page URLs are joined from the H5 host when
 * the class loads, while baseUrl is a mutable static that is read at call time. Several names are
 * aliases that hold the same value or the same array.
 */
package com.obraro;

/**
 * 全局常量。
 * 接口地址只保存在 baseUrl：类加载时读一次系统属性 obraro.api.url，未设置时用默认地址；
 * 版本检查返回域名后由 App.setBaseUrl / ApiConfig.setDomainName 改写。其它地方都读它。
 */
public class AppConstants {

    /**
     * Because this is a plain static field, it has to be read at use time; a copy taken earlier
     * keeps the old host after setBaseUrl.
     */
    public static String baseUrl = System.getProperty("obraro.api.url", "https://api.finance.example");

    /** 官网域名（关于我们页显示 www. + domain） */
    public static final String domain = "finance.example";

    /** H5 页面所在主机 */
    static final String WEB = "https://wx.finance.example";

    /**
     * Ten items per list request; BaseListActivity and the invite list both take their page size
     * from this.
     */
    public static final int PAGE_SIZE = 10;
    /** 邀请列表每页条数 */
    public static final int INVITER_QUERY_PARAM = PAGE_SIZE;

    /** 转入后台超过该时长（毫秒）回来时弹手势锁 */
    public static final long GESTURE_TIMEOUT = 5 * 60 * 1000L;

    /** 旺财喵单笔最大投资金额 */
    public static final long WANGCAIMIAO_MAX_INVEST = 50000;
    /**
     * An alias of the same cap, so both names hold 50000.
     */
    public static final long MAX_INVEST_AMOUNT = WANGCAIMIAO_MAX_INVEST;

    /** 产品页初始 tab */
    public static final int PRODUCTS_PAGE_INDEX = 0;
    /**
     * An alias, so both names start the product page on tab 0.
     */
    public static final int productTabIndex = PRODUCTS_PAGE_INDEX;

    public static final String SIGN_KEY = "obraro";

    public static final String DETAIL_URL = WEB + "/appCommunity/articleDetail.htm";
    public static final String ARTICLE_DETAIL_URL = DETAIL_URL;
    /** 公告详情前缀，后接公告 id + ".htm" */
    public static final String NOTICE_DETAIL_URL = WEB + "/notice/";
    /**
     * The same prefix; for notice id 12 the page is NOTICE_URL + "12.htm", which gives WEB +
     * "/notice/12.htm".
     */
    public static final String NOTICE_URL = NOTICE_DETAIL_URL;
    public static final String DEFAULT_CREDIT_LOTTERY_URL = WEB + "/credit/lottery.htm";
    public static final String LOTTERY_RIGHT_URL = WEB + "/credit/lotteryRule.htm";
    public static final String CREDIT_RULES_URL = WEB + "/credit/rule.htm";
    public static final String CREDIT_URL = WEB + "/credit/earn.htm";
    public static final String INTELLIGENT_INVEST_PROTOCOL_URL = WEB + "/inteInv/agreement.htm";
    public static final String INTELLIGENT_INVEST_AGREEMENT_URL = INTELLIGENT_INVEST_PROTOCOL_URL;
    public static final String SMART_INVEST_RULE_URL = WEB + "/inteInv/rule.htm";
    public static final String INTELLIGENT_INVEST_RULE_URL = SMART_INVEST_RULE_URL;
    public static final String REGIST_DEAL_URL = WEB + "/agreement/regist.htm";
    public static final String RISK_DISCLOSURE_URL = WEB + "/agreement/risk.htm";
    /** 借款协议 */
    public static final String BIND_BANK_CARD_KEY = WEB + "/agreement/borrow.htm";
    public static final String PLAN_DESCRIPTION_URL = WEB + "/book/planDesc.htm";
    public static final String PROJECT_DESC_LINK = WEB + "/collective/projectDesc.htm";
    public static final String ORDER_COMPLETE_URL = WEB + "/order/complete.htm";

    /** 本地银行列表，各数组按下标对应 */
    public static final int[] BANK_ICON_RES = Constants.BANK_ICON_RES;
    /**
     * This is the same array object as Constants.BANK_ICON_RES, so index i matches
     * Constants.BANK_NAMES[i] and the codes and limits below.
     */
    public static final int[] BANK_ICON_IDS = BANK_ICON_RES;
    public static final String[] BANK_NAMES = Constants.BANK_NAMES;
    /**
     * String codes that run parallel to the int codes in Constants.BANK_CODES; both lists have one
     * entry, at index 0.
     */
    public static final String[] BANK_CODES = {"ICBC"};
    /** 单笔 / 单日限额（万元） */
    public static final int[] BANK_SINGLE_LIMITS = {5};
    /**
     * For index 0 the limits are 5 and 20 万元, which is 50,000 and 200,000 yuan.
     */
    public static final int[] BANK_DAILY_LIMITS = {20};
}
