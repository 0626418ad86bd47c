package com.obraro.response.funds;

import com.obraro.response.PageItem;

import java.util.ArrayList;

/**
 * One page of fund earnings records, in the same page and data shape as the other list beans.
 */
public class FundsEarningsBean {
    /**
     * 理财收益记录实体类
     */
    private PageItem page;
    private ArrayList<FundsEarningsItem> data;

    public PageItem getPage() {
        return page;
    }

    public void setPage(PageItem page) {
        this.page = page;
    }

    public ArrayList<FundsEarningsItem> getData() {
        return data;
    }

    public void setData(ArrayList<FundsEarningsItem> data) {
        this.data = data;
    }
}
