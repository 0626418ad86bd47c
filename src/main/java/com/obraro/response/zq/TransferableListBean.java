/*
 * One page of transferable claims: PageBean paging, including the current page, and the rows.
 */
package com.obraro.response.zq;

import java.util.ArrayList;

/**
 * 可转让债权的一页
 */
public class TransferableListBean {
    private PageBean page;
    private ArrayList<BondRecordListItemBean> data;

    public PageBean getPage() {
        return page;
    }

    public ArrayList<BondRecordListItemBean> getData() {
        return data;
    }
}
