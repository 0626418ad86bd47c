/*
 * Groups a PageItem with an ArrayList of CreditExchangeItem entries for one page of results.
 * Neither field is set at construction, and both getters return the stored references unchanged.
 */
package com.obraro.response.credit;

import com.obraro.response.PageItem;

import java.util.ArrayList;

public class CreditExchangeBean {
    private PageItem page;
    private ArrayList<CreditExchangeItem> data;

    public PageItem getPage() {
        return page;
    }

    public void setPage(PageItem page) {
        this.page = page;
    }

    public ArrayList<CreditExchangeItem> getData() {
        return data;
    }

    public void setData(ArrayList<CreditExchangeItem> data) {
        this.data = data;
    }
}
