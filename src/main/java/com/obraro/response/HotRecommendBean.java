/*
 * Groups one MMBBean with a list of ProductsItem claims. Both stay null until set.
 */
package com.obraro.response;

import java.util.ArrayList;

public class HotRecommendBean {
    private MMBBean mmb;
    /**
     * Declared as ArrayList, so setClaims needs that concrete type.
     */
    private ArrayList<ProductsItem> claims;

    public MMBBean getMmb() {
        return mmb;
    }

    public void setMmb(MMBBean mmb) {
        this.mmb = mmb;
    }

    public ArrayList<ProductsItem> getClaims() {
        return claims;
    }

    public void setClaims(ArrayList<ProductsItem> claims) {
        this.claims = claims;
    }
}
