/*
 * Points-mall product. Name and cost have setters, so the client can fill or override them, while
 * the detail and image URLs are read-only. costV is a String, unlike the int costV of
 * CreditExchangeItem.
 */
package com.obraro.response.zq;

/**
 * 积分商城商品；costV 为所需积分（文字）
 */
public class CreditProducts {
    private String name;
    private String costV;
    private String proDetailUrl;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCostV() {
        return costV;
    }

    public void setCostV(String costV) {
        this.costV = costV;
    }

    public String getProDetailUrl() {
        return proDetailUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
