package com.obraro.response;

import java.util.ArrayList;

/**
 * One page of a claim's bid records (/claim/bidLogs).
 */
public class ClaimBidLogBean {
    private ArrayList<ClaimBidLogItem> data;
    /**
     * Paged with PageItem, whose only value is the total page count.
     */
    private PageItem page;

    public ArrayList<ClaimBidLogItem> getData() {
        return data;
    }

    public PageItem getPage() {
        return page;
    }
}
