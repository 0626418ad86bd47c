/*
 * One page of fund investor records, with its paging facts and rows. Both are null until filled.
 */
package com.obraro.response.funds;

import com.obraro.response.PageItem;
import java.util.ArrayList;

/**
 * 基金投资人记录的一页
 */
public class FundsInvRecords4Paging {
    private PageItem page;
    private ArrayList<FundsInvRecordItem> data;

    public PageItem getPage() {
        return page;
    }

    public ArrayList<FundsInvRecordItem> getData() {
        return data;
    }
}
