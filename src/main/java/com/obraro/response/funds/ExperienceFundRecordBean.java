/*
 * One page of trial-fund records: the paging facts and that page's rows. Both start as null until
 * filled, so check them before use.
 */
package com.obraro.response.funds;

import com.obraro.response.PageItem;
import java.util.ArrayList;

/**
 * 体验金记录的一页
 */
public class ExperienceFundRecordBean {
    private PageItem page;
    private ArrayList<ExperienceFundRecordItem> data;

    public PageItem getPage() {
        return page;
    }

    public ArrayList<ExperienceFundRecordItem> getData() {
        return data;
    }
}
