/*
 * One page of claims being transferred or already transferred: PageBean paging and the rows.
 */
package com.obraro.response.zq;

import java.util.ArrayList;

/**
 * 转让中/已转让债权的一页
 */
public class TransferableListBean2 {
    private PageBean page;
    private ArrayList<BondRecordListItemBean2> data;

    public PageBean getPage() {
        return page;
    }

    public ArrayList<BondRecordListItemBean2> getData() {
        return data;
    }
}
