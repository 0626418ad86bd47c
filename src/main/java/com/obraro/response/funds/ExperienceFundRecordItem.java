/*
 * Holds one record with an int amount, use and to-account times as longs, an int status, a title
 * and a current-income string, each with a separate Str text form. All members are plain getters
 * and setters. The Str fields are never computed from their raw counterparts, so whoever fills the
 * object must set both.
 */
package com.obraro.response.funds;

public class ExperienceFundRecordItem {
    /**
     * amount is an int while currentIncome is a String, so the two figures use different types.
     * Adding or comparing them needs a conversion first.
     */
    private int amount;
    private long useTime;
    /**
     * status defaults to 0 when never set, and no codes are defined here.
     */
    private int status;
    private String title;
    private String currentIncome;
    private long toAccountTime;
    /**
     * The four Str fields default to null and do not change when the raw fields above are set.
     */
    private String amountStr;
    private String useTimeStr;
    private String toAccountTimeStr;
    private String currentIncomeStr;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurrentIncome() {
        return currentIncome;
    }

    public void setCurrentIncome(String currentIncome) {
        this.currentIncome = currentIncome;
    }

    public long getToAccountTime() {
        return toAccountTime;
    }

    public void setToAccountTime(long toAccountTime) {
        this.toAccountTime = toAccountTime;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public String getUseTimeStr() {
        return useTimeStr;
    }

    public void setUseTimeStr(String useTimeStr) {
        this.useTimeStr = useTimeStr;
    }

    public String getToAccountTimeStr() {
        return toAccountTimeStr;
    }

    public void setToAccountTimeStr(String toAccountTimeStr) {
        this.toAccountTimeStr = toAccountTimeStr;
    }

    public String getCurrentIncomeStr() {
        return currentIncomeStr;
    }

    public void setCurrentIncomeStr(String currentIncomeStr) {
        this.currentIncomeStr = currentIncomeStr;
    }
}
