/*
 * Read-only snapshot of a user's account: contact details, display names, avatar, risk-test result
 * and link, transfer rules link, and bank card facts. The flags are ints where 1 means yes, so 0,
 * the default when a field is absent, reads as no. The card is described only by its bank name and
 * lastCardNo.
 */
package com.obraro.response.user;

/**
 * 用户基本信息；int 标志 1 表示是
 */
public class UserBaseInfo {
    private String nickName;
    private String mobilePhone;
    private String email;
    private int isTest;
    /**
     * Unlike the int flags, riskTestType is text, so it must be compared as a String.
     */
    private String riskTestType;
    private String riskTestUrl;
    private String picUrl;
    private int hasTradePwd;
    private String userId;
    /**
     * Kept separate from nickName; the caller chooses which one to display.
     */
    private String showName;
    private String transferRuleUrl;
    private int isFreeTrade;
    private int isBindCard;
    private String bankName;
    private String lastCardNo;

    public String getNickName() {
        return nickName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public int getIsTest() {
        return isTest;
    }

    public String getRiskTestType() {
        return riskTestType;
    }

    public String getRiskTestUrl() {
        return riskTestUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getHasTradePwd() {
        return hasTradePwd;
    }

    public String getUserId() {
        return userId;
    }

    public String getShowName() {
        return showName;
    }

    public String getTransferRuleUrl() {
        return transferRuleUrl;
    }

    public int getIsFreeTrade() {
        return isFreeTrade;
    }

    public int getIsBindCard() {
        return isBindCard;
    }

    public String getBankName() {
        return bankName;
    }

    public String getLastCardNo() {
        return lastCardNo;
    }
}
