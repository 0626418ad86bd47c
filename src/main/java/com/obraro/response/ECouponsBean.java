/*
 * One page of ECouponItem rows with a PageItem whose totalPage bounds paging. Both fields are
 * read-only.
 */
package com.obraro.response;

import java.util.ArrayList;

/**
 * One page of e-coupons.
 */
public class ECouponsBean {
    private ArrayList<ECouponItem> data;
    private PageItem page;

    public ArrayList<ECouponItem> getData() {
        return data;
    }

    public PageItem getPage() {
        return page;
    }
}
