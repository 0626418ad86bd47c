package com.obraro.response;

/**
 * A cash red packet or interest coupon usable on an order: type 3 = red packet (amount in yuan),
 * 101 = interest coupon (amount in %); status 1 not collected, 2 usable, 3 used, 4 expired,
 * 5 recycled. code "nouse_pri" and selected_pri are set on the client by the coupon dialogs.
 */
public class PayCashCoupon {
    private String id;
    /**
     * The amount's unit depends on type: amount 5 is a 5 yuan red packet with type 3, and a 5%
     * coupon with type 101.
     */
    private int type;
    /**
     * Only status 2 is usable; 1, 3, 4 and 5 all mean the coupon cannot be applied now.
     */
    private int status;
    private double amount;
    private String code;
    private String desc;
    private String ruleAmountDesc;
    private String ruleDurationDesc;
    /**
     * This is a raw long; the rule fields beside it are preformatted text for display.
     */
    private long expireTime;
    /**
     * This client-side flag has no matching server field.
     */
    private boolean selected_pri;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRuleAmountDesc() {
        return ruleAmountDesc;
    }

    public String getRuleDurationDesc() {
        return ruleDurationDesc;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public boolean isSelected_pri() {
        return selected_pri;
    }

    public void setSelected_pri(boolean selected_pri) {
        this.selected_pri = selected_pri;
    }
}
