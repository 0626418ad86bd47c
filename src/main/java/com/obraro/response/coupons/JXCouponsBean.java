/*
 * Pairs a PageItem with an ArrayList of JXCouponItem entries for one page of coupons. Both fields
 * stay null until set, and getData returns the stored list itself.
 */
package com.obraro.response.coupons;

import com.obraro.response.PageItem;

import java.util.ArrayList;

public class JXCouponsBean {
    private PageItem page;
    /**
     * 加息券列表
     */
    private ArrayList<JXCouponItem> data;

    public PageItem getPage() {
        return page;
    }

    public void setPage(PageItem page) {
        this.page = page;
    }

    public ArrayList<JXCouponItem> getData() {
        return data;
    }

    public void setData(ArrayList<JXCouponItem> data) {
        this.data = data;
    }
}
