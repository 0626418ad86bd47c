/*
 * Holds totals as BigDecimal values, each alongside a separately set display String. The
 * BigDecimal fields are null until set, so a caller doing arithmetic on them must handle null.
 * Setting a BigDecimal value does not refresh its String counterpart, and no code here checks that
 * totalIncome relates to interest or incInterest.
 */
package com.obraro.response.zq;

import java.math.BigDecimal;

public class ZQAssetBean {
    public BigDecimal getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(BigDecimal totalIncome) {
        this.totalIncome = totalIncome;
    }

    private BigDecimal totalIncome; // 总收益
    private String incInterestF; //加息收益（格式化后，直接显示）
    /**
     * interest and interestF are set independently, like the other value and display pairs.
     */
    private BigDecimal interest;
    private String interestF;
    private String totalIncomeF;//总收益

    public String getTotalIncomeF() {
        return totalIncomeF;
    }

    public void setTotalIncomeF(String totalIncomeF) {
        this.totalIncomeF = totalIncomeF;
    }

    public String getInterestF() {
        return interestF;
    }

    public void setInterestF(String interestF) {
        this.interestF = interestF;
    }

    public BigDecimal getInterest() {
        return interest;
    }

    public void setInterest(BigDecimal interest) {
        this.interest = interest;
    }

    public String getIncInterestF() {
        return incInterestF;
    }

    public void setIncInterestF(String incInterestF) {
        this.incInterestF = incInterestF;
    }

    public BigDecimal getIncInterest() {
        return incInterest;
    }

    public void setIncInterest(BigDecimal incInterest) {
        this.incInterest = incInterest;
    }

    /**
     * Declared after its accessors, which Java allows. It starts as null.
     */
    private BigDecimal incInterest; //加息收益

    public String getPrincipleF() {
        return principleF;
    }

    public void setPrincipleF(String principleF) {
        this.principleF = principleF;
    }

    public BigDecimal getPrinciple() {
        return principle;
    }

    public void setPrinciple(BigDecimal principle) {
        this.principle = principle;
    }

    private String principleF; //总金额（格式化后，直接显示）
    /**
     * Kept apart from principleF. Changing one leaves the other as it was.
     */
    private BigDecimal principle; //总金额

}
