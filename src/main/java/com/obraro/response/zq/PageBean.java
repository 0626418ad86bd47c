/*
 * Adds the current page number to the paging fields of PageItem.
 */
package com.obraro.response.zq;

import com.obraro.response.PageItem;

/**
 * 带当前页码的分页信息
 */
public class PageBean extends PageItem {
    private int currentPage;

    public int getCurrentPage() {
        return currentPage;
    }
}
