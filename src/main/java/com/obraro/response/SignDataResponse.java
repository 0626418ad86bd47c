/*
 * Holds the content of the sign-in calendar: two links, two flags, the signed days, the streak
 * length and the user's points. Every value is a raw string or string array as received, and no
 * accessor converts or checks it.
 */
package com.obraro.response;

/**
 * 签到日历表中的内容
 */
public class SignDataResponse {

    private String signRuleUrl;       //签到规则跳转链接
    private String creditLotteryUrl;  //积分抽奖跳转链接
    /**
     * Both flags are strings, so callers compare them with "1" or "0" rather than as numbers or
     * booleans.
     */
    private String lotteryFlag;       //积分抽奖 1表示显示，0表示不显示
    private String signFlag;//1表示已签到，0表示未签到
    /**
     * Day entries are two-digit strings such as "05". The setter keeps the caller's array itself,
     * so later edits to it show through the getter.
     */
    private String[] userSignDates; //签到表，arr["05", "08"];
    /**
     * A count held as a string, so it must be parsed before any comparison or arithmetic.
     */
    private String signCount; //连续签到的天数
    private String credit; //目前用户的积分数

    public String getSignRuleUrl() {
        return signRuleUrl;
    }

    public void setSignRuleUrl(String signRuleUrl) {
        this.signRuleUrl = signRuleUrl;
    }

    public String getCreditLotteryUrl() {
        return creditLotteryUrl;
    }

    public void setCreditLotteryUrl(String creditLotteryUrl) {
        this.creditLotteryUrl = creditLotteryUrl;
    }

    public String getLotteryFlag() {
        return lotteryFlag;
    }

    public void setLotteryFlag(String lotteryFlag) {
        this.lotteryFlag = lotteryFlag;
    }

    public String getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(String signFlag) {
        this.signFlag = signFlag;
    }

    public String[] getUserSignDates() {
        return userSignDates;
    }

    public void setUserSignDates(String[] userSignDates) {
        this.userSignDates = userSignDates;
    }

    public String getSignCount() {
        return signCount;
    }

    public void setSignCount(String signCount) {
        this.signCount = signCount;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }
}
