/*
 * Groups data for a home recommendation block: label and flag text, an int flag, a URL string, one
 * ProductFloorItem and a list of HomeProductsItem entries. Every method is a plain getter or
 * setter that stores values as given.
 */
package com.obraro.response.claims;

import com.obraro.response.ProductFloorItem;
import com.obraro.response.zq.HomeProductsItem;

import java.util.ArrayList;

public class HomeRecommendBean {
    private String showLableName;
    /**
     * isShowSelect is a String while isShowNewVip is an int, so one is compared as text and null
     * when unset, the other as a number that defaults to 0.
     */
    private String isShowSelect;
    private int isShowNewVip;
    private String safeguaranteeUrl;
    private ProductFloorItem vo;
    /**
     * The setter keeps the caller's list itself, and the getter returns that same list, or null
     * before any set.
     */
    private ArrayList<HomeProductsItem> selectClaimsList;



    public String getIsShowSelect() {
        return isShowSelect;
    }

    public void setIsShowSelect(String isShowSelect) {
        this.isShowSelect = isShowSelect;
    }

    public ArrayList<HomeProductsItem> getSelectClaimsList() {
        return selectClaimsList;
    }

    public void setSelectClaimsList(ArrayList<HomeProductsItem> selectClaimsList) {
        this.selectClaimsList = selectClaimsList;
    }

    public String getSafeguaranteeUrl() {
        return safeguaranteeUrl;
    }

    public void setSafeguaranteeUrl(String safeguaranteeUrl) {
        this.safeguaranteeUrl = safeguaranteeUrl;
    }

    public String getShowLableName() {
        return showLableName;
    }

    public void setShowLableName(String showLableName) {
        this.showLableName = showLableName;
    }

    public ProductFloorItem getVo() {
        return vo;
    }

    public void setVo(ProductFloorItem vo) {
        this.vo = vo;
    }

    public int getIsShowNewVip() {
        return isShowNewVip;
    }

    public void setIsShowNewVip(int isShowNewVip) {
        this.isShowNewVip = isShowNewVip;
    }


}
