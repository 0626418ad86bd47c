/*
 * Wraps one page of booking rows with its PageBean paging info. Both fields are read-only and stay
 * null if the answer omits them.
 */
package com.obraro.response;

import com.obraro.response.zq.PageBean;

import java.util.ArrayList;

/**
 * One page of the user's bookings (/user/qunmei/list).
 */
public class BookHisBean {
    private ArrayList<BookHisEntity> data;
    private PageBean page;

    public ArrayList<BookHisEntity> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }
}
