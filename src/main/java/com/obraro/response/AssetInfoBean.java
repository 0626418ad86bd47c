/*
 * Carries the figures for an asset page as a plain holder with one getter and one setter per field
 * and no logic between them. Most amounts are Strings, so the class does no arithmetic, rounding
 * or format checks; only mmbAmount is a BigDecimal and eCouponCount an int. Each plain amount such
 * as totalAsset has a partner with an F suffix, such as totalAssetF, which its comment marks with
 * 分. Nothing here converts one form into the other, so whoever fills the bean must set both
 * consistently.
 */
package com.obraro.response;

import java.math.BigDecimal;

/**功能：资产页面
 */

public class AssetInfoBean {
    /**
     * mmbAmount and mmbAmountCN hold the same balance in two types, and the setters never update
     * one from the other, so either can be stale or null while the other is set.
     */
    private BigDecimal mmbAmount;      /* 喵喵宝可用余额 BigDecimal */
    private String mmbAmountCN;      /* 喵喵宝可用余额 String */
    private String p2pAmountF;         /* 可用余额 */
    private String fpAmountF;          /* 分_可用余额 */
    /**
     * As a primitive, this count reads as 0 when the response never sets it, which cannot be told
     * apart from a real count of zero coupons.
     */
    private int eCouponCount;            /* 可用优惠券数量 */
    /**
     * All String amounts stay null until set, and each getter returns the stored text unchanged.
     */
    private String totalAsset;     /* 总资产额 */
    private String remaining;     /* 可用金额 */
    private String totalIncome;     /* 累计收益 */
    private String freeze;     /* 提现未回款 */
    private String dueCapital;     /* 待收本金 */
    private String dueIncome;     /* 待收收益 */
    private String totalAssetF;     /* 分_总资产额 */
    private String remainingF;     /* 分_可用金额 */
    private String totalIncomeF;     /* 分_累计收益 */
    private String freezeF;     /* 分_提现未回款 */
    private String dueCapitalF;     /* 分_待收本金 */
    private String dueIncomeF;     /* 分_待收收益 */

    public BigDecimal getMmbAmount() {
        return mmbAmount;
    }

    public void setMmbAmount(BigDecimal mmbAmount) {
        this.mmbAmount = mmbAmount;
    }

    public String getMmbAmountCN() {
        return mmbAmountCN;
    }

    public void setMmbAmountCN(String mmbAmountCN) {
        this.mmbAmountCN = mmbAmountCN;
    }

    public String getP2pAmountF() {
        return p2pAmountF;
    }

    public void setP2pAmountF(String p2pAmountF) {
        this.p2pAmountF = p2pAmountF;
    }

    public String getFpAmountF() {
        return fpAmountF;
    }

    public void setFpAmountF(String fpAmountF) {
        this.fpAmountF = fpAmountF;
    }

    /**
     * The accessor names keep the lower-case e of the field, so renaming the field or these
     * methods changes the property name that reflection-based mapping derives from them.
     */
    public int geteCouponCount() {
        return eCouponCount;
    }

    public void seteCouponCount(int eCouponCount) {
        this.eCouponCount = eCouponCount;
    }

    public String getTotalAsset() {
        return totalAsset;
    }

    public void setTotalAsset(String totalAsset) {
        this.totalAsset = totalAsset;
    }

    public String getRemaining() {
        return remaining;
    }

    public void setRemaining(String remaining) {
        this.remaining = remaining;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getFreeze() {
        return freeze;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }

    public String getDueCapital() {
        return dueCapital;
    }

    public void setDueCapital(String dueCapital) {
        this.dueCapital = dueCapital;
    }

    public String getDueIncome() {
        return dueIncome;
    }

    public void setDueIncome(String dueIncome) {
        this.dueIncome = dueIncome;
    }

    public String getTotalAssetF() {
        return totalAssetF;
    }

    public void setTotalAssetF(String totalAssetF) {
        this.totalAssetF = totalAssetF;
    }

    public String getRemainingF() {
        return remainingF;
    }

    public void setRemainingF(String remainingF) {
        this.remainingF = remainingF;
    }

    public String getTotalIncomeF() {
        return totalIncomeF;
    }

    public void setTotalIncomeF(String totalIncomeF) {
        this.totalIncomeF = totalIncomeF;
    }

    public String getFreezeF() {
        return freezeF;
    }

    public void setFreezeF(String freezeF) {
        this.freezeF = freezeF;
    }

    public String getDueCapitalF() {
        return dueCapitalF;
    }

    public void setDueCapitalF(String dueCapitalF) {
        this.dueCapitalF = dueCapitalF;
    }

    public String getDueIncomeF() {
        return dueIncomeF;
    }

    public void setDueIncomeF(String dueIncomeF) {
        this.dueIncomeF = dueIncomeF;
    }
}
