package com.obraro.response;

import com.obraro.response.zq.PageBean;

import java.util.ArrayList;

/**
 * One page of community articles, with the article counts of the three columns (finance
 * discussion, miaoe eyes, financing home).
 */
public class CommunityBean {
    private ArrayList<CommunityItem> data;
    private PageBean page;
    /**
     * The three column counts are strings, not numbers. Parse them before any arithmetic, and
     * expect null when a count is missing.
     */
    private String finacediscuss;
    private String miaoeyes;
    private String finacinghome;

    public ArrayList<CommunityItem> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public String getFinacediscuss() {
        return finacediscuss;
    }

    public String getMiaoeyes() {
        return miaoeyes;
    }

    public String getFinacinghome() {
        return finacinghome;
    }
}
