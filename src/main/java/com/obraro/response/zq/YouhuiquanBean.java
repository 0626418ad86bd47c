/*
 * Holds two separate lists of PayCashCoupon, incList and redList. The two lists share an element
 * type but are never merged or checked against each other. Both are null until set and are stored
 * by reference.
 */
package com.obraro.response.zq;

import com.obraro.response.PayCashCoupon;

import java.util.ArrayList;

public class YouhuiquanBean {
    private ArrayList<PayCashCoupon> incList;

    public ArrayList<PayCashCoupon> getIncList() {
        return incList;
    }

    public void setIncList(ArrayList<PayCashCoupon> incList) {
        this.incList = incList;
    }

    public ArrayList<PayCashCoupon> getRedList() {
        return redList;
    }

    public void setRedList(ArrayList<PayCashCoupon> redList) {
        this.redList = redList;
    }

    private ArrayList<PayCashCoupon> redList;
}
