/*
 * One page of ProductsItem rows with its PageBean. ProductsBean holds one as appRemotePage, and
 * both fields are read-only.
 */
package com.obraro.response.claims;

import com.obraro.response.ProductsItem;
import com.obraro.response.zq.PageBean;
import java.util.ArrayList;

/**
 * 转让列表的一页
 */
public class ProductsSubBean {
    private PageBean page;
    private ArrayList<ProductsItem> data;

    public PageBean getPage() {
        return page;
    }

    public ArrayList<ProductsItem> getData() {
        return data;
    }
}
