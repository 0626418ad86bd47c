package com.obraro.response;

import com.obraro.response.zq.PageBean;

import java.util.ArrayList;

/**
 * One page of the bid records of a collective plan or booking.
 */
public class CollectiveClaimBidLogBean {
    private ArrayList<CollectiveClaimBidLogItem> data;
    /**
     * Paged with zq.PageBean, unlike ClaimBidLogBean, which covers a single claim and uses
     * PageItem.
     */
    private PageBean page;

    public ArrayList<CollectiveClaimBidLogItem> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }
}
