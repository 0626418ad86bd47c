/*
 * Pairs a PageItem with an ArrayList of FundsPurchaseRecordsWithDate groups for one page of
 * purchase records. Both fields stay null until set, and the getters return the stored references.
 */
package com.obraro.response.funds;

import com.obraro.response.PageItem;

import java.util.ArrayList;

public class FundsPurchaseBean {
    /**
     * 理财项目投资记录实体类
     */
    private PageItem page;
    private ArrayList<FundsPurchaseRecordsWithDate> data;

    public PageItem getPage() {
        return page;
    }

    public void setPage(PageItem page) {
        this.page = page;
    }

    public ArrayList<FundsPurchaseRecordsWithDate> getData() {
        return data;
    }

    public void setData(ArrayList<FundsPurchaseRecordsWithDate> data) {
        this.data = data;
    }
}
