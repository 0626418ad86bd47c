/*
 * Holds one coupon entry from the list in JXCouponsBean. It keeps display text for the title, the
 * amount rule and the duration rule, an int status, value, code, description and type name, and
 * effective and expiry times both as longs and as separate F strings. Every member is a plain
 * field with a getter and setter. Nothing is derived or checked, so a long time and its F string
 * agree only if the caller sets both.
 */
package com.obraro.response.coupons;

public class JXCouponItem {
    private String ruleAmountDesc;

    public String getRuleAmountDesc() {
        return ruleAmountDesc;
    }

    public void setRuleAmountDesc(String ruleAmountDesc) {
        this.ruleAmountDesc = ruleAmountDesc;
    }

    public String getRuleDurationDesc() {
        return ruleDurationDesc;
    }

    public void setRuleDurationDesc(String ruleDurationDesc) {
        this.ruleDurationDesc = ruleDurationDesc;
    }

    /**
     * ruleDurationDesc is declared here, below its accessors; where a field is declared does not
     * change behaviour.
     */
    private String ruleDurationDesc;
    private String title;
    /**
     * showSub_pri defaults to false until setShowSub_pri is called, and it is read through
     * isShowSub_pri.
     */
    private boolean showSub_pri;




    /**
     * status defaults to 0 when never set, and the class attaches no meaning to any code.
     */
    private int status;
    private String value;
    private String code;
    /**
     * effectiveTime and expireTime are kept apart from effectiveTimeF and expireTimeF. Setting one
     * never updates the other.
     */
    private long effectiveTime;
    private String effectiveTimeF;
    private long expireTime;
    private String expireTimeF;
    private String description;

    /**
     * 优惠券类型名称（加息券，代金券等）
     */
    private String couponTypeName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowSub_pri() {
        return showSub_pri;
    }

    public void setShowSub_pri(boolean showSub_pri) {
        this.showSub_pri = showSub_pri;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getEffectiveTimeF() {
        return effectiveTimeF;
    }

    public void setEffectiveTimeF(String effectiveTimeF) {
        this.effectiveTimeF = effectiveTimeF;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getExpireTimeF() {
        return expireTimeF;
    }

    public void setExpireTimeF(String expireTimeF) {
        this.expireTimeF = expireTimeF;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }
}
