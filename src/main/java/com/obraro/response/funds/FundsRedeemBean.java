/*
 * Pairs a PageItem with an ArrayList of FundsRedeemRecordsWithDate groups for one page of redeem
 * records. Both fields stay null until set, and the getters return the stored references as is.
 */
package com.obraro.response.funds;

import com.obraro.response.PageItem;

import java.util.ArrayList;

public class FundsRedeemBean {
    private PageItem page;
    private ArrayList<FundsRedeemRecordsWithDate> data;

    public PageItem getPage() {
        return page;
    }

    public void setPage(PageItem page) {
        this.page = page;
    }

    public ArrayList<FundsRedeemRecordsWithDate> getData() {
        return data;
    }

    public void setData(ArrayList<FundsRedeemRecordsWithDate> data) {
        this.data = data;
    }
}
