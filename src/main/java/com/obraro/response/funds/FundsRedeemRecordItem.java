/*
 * Holds one row of a redemption record as plain, mutable fields. Each private field has a matching
 * getter and setter that read or overwrite it with no checks, conversion or derivation. Amounts,
 * rates and identifiers are kept as strings, so the class does no arithmetic and any numeric form
 * lives in whatever text the caller sets. The three time values are long and the repurchase status
 * is an int. Implementing Serializable lets the whole item go through Java serialization, which
 * works here because every field is a String or a primitive.
 */
package com.obraro.response.funds;

import java.io.Serializable;

/**
 * 内部封装的提出记录item
 */
public class FundsRedeemRecordItem implements Serializable {

	/**
	 * fDate has no counterpart here and is stored exactly as given; a new instance leaves it and
	 * every other String field null.
	 */
	private String fDate;
	private String mobilePhone; // 手机号
	private String productId; // 理财产品ID
	private String productPeriodNo; // 产品期号
	private String productName; // 理财产品名称
	private String productCode; // 产品代码
	private String yieldRate; // 历史年化收益率
	/**
	 * period is a String, so values such as the listed 1 or 12 arrive as text and are never parsed
	 * or range-checked by this class.
	 */
	private String period; // 投资期限(1,3,6,12,24,36)
	private String orderId; // 订单号
	private String orderAmount; // 提出本金
	private String dynamicInterest; // 赎回时收益
	private String lockupPeriodInterest; // 产品锁定期收益
	/**
	 * The three long times start at 0 on a fresh instance, so an unset time cannot be told apart
	 * from a stored 0 through these getters.
	 */
	private long payTime; // 本金回款到账日
	private String recordId; // 记录编号
	private String amountApply; // 申请的赎回金额
	private String amountApplyInterest; // 申请赎回的收益
	/**
	 * repurchaseStatus is a bare int with no codes defined in this class, and it reads 0 until
	 * set.
	 */
	private int repurchaseStatus; // 回购状态
	private long repurchaseTime; // 回购时间
	private long expectedTime; // 预计到账时间
	private String canRepay;
	/**
	 * interest and interestCN, and likewise repurchaseAmount and repurchaseAmountCN, are separate
	 * fields that the setters never sync, so a caller that updates one of a pair must set the
	 * other too.
	 */
	private String interestCN;
	private String repurchaseAmountCN;
	private String interest;
	private String repurchaseAmount;

	public String getCanRepay() {
		return canRepay;
	}

	public void setCanRepay(String canRepay) {
		this.canRepay = canRepay;
	}

	public String getInterestCN() {
		return interestCN;
	}

	public void setInterestCN(String interestCN) {
		this.interestCN = interestCN;
	}

	public String getRepurchaseAmountCN() {
		return repurchaseAmountCN;
	}

	public void setRepurchaseAmountCN(String repurchaseAmountCN) {
		this.repurchaseAmountCN = repurchaseAmountCN;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getRepurchaseAmount() {
		return repurchaseAmount;
	}

	public void setRepurchaseAmount(String repurchaseAmount) {
		this.repurchaseAmount = repurchaseAmount;
	}

	/**
	 * The lowercase f after get keeps the JavaBeans property name equal to the field: Introspector
	 * decapitalizes fDate to fDate, whereas a getFDate getter would yield FDate because its first
	 * two letters are uppercase.
	 */
	public String getfDate() {
		return fDate;
	}

	public void setfDate(String fDate) {
		this.fDate = fDate;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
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

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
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

	public long getPayTime() {
		return payTime;
	}

	public void setPayTime(long payTime) {
		this.payTime = payTime;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getAmountApply() {
		return amountApply;
	}

	public void setAmountApply(String amountApply) {
		this.amountApply = amountApply;
	}

	public String getAmountApplyInterest() {
		return amountApplyInterest;
	}

	public void setAmountApplyInterest(String amountApplyInterest) {
		this.amountApplyInterest = amountApplyInterest;
	}

	public int getRepurchaseStatus() {
		return repurchaseStatus;
	}

	public void setRepurchaseStatus(int repurchaseStatus) {
		this.repurchaseStatus = repurchaseStatus;
	}

	public long getRepurchaseTime() {
		return repurchaseTime;
	}

	public void setRepurchaseTime(long repurchaseTime) {
		this.repurchaseTime = repurchaseTime;
	}

	public long getExpectedTime() {
		return expectedTime;
	}

	public void setExpectedTime(long expectedTime) {
		this.expectedTime = expectedTime;
	}

}
