/*
 * Wraps one page of trading records, in the same shape as RepaymentBean. Both fields are null
 * until their setters run, and the setter stores the given list without copying it.
 */
package com.obraro.response;

import java.util.ArrayList;

public class TradingRecordBean {
    private PageItem page;
    private ArrayList<TradingRecordItem>  data;

    public PageItem getPage() {
        return page;
    }

    public void setPage(PageItem page) {
        this.page = page;
    }

    public ArrayList<TradingRecordItem>  getData() {
        return data;
    }

    public void setData(ArrayList<TradingRecordItem>  data) {
        this.data = data;
    }
}
