/*
 * Carries a list of MmbInvestTarget entries together with a total held both as a BigDecimal and as
 * a separate string. None of the setters derive one value from another, so the total is only as
 * consistent as the caller makes it.
 */
package com.obraro.response.mmb;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MmbInvestTargetBean {
    private BigDecimal totalAmount;
    private String totalAmountF;
    private ArrayList<MmbInvestTarget> data;

    public ArrayList<MmbInvestTarget> getData() {
        return data;
    }

    public void setData(ArrayList<MmbInvestTarget> data) {
        this.data = data;
    }

    public String getTotalAmountF() {
        return totalAmountF;
    }

    public void setTotalAmountF(String totalAmountF) {
        this.totalAmountF = totalAmountF;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }
}
