/*
 * Holds one investment record for a product: name, code, yield rate, period, an int detail status
 * with a separate status name, and a pay time as a long. Money amounts and interest figures are
 * all strings. Order, product and period identifiers and the repurchase fields are strings too,
 * including canRepurchase, which FundsPurchaseRecordItem stores as an int. Each member is a plain
 * getter and setter with no parsing or checks, so any arithmetic on amounts or interest requires
 * the caller to parse the strings first.
 */
package com.obraro.response.funds;

public class FundsInvRecordItem {
    /**
     * 理财项目投资记录实体类
     */

    private String productName;
    /**
     * productCode and productId are independent fields, and nothing here ties one to the other.
     */
    private String productCode;
    private String yieldRate;
    private String period;
    /**
     * productDetailStatus is an int, and productDetailStatusName is a String set on its own. The
     * class does not map codes to names, so the caller must set both for them to agree.
     */
    private int productDetailStatus;
    /**
     * payTime defaults to 0 when never set, and this class keeps no formatted copy of it.
     */
    private long payTime;
    /**
     * amount and every interest field are Strings. Sums or comparisons need parsing first, and an
     * unset value is null rather than zero.
     */
    private String amount;
    private String dynamicInterest;//浮动收益
    private String interest;//固定收益
    private String lockupPeriodInterest;//锁定期收益
    private String repurchaseAmount;//复投金额
    private String orderStatus;//订单状态
    private String orderId;//订单编号
    private String productId;//项目Id
    private String productPeriodNo;//标
    /**
     * canRepurchase is a String here, while FundsPurchaseRecordItem holds it as an int. Code
     * copying values between the two classes must convert.
     */
    private String canRepurchase;//是否可复投
    private String canRepurchaseAmount;//可重复投
    private String productDetailStatusName;
    /**
     * mobilePhone is stored and returned exactly as given, with no format check.
     */
    private String mobilePhone;//手机号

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

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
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

    public String getCanRepurchase() {
        return canRepurchase;
    }

    public void setCanRepurchase(String canRepurchase) {
        this.canRepurchase = canRepurchase;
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
     * getInterest returns the fixed-interest string as set, or null before setInterest has run.
     */
    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }
}
