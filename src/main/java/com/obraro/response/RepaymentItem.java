/*
 * Holds one upcoming repayment for a claim. Its dates and amounts are kept as text exactly as
 * received, and no accessor parses or formats them.
 */
package com.obraro.response;

public class RepaymentItem {
    /**
     * "nextReceiptDate": "2016-01-08",
     "nextReceiptAmount": "8.84",
     "claimSn": "1712163",
     "detailId": "005_01",
     "nextReceiptAmountF": "9.00"
     */
    private String nextReceiptDate;     //下次还款日期
    /**
     * Text such as "8.84", not a number, so callers must parse it before any arithmetic.
     */
    private String nextReceiptAmount;   //下次还款利息
    private String claimSn;             //债权编号
    private String detailId;            //产品详情ID
    private String title;               //产品名称
    /**
     * Set separately from nextReceiptAmount. In the sample, "8.84" is paired with "9.00", so the
     * two strings need not be equal.
     */
    private String nextReceiptAmountF;   //转换为整数后的下次还款利息
    /**
     * Defaults to false, so entries built without this flag count as ordinary repayments.
     */
    private boolean isCurrentInvest = false;  //是否是为开始的投资，现金红包

    public String getNextReceiptDate() {
        return nextReceiptDate;
    }

    public void setNextReceiptDate(String nextReceiptDate) {
        this.nextReceiptDate = nextReceiptDate;
    }

    public String getNextReceiptAmount() {
        return nextReceiptAmount;
    }

    public void setNextReceiptAmount(String nextReceiptAmount) {
        this.nextReceiptAmount = nextReceiptAmount;
    }

    public String getClaimSn() {
        return claimSn;
    }

    public void setClaimSn(String claimSn) {
        this.claimSn = claimSn;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNextReceiptAmountF() {
        return nextReceiptAmountF;
    }

    public void setNextReceiptAmountF(String nextReceiptAmountF) {
        this.nextReceiptAmountF = nextReceiptAmountF;
    }

    /**
     * Reads the flag that setIsCurrentInvest writes.
     */
    public boolean isCurrentInvest() {
        return isCurrentInvest;
    }
    public void setIsCurrentInvest(boolean isCurrentInvest) {
        this.isCurrentInvest = isCurrentInvest;
    }
}
