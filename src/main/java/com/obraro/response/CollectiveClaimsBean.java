/*
 * One page of CollectiveClaimItem rows and its PageBean, both read-only. data is null, not an
 * empty list, when it was never filled.
 */
package com.obraro.response;

import com.obraro.response.zq.PageBean;

import java.util.ArrayList;

/**
 * One page of the collective plans list.
 */
public class CollectiveClaimsBean {
    private ArrayList<CollectiveClaimItem> data;
    private PageBean page;

    public ArrayList<CollectiveClaimItem> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }
}
