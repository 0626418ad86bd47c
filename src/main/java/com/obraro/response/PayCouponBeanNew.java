package com.obraro.response;

import java.util.ArrayList;

/**
 * One page of the coupon center list (/user/couponcerter/list).
 */
public class PayCouponBeanNew {
    /**
     * Items are PayCashCouponNew, not PayCashCoupon, and paging uses PageItem.
     */
    private ArrayList<PayCashCouponNew> data;
    private PageItem page;

    public ArrayList<PayCashCouponNew> getData() {
        return data;
    }

    public PageItem getPage() {
        return page;
    }
}
