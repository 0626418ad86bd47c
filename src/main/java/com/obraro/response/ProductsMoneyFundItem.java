/*
 * Holds one money-market fund entry as a plain bean of eight private fields that extends BaseItem.
 * Each getter returns its field and each setter assigns it as given. None of them validates,
 * converts or relates one field to another, so a null or a BigDecimal of any scale passes straight
 * through.
 */
package com.obraro.response;

import java.math.BigDecimal;

/**
 * 货币基金，即活期宝
 */
public class ProductsMoneyFundItem extends BaseItem{
    private String fundId;          //产品代码
    private String fundName;        //基金名称
    private String fundType;        //基金类型
    /**
     * Kept as BigDecimal so the rate keeps its exact decimal digits. The scaled copy lives
     * separately in day7IncomeRateF.
     */
    private BigDecimal day7IncomeRate;    //七日收益率
    /**
     * Both state fields are raw strings; no accepted values are checked here.
     */
    private String saleState;       //申购状态
    private String fundSt;          //启用状态
    private String feeCN;           //手续费率中文
    /**
     * Nothing here derives this from day7IncomeRate, since both are set independently. Code that
     * updates one must update the other itself. By the field's own rule, a rate of 4.5 would be
     * held here as 450.
     */
    private BigDecimal day7IncomeRateF;   //转换成整数的七日收益率，乘100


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

    public BigDecimal getDay7IncomeRate() {
        return day7IncomeRate;
    }

    public void setDay7IncomeRate(BigDecimal day7IncomeRate) {
        this.day7IncomeRate = day7IncomeRate;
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

    public String getFeeCN() {
        return feeCN;
    }

    public void setFeeCN(String feeCN) {
        this.feeCN = feeCN;
    }

    public BigDecimal getDay7IncomeRateF() {
        return day7IncomeRateF;
    }

    public void setDay7IncomeRateF(BigDecimal day7IncomeRateF) {
        this.day7IncomeRateF = day7IncomeRateF;
    }
}
