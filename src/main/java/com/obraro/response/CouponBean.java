/*
 * Wraps a page descriptor and a list of CouponItem entries. Both stay null until their setters are
 * called.
 */
package com.obraro.response;

import java.util.ArrayList;

public class CouponBean {

    private PageItem page;

    public PageItem getPage() {
        return page;
    }

    public void setPage(PageItem page) {
        this.page = page;
    }

    /**
     * Declared as ArrayList, so callers must pass that concrete type and not any List.
     */
    private ArrayList<CouponItem> data;

    public ArrayList<CouponItem> getData() {
        return data;
    }

    public void setData(ArrayList<CouponItem> data) {
        this.data = data;
    }
}
