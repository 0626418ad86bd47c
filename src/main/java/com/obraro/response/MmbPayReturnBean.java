/*
 * Holds the result of a payment: the order and paid amount texts, three long timestamps, a
 * first-use flag, and int payment and income statuses. Accessors store and return fields
 * unchanged, so longs and ints read 0 and strings null until set.
 */
package com.obraro.response;

public class MmbPayReturnBean {

	/**
	 * 购买金额
	 */
	private String orderAmountCN;
	/**
	 * 自己的支付总额
	 */
	private String payAmountCN;
	/**
	 * 支付时间
	 */

	private long payTime;

	/**
	 * 收款时间
	 */
	private long receiveTime;
	/**
	 * 起息时间
	 */
	private long incomeTime;

	/**
	 * 是否首次投红包
	 */
	private boolean isFirstBidRedCashPacket;

	public boolean isFirstBidRedCashPacket() {
		return isFirstBidRedCashPacket;
	}

	public void setIsFirstBidRedCashPacket(boolean isFirstBidRedCashPacket) {
		this.isFirstBidRedCashPacket = isFirstBidRedCashPacket;
	}

	public long getIncomeTime() {
		return incomeTime;
	}

	public void setIncomeTime(long incomeTime) {
		this.incomeTime = incomeTime;
	}

	public long getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(long receiveTime) {
		this.receiveTime = receiveTime;
	}

	public long getPayTime() {
		return payTime;
	}

	public void setPayTime(long payTime) {
		this.payTime = payTime;
	}

	public String getOrderAmountCN() {
		return orderAmountCN;
	}

	public void setOrderAmountCN(String orderAmountCN) {
		this.orderAmountCN = orderAmountCN;
	}

	public String getPayAmountCN() {
		return payAmountCN;
	}

	public void setPayAmountCN(String payAmountCN) {
		this.payAmountCN = payAmountCN;
	}

	/**
	 * status and incomeStatus are declared at the end of the class; placement has no effect on
	 * these accessors, and both read 0 until set.
	 */
	public int getIncomeStatus() {
		return incomeStatus;
	}

	public void setIncomeStatus(int incomeStatus) {
		this.incomeStatus = incomeStatus;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 支付状态
	 */
	private int status;
	/**
	 * 收益状态
	 */
	private int incomeStatus;

}
