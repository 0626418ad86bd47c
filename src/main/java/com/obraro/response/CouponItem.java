package com.obraro.response;

/**
 * A coupon the user can apply to an order: type 101 = interest-rate coupon (amount in %), other
 * types are cash coupons (amount in yuan); type 1 is for new-user products only.
 * code "nouse_pri" and selected_pri are set on the client by the coupon dialog.
 */
public class CouponItem {
    private String id;
    private int type;
    /**
     * The amount's unit follows type: amount 1.5 means 1.5% when type is 101, and 1.5 yuan for any
     * other type.
     */
    private double amount;
    private String code;
    private String desc;
    /**
     * This client-side flag has no matching server field.
     */
    private boolean selected_pri;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public double getAmount() {
        return amount;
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

    public boolean isSelected_pri() {
        return selected_pri;
    }

    public void setSelected_pri(boolean selected_pri) {
        this.selected_pri = selected_pri;
    }
}
