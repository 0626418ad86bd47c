/*
 * Pairs a PageItem with one page of PaymentReturnItem rows. Both fields are null until set, and
 * the list is stored by reference.
 */
package com.obraro.response.zq;

import com.obraro.response.PageItem;

import java.util.ArrayList;

public class PaymentReturnBean {
    public PageItem getPage() {
        return page;
    }

    public void setPage(PageItem page) {
        this.page = page;
    }

    public ArrayList<PaymentReturnItem> getData() {
        return data;
    }

    public void setData(ArrayList<PaymentReturnItem> data) {
        this.data = data;
    }

    private PageItem page;
    private ArrayList<PaymentReturnItem> data;

}
