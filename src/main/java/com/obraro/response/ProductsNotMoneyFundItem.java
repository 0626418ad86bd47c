/*
 * Holds one non-money-market fund entry as a plain BaseItem bean. It carries a single daily rate
 * and a fee discount in place of the two seven-day rates of the money-fund bean. Every accessor
 * only reads or assigns its field, with no checks or conversion.
 */
package com.obraro.response;

import java.math.BigDecimal;

/**
 * 非货币基金，即场内宝
 */
public class ProductsNotMoneyFundItem extends BaseItem{
    private String fundId;          //产品代码
    private String fundName;        //基金名称
    private String fundType;        //基金类型
    /**
     * BigDecimal keeps the rate exact. Unlike the money-fund bean, no scaled integer copy is kept
     * alongside it.
     */
    private BigDecimal dayRate;           //当日收益余额方式七日年化收益率
    private String saleState;       //申购状态
    private String fundSt;          //启用状态
    /**
     * The numeric discount and its display text in feeDiscountCN are set separately. Nothing here
     * keeps the two consistent, so callers must update both together.
     */
    private BigDecimal feeDiscount;       //申购手续费率折扣
    private String feeDiscountCN;   //申购手续费率中文

    public String getFundId() {
        return fundId;
    }

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public BigDecimal getDayRate() {
        return dayRate;
    }

    public void setDayRate(BigDecimal dayRate) {
        this.dayRate = dayRate;
    }

    public String getSaleState() {
        return saleState;
    }

    public void setSaleState(String saleState) {
        this.saleState = saleState;
    }

    public String getFundSt() {
        return fundSt;
    }

    public void setFundSt(String fundSt) {
        this.fundSt = fundSt;
    }

    public BigDecimal getFeeDiscount() {
        return feeDiscount;
    }

    public void setFeeDiscount(BigDecimal feeDiscount) {
        this.feeDiscount = feeDiscount;
    }

    public String getFeeDiscountCN() {
        return feeDiscountCN;
    }

    public void setFeeDiscountCN(String feeDiscountCN) {
        this.feeDiscountCN = feeDiscountCN;
    }
}
