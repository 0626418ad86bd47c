/*
 * Paging info of a list answer: only totalPage is kept, and it has no setter.
 */
package com.obraro.response;

public class PageItem {
    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }
}
