/*
 * Carries one page of TYJCouponItem entries with its PageItem. Both fields stay null until set,
 * and getData returns the stored list itself.
 */
package com.obraro.response.coupons;

import com.obraro.response.PageItem;

import java.util.ArrayList;

public class TYJCouponsBean {
    private PageItem page;

    public PageItem getPage() {
        return page;
    }

    public void setPage(PageItem page) {
        this.page = page;
    }

    /**
     * 抵扣券列表
     */
    private ArrayList<TYJCouponItem> data;

    public ArrayList<TYJCouponItem> getData() {
        return data;
    }

    public void setData(ArrayList<TYJCouponItem> data) {
        this.data = data;
    }
}
