/*
 * Holds the figures read during a payment: a bank-card-bound flag, the account balance, the step
 * amount, the minimum bid amount and the remaining bid amount, mostly as a BigDecimal with a
 * separate F string. getCashBalance and getBidResidueValue do not return what was set. On the
 * first call, each passes the stored value through MoneyFormatter.format, builds a new BigDecimal
 * from the result and caches it, and later calls return that cached value. The other getters
 * return their fields unchanged.
 */
package com.obraro.response.funds;

import com.obraro.utils.MoneyFormatter;

import java.math.BigDecimal;

public class FundsPayDataHolder {
    private boolean isBankCardBind;      //是否绑定银行卡
    /**
     * cashBalance holds the value passed to setCashBalance. cashBalance2 caches the formatted copy
     * built by getCashBalance and has no setter.
     */
    private BigDecimal cashBalance, cashBalance2;  //账户余额
    private String cashBalanceF;  //账户余额
    private BigDecimal stepAount;  //递增金额
    private String stepAountF;  //递增金额
    private BigDecimal minBidAmount;  //起投金额
    private String minBidAmountF;  //起投金额

    /**
     * bidResidueValue holds the set value, and bidResidueValue2 caches the formatted copy built by
     * getBidResidueValue.
     */
    private BigDecimal bidResidueValue, bidResidueValue2;  //标剩余
    private String bidResidueValueF;  //标剩余
    /**
     * realResiduValue and its F string are plain fields with no caching, unlike bidResidueValue.
     */
    private String realResiduValueF;
    private BigDecimal realResiduValue;

    public boolean isBankCardBind() {
        return isBankCardBind;
    }

    public void setIsBankCardBind(boolean isBankCardBind) {
        this.isBankCardBind = isBankCardBind;
    }

    /**
     * Once cashBalance2 is filled, later setCashBalance calls no longer affect the result. For
     * example, set A, get returns formatted A, then set B, and get still returns formatted A.
     * setCashBalance must come before the first call, because doubleValue on a null cashBalance
     * throws NullPointerException.
     */
    public BigDecimal getCashBalance() {
        if (cashBalance2 != null) {
            return cashBalance2;
        } else {
            cashBalance2 = new BigDecimal(MoneyFormatter.format(cashBalance.doubleValue()));
            return cashBalance2;
        }
    }

    public void setCashBalance(BigDecimal cashBalance) {
        this.cashBalance = cashBalance;
    }

    public String getCashBalanceF() {
        return cashBalanceF;
    }

    public void setCashBalanceF(String cashBalanceF) {
        this.cashBalanceF = cashBalanceF;
    }

    public BigDecimal getStepAount() {
        return stepAount;
    }

    public void setStepAount(BigDecimal stepAount) {
        this.stepAount = stepAount;
    }

    public String getStepAountF() {
        return stepAountF;
    }

    public void setStepAountF(String stepAountF) {
        this.stepAountF = stepAountF;
    }

    public BigDecimal getMinBidAmount() {
        return minBidAmount;
    }

    public void setMinBidAmount(BigDecimal minBidAmount) {
        this.minBidAmount = minBidAmount;
    }

    public String getMinBidAmountF() {
        return minBidAmountF;
    }

    public void setMinBidAmountF(String minBidAmountF) {
        this.minBidAmountF = minBidAmountF;
    }

    public BigDecimal getRealResiduValue() {
        return realResiduValue;
    }

    public void setRealResiduValue(BigDecimal realResiduValue) {
        this.realResiduValue = realResiduValue;
    }

    public String getRealResiduValueF() {
        return realResiduValueF;
    }

    public void setRealResiduValueF(String realResiduValueF) {
        this.realResiduValueF = realResiduValueF;
    }

    /**
     * Caches the same way as getCashBalance. The first call fixes bidResidueValue2, and if
     * bidResidueValue is null at that point, doubleValue throws NullPointerException.
     */
    public BigDecimal getBidResidueValue() {
        if (bidResidueValue2 != null) {
            return bidResidueValue2;
        } else {
            bidResidueValue2 = new BigDecimal(MoneyFormatter.format(bidResidueValue.doubleValue()));
            return bidResidueValue2;
        }
    }

    public void setBidResidueValue(BigDecimal bidResidueValue) {
        this.bidResidueValue = bidResidueValue;
    }

    public String getBidResidueValueF() {
        return bidResidueValueF;
    }

    public void setBidResidueValueF(String bidResidueValueF) {
        this.bidResidueValueF = bidResidueValueF;
    }
}
