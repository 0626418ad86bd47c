/*
 * Re-exports shared page addresses and the single-investment cap; helpUrl and EXPLAIN_PAGE both
 * resolve to the coupon rule page.
 */
package com.obraro;

public class AppConfig {

    /** 优惠券使用说明 */
    public static final String COUPON_RULE_URL = AppConstants.WEB + "/coupon/rule.htm";
    public static final String helpUrl = COUPON_RULE_URL;
    public static final String EXPLAIN_PAGE = COUPON_RULE_URL;

    public static final long WANGCAIMIAO_MAX_AMOUNT = AppConstants.WANGCAIMIAO_MAX_INVEST;
}
