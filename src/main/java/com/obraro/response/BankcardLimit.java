/*
 * Holds transaction limits for one bank, found by bankCode: a single-transaction and a one-day
 * ceiling each for withdrawals and for payments. Plain getters and setters with no checks.
 */
package com.obraro.response;

/**功能：银行卡限额
 */

public class BankcardLimit {
    private String id;//id
    private String bankCode;//银行编号
    /**
     * The limits are primitive longs, so a limit that was never set reads as 0 instead of absent.
     * No unit is fixed here, and nothing checks that a single limit stays at or below its daily
     * one.
     */
    private long withdrawSingle;//单笔提现金额
    private long withdrawOneDay;//单日提现金额
    private long paySingle;//单笔支付金额
    private long payOneDay;//单日支付金额

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public long getWithdrawSingle() {
        return withdrawSingle;
    }

    public void setWithdrawSingle(long withdrawSingle) {
        this.withdrawSingle = withdrawSingle;
    }

    public long getWithdrawOneDay() {
        return withdrawOneDay;
    }

    public void setWithdrawOneDay(long withdrawOneDay) {
        this.withdrawOneDay = withdrawOneDay;
    }

    public long getPaySingle() {
        return paySingle;
    }

    public void setPaySingle(long paySingle) {
        this.paySingle = paySingle;
    }

    public long getPayOneDay() {
        return payOneDay;
    }

    public void setPayOneDay(long payOneDay) {
        this.payOneDay = payOneDay;
    }
}
