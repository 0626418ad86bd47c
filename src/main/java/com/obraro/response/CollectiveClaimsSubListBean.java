package com.obraro.response;

import com.obraro.response.zq.PageBean;

import java.util.ArrayList;

/**
 * One page of the claims inside a collective plan or booking (/claims/bundle/component).
 */
public class CollectiveClaimsSubListBean {
    private ArrayList<CollectiveClaimsSubListItem> data;
    /**
     * Paged with zq.PageBean. Its items are CollectiveClaimsSubListItem, not the single-claim list
     * items.
     */
    private PageBean page;

    public ArrayList<CollectiveClaimsSubListItem> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }
}
