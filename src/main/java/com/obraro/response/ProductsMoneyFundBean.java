package com.obraro.response;

import java.util.ArrayList;

/**
 * One page of money-market funds, with the web domain of their detail pages.
 */
public class ProductsMoneyFundBean {
    private ArrayList<ProductsMoneyFundItem> data;
    private PageItem page;
    /**
     * The domain is the same for every fund on the page, so it comes once per answer rather than
     * per item.
     */
    private String mwebDomain;

    public ArrayList<ProductsMoneyFundItem> getData() {
        return data;
    }

    public PageItem getPage() {
        return page;
    }

    public String getMwebDomain() {
        return mwebDomain;
    }
}
