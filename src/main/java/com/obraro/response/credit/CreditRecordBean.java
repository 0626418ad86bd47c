/*
 * Groups a PageItem with an ArrayList of CreditRecordItem entries for one page of records. Both
 * fields stay null until set, and the getters return the stored references as is.
 */
package com.obraro.response.credit;

import com.obraro.response.PageItem;

import java.util.ArrayList;

public class CreditRecordBean {
    private PageItem page;
    private ArrayList<CreditRecordItem> data;

    public PageItem getPage() {
        return page;
    }

    public void setPage(PageItem page) {
        this.page = page;
    }

    public ArrayList<CreditRecordItem> getData() {
        return data;
    }

    public void setData(ArrayList<CreditRecordItem> data) {
        this.data = data;
    }
}
