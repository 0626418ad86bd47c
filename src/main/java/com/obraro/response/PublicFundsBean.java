/*
 * One page of PublicFundsItem rows and its PageItem, both read-only and null when absent.
 */
package com.obraro.response;

import java.util.ArrayList;

/**
 * One page of public funds.
 */
public class PublicFundsBean {
    private ArrayList<PublicFundsItem> data;
    private PageItem page;

    public ArrayList<PublicFundsItem> getData() {
        return data;
    }

    public PageItem getPage() {
        return page;
    }
}
