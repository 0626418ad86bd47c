/*
 * Read-only holder of an investment-record page: a PageItem with totalPage and a list of
 * TouzijiluItem rows.
 */
package com.obraro.response;

import java.util.ArrayList;

/**
 * 投资记录的一页
 */
public class TouzijiluBean {
    private PageItem page;
    private ArrayList<TouzijiluItem> data;

    public PageItem getPage() {
        return page;
    }

    public ArrayList<TouzijiluItem> getData() {
        return data;
    }
}
