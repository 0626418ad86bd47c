/*
 * Holds one ReceiptDetailItem row as plain fields with getters and setters and no logic. Amounts
 * and status each come as a raw value alongside a separately set display String, and nothing keeps
 * the two in step. Dates are stored as Strings and are never parsed here.
 */
package com.obraro.response.zq;

public class ReceiptDetailItem {
    private String description;
    private String periodNo;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountF() {
        return amountF;
    }

    public void setAmountF(String amountF) {
        this.amountF = amountF;
    }

    public String getAmountReceived() {
        return amountReceived;
    }

    public void setAmountReceived(String amountReceived) {
        this.amountReceived = amountReceived;
    }

    public String getAmountReceivedF() {
        return amountReceivedF;
    }

    public void setAmountReceivedF(String amountReceivedF) {
        this.amountReceivedF = amountReceivedF;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusF() {
        return statusF;
    }

    public void setStatusF(String statusF) {
        this.statusF = statusF;
    }


    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getIncomeDate() {
        return incomeDate;
    }

    public void setIncomeDate(String incomeDate) {
        this.incomeDate = incomeDate;
    }

    /**
     * Fields are declared after their accessors, which Java allows. The Strings start as null and
     * status starts as 0.
     */
    private String amount;
    private String amountF;
    private String amountReceived;
    private String amountReceivedF;
    /**
     * An int, so an unset status reads 0. statusF is a separate String and is not derived from
     * status.
     */
    private int status;
    private String statusF;
    private String expireDate;
    private String incomeDate;

}
