/*
 * One item that can be redeemed with points: its id, display name, image URL, type code and
 * integer points cost.
 */
package com.obraro.response.credit;

/**
 * 积分兑换商品；type 2 话费充值，3 实物
 */
public class CreditExchangeItem {
    /**
     * Held as an int, unlike the String costV of CreditProducts.
     */
    private int costV;
    private int type;
    private String id;
    private String name;
    private String imageUrl;

    public int getCostV() {
        return costV;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
