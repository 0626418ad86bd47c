/*
 * Pairs a PageItem with one page of ReceiptDetailItem rows. Both fields are null until set, and
 * the list is stored by reference.
 */
package com.obraro.response.zq;

import com.obraro.response.PageItem;

import java.util.ArrayList;

public class ReceiptDetailBean {
    private PageItem page;

    public PageItem getPage() {
        return page;
    }

    public void setPage(PageItem page) {
        this.page = page;
    }

    private ArrayList<ReceiptDetailItem> data;

    public ArrayList<ReceiptDetailItem> getData() {
        return data;
    }

    public void setData(ArrayList<ReceiptDetailItem> data) {
        this.data = data;
    }
}
