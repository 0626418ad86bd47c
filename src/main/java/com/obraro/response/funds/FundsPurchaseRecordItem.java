/*
 * Holds one purchase record: product name, code, yield rate and period, int status flags, a pay
 * time as a long, and amounts and interest as strings, with amountCN and interestCN kept as
 * separate display strings. It implements Serializable, and every field is a String or a
 * primitive, so standard Java serialization can write the whole object. All members are plain
 * getters and setters, and nothing derives the display strings or the status name from the raw
 * values.
 */
package com.obraro.response.funds;

import java.io.Serializable;

public class FundsPurchaseRecordItem implements Serializable {

    /**
     * productDetailStatus is an int paired with productDetailStatusName, which is set separately,
     * and no mapping between them happens here.
     */
    private int productDetailStatus;
    /**
     * canRepurchase, isSuccess and repurchaseType default to 0 when unset. By the notes, 0 means
     * unpaid for isSuccess and principal plus interest for repurchaseType, so a record never
     * filled in reads as those cases.
     */
    private int canRepurchase;//是否可复投
    private int isSuccess;//销售状态，1：投资成功（已支付），0：未支付
    private int repurchaseType;//复投类型：0：复投本金+利息；1：复投利息
    /**
     * payTime defaults to 0, and fDate is a separate string that is not derived from it.
     */
    private long payTime;

    private String productName;
    private String productCode;
    private String yieldRate;
    private String period;
    /**
     * amount and amountCN are independent, as are interest and interestCN. Setting the raw value
     * does not update its display string, so the caller must set both for the shown figure to
     * match.
     */
    private String amount;
    private String amountCN;//页面展示【投资金额】（元）
    private String dynamicInterest;//浮动收益
    private String interest;//固定收益
    private String interestCN;//页面展示【收益】（元）
    private String lockupPeriodInterest;//锁定期收益
    private String repurchaseAmount;//复投金额
    private String orderId;//订单编号
    private String productId;//项目Id
    private String productPeriodNo;//标
    private String canRepurchaseAmount;//可重复投
    private String productDetailStatusName;
    private String mobilePhone;//手机号
    /**
     * fDate is read and written through getfDate and setfDate, which keep the lowercase f after
     * get and set.
     */
    private String fDate;

    public String getfDate() {
        return fDate;
    }

    public void setfDate(String fDate) {
        this.fDate = fDate;
    }

    public String getInterestCN() {
        return interestCN;
    }

    public void setInterestCN(String interestCN) {
        this.interestCN = interestCN;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getYieldRate() {
        return yieldRate;
    }

    public void setYieldRate(String yieldRate) {
        this.yieldRate = yieldRate;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getProductDetailStatus() {
        return productDetailStatus;
    }

    public void setProductDetailStatus(int productDetailStatus) {
        this.productDetailStatus = productDetailStatus;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDynamicInterest() {
        return dynamicInterest;
    }

    public void setDynamicInterest(String dynamicInterest) {
        this.dynamicInterest = dynamicInterest;
    }

    public String getLockupPeriodInterest() {
        return lockupPeriodInterest;
    }

    public void setLockupPeriodInterest(String lockupPeriodInterest) {
        this.lockupPeriodInterest = lockupPeriodInterest;
    }

    public String getRepurchaseAmount() {
        return repurchaseAmount;
    }

    public void setRepurchaseAmount(String repurchaseAmount) {
        this.repurchaseAmount = repurchaseAmount;
    }

    public int getRepurchaseType() {
        return repurchaseType;
    }

    public void setRepurchaseType(int repurchaseType) {
        this.repurchaseType = repurchaseType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductPeriodNo() {
        return productPeriodNo;
    }

    public void setProductPeriodNo(String productPeriodNo) {
        this.productPeriodNo = productPeriodNo;
    }

    /**
     * getCanRepurchase returns an int here, while FundsInvRecordItem keeps the same flag as a
     * String.
     */
    public int getCanRepurchase() {
        return canRepurchase;
    }

    public void setCanRepurchase(int canRepurchase) {
        this.canRepurchase = canRepurchase;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getAmountCN() {
        return amountCN;
    }

    public void setAmountCN(String amountCN) {
        this.amountCN = amountCN;
    }

    public String getCanRepurchaseAmount() {
        return canRepurchaseAmount;
    }

    public void setCanRepurchaseAmount(String canRepurchaseAmount) {
        this.canRepurchaseAmount = canRepurchaseAmount;
    }

    public String getProductDetailStatusName() {
        return productDetailStatusName;
    }

    public void setProductDetailStatusName(String productDetailStatusName) {
        this.productDetailStatusName = productDetailStatusName;
    }

    /**
     * getIsSuccess returns the raw int unchecked, so a value other than 1 or 0 passes straight
     * through.
     */
    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }
}
