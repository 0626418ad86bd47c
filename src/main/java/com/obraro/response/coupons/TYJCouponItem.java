/*
 * Holds one coupon entry from the list in TYJCouponsBean. It has the same status, value, code,
 * time, description and type-name fields as JXCouponItem, but no title, rule texts or showSub_pri
 * flag. Each member is a plain getter and setter, so nothing is validated or derived.
 */
package com.obraro.response.coupons;

public class TYJCouponItem {
    /**
     * status defaults to 0 until setStatus is called.
     */
    private int status;
    private String value;
    private String code;
    /**
     * effectiveTime and expireTime are longs held apart from their F string forms. The class never
     * converts between them, so both must be set for the two to agree.
     */
    private long effectiveTime;
    private String effectiveTimeF;
    private long expireTime;
    private String expireTimeF;
    private String description;

    /**
     * 优惠券类型名称（体验券，现金券）
     */
    private String couponTypeName;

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
