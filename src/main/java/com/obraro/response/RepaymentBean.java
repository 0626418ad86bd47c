/*
 * Wraps one page of repayment entries, with paging info in page and the entries in data. Both stay
 * null until their setters run.
 */
package com.obraro.response;

import java.util.ArrayList;

public class RepaymentBean {
    /**
     * "page": {
     "totalSize": "",
     "totalPageNum": "",
     "page": "",
     "size": "",
     "offset": "",
     "limit": ""
     },
     */
    private PageItem page;
    private ArrayList<RepaymentItem>  data;

    public PageItem getPage() {
        return page;
    }

    public void setPage(PageItem page) {
        this.page = page;
    }

    public ArrayList<RepaymentItem>  getData() {
        return data;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getData.
     */
    public void setData(ArrayList<RepaymentItem>  data) {
        this.data = data;
    }
}
