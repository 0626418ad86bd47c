/*
 * Carries the values a payment step reads: cash and mmb balances with their preformatted strings,
 * jxq and xjhb amounts, ids and messages, int flags such as enableMmb, canUseJxq and canUseXjhb, a
 * limit count and an expected income. It is a plain holder; nothing here computes one field from
 * another. Five getters (mmbBalance, expectIncome and the three formatted strings) replace a null
 * field with a default and store it, so callers of those never get null. Every other getter
 * returns whatever was set, null for unset objects and 0 for unset ints, and cashBalance is one of
 * those.
 */
package com.obraro.response;

import java.math.BigDecimal;

public class PaymentInfoBean {

	private BigDecimal cashBalance;
	private BigDecimal mmbBalance;
	private int enableMmb;
	/**
	 * The formatted strings are set separately from their BigDecimal counterparts; setting one
	 * never updates the other.
	 */
	private String cashBalanceF;
	private String mmbBalanceF;

	private BigDecimal jxqAmount;
	private BigDecimal xjhbAmount;
	private int limitCount;

	private BigDecimal expectIncome;
	private String expectIncomeF;

	private int canUseJxq;

	private int canUseXjhb;

	private String jxqMsg;

	private String jxqMsgInfo;

	private String xjhbMsg;

	private String xjhbMsgInfo;

	private String xjhbId;

	private String jxqId;

	private int incInterestType;

	public int getIncInterestType() {
		return incInterestType;
	}

	public void setIncInterestType(int incInterestType) {
		this.incInterestType = incInterestType;
	}

	public String getJxqId() {
		return jxqId;
	}

	public void setJxqId(String jxqId) {
		this.jxqId = jxqId;
	}

	public BigDecimal getJxqAmount() {
		return jxqAmount;
	}

	public void setJxqAmount(BigDecimal jxqAmount) {
		this.jxqAmount = jxqAmount;
	}

	public int getEnableMmb() {
		return enableMmb;
	}

	public void setEnableMmb(int enableMmb) {
		this.enableMmb = enableMmb;
	}

	public BigDecimal getExpectIncome() {
		// The default is written back into the field, so the first call fixes ZERO and later calls
		// return that same value until a setter replaces it.
		if (expectIncome == null) {
			expectIncome = BigDecimal.ZERO;
		}
		return expectIncome;
	}

	public void setExpectIncome(BigDecimal expectIncome) {
		this.expectIncome = expectIncome;
	}

	public String getExpectIncomeF() {
		if (expectIncomeF == null) {
			// Unlike the two balance strings, which default to "0.00", the formatted income
			// defaults to "0" with no decimals.
			expectIncomeF = "0";
		}
		return expectIncomeF;
	}

	public void setExpectIncomeF(String expectIncomeF) {
		this.expectIncomeF = expectIncomeF;
	}

	public String getCashBalanceF() {
		if (cashBalanceF == null) {
			cashBalanceF = "0.00";
		}
		return cashBalanceF;
	}

	public void setCashBalanceF(String cashBalanceF) {
		this.cashBalanceF = cashBalanceF;
	}

	public String getMmbBalanceF() {
		if (mmbBalanceF == null) {
			mmbBalanceF = "0.00";
		}
		return mmbBalanceF;
	}

	public void setMmbBalanceF(String mmbBalanceF) {
		this.mmbBalanceF = mmbBalanceF;
	}

	/**
	 * No null default here, unlike getMmbBalance, so callers must handle null when the cash
	 * balance was never set.
	 */
	public BigDecimal getCashBalance() {
		return cashBalance;
	}

	public void setCashBalance(BigDecimal cashBalance) {
		this.cashBalance = cashBalance;
	}

	public BigDecimal getMmbBalance() {
		if (mmbBalance == null) {
			mmbBalance = BigDecimal.ZERO;
		}
		return mmbBalance;
	}

	public String getXjhbMsg() {
		return xjhbMsg;
	}

	public void setXjhbMsg(String xjhbMsg) {
		this.xjhbMsg = xjhbMsg;
	}

	public void setMmbBalance(BigDecimal mmbBalance) {
		this.mmbBalance = mmbBalance;
	}

	public int getLimitCount() {
		return limitCount;
	}

	public void setLimitCount(int limitCount) {
		this.limitCount = limitCount;
	}

	public int getCanUseJxq() {
		return canUseJxq;
	}

	public void setCanUseJxq(int canUseJxq) {
		this.canUseJxq = canUseJxq;
	}

	public String getJxqMsgInfo() {
		return jxqMsgInfo;
	}

	public void setJxqMsgInfo(String jxqMsgInfo) {
		this.jxqMsgInfo = jxqMsgInfo;
	}

	public String getJxqMsg() {
		return jxqMsg;
	}

	public void setJxqMsg(String jxqMsg) {
		this.jxqMsg = jxqMsg;
	}

	public int getCanUseXjhb() {
		return canUseXjhb;
	}

	public void setCanUseXjhb(int canUseXjhb) {
		this.canUseXjhb = canUseXjhb;
	}

	public String getXjhbMsgInfo() {
		return xjhbMsgInfo;
	}

	public void setXjhbMsgInfo(String xjhbMsgInfo) {
		this.xjhbMsgInfo = xjhbMsgInfo;
	}

	public String getXjhbId() {
		return xjhbId;
	}

	public void setXjhbId(String xjhbId) {
		this.xjhbId = xjhbId;
	}

	public BigDecimal getXjhbAmount() {
		return xjhbAmount;
	}

	public void setXjhbAmount(BigDecimal xjhbAmount) {
		this.xjhbAmount = xjhbAmount;
	}

}
