/*
 * Read-only login result: identity fields, the session token and several flags. Every flag is a
 * String, so callers compare it with "1" rather than test a boolean. A field the response omits
 * stays null.
 */
package com.obraro.response.user;

/**
 * 登录应答；isBindCard、isSetTradePassword、bounceGiveCoupon 为 "1" 表示是
 */
public class LoginResponse {
    private String userId;
    private String mobilePhone;
    private String realName;
    private String loginName;
    /**
     * isShowNewVip is not among the flags documented as "1" meaning yes, so its values are not
     * fixed here.
     */
    private String isShowNewVip;
    private String token;
    private String isBindCard;
    private String isSetTradePassword;
    private String bounceGiveCoupon;

    public String getUserId() {
        return userId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getRealName() {
        return realName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getIsShowNewVip() {
        return isShowNewVip;
    }

    public String getToken() {
        return token;
    }

    public String getIsBindCard() {
        return isBindCard;
    }

    public String getIsSetTradePassword() {
        return isSetTradePassword;
    }

    public String getBounceGiveCoupon() {
        return bounceGiveCoupon;
    }
}
