/*
 * Holds the details of one purchase item as set by its caller: a name, an int status, an int start
 * flag and display texts. The minimum and step amounts are kept both as BigDecimal and as text.
 * Every accessor stores or returns its field unchanged with no defaults or checks, so unset
 * strings and BigDecimals read null and ints read 0.
 */
package com.obraro.response;

import java.math.BigDecimal;

public class MmbDetailBean {

	/**
	 * 期次名称
	 */
	private String name;
	/**
	 * 状态
	 */
	private int status;
	/**
	 * 已投总金额
	 */
	private String totalAmountCN;
	/**
	 * 已投订单数量
	 */
	private String orderCountCN;

	private String calcDate;

	/**
	 * 最小起购份额
	 */
	private BigDecimal minBidAmount;
	/**
	 * 最小起购份额CN
	 */
	private String minBidAmountCN;

	/**
	 * 递增额度
	 */
	private BigDecimal stepAmount;
	/**
	 * 递增额度CN
	 */
	private String stepAmountCN;
	/**
	 * 年化收益率
	 */
	private String yieldRate;
	/**
	 * 是否开始计息
	 */
	private int startToday;

	/**
	 * 输入框的title
	 */
	private String titleName;

	/**
	 * startToday is an int, not a boolean; this class gives its values no meaning.
	 */
	public int getStartToday() {
		return startToday;
	}

	public void setStartToday(int startToday) {
		this.startToday = startToday;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	/**
	 * stepAmount and stepAmountCN are separate fields, and setting one leaves the other as it was,
	 * so a caller changing the amount must also set its text.
	 */
	public BigDecimal getStepAmount() {
		return stepAmount;
	}

	public void setStepAmount(BigDecimal stepAmount) {
		this.stepAmount = stepAmount;
	}

	public String getStepAmountCN() {
		return stepAmountCN;
	}

	public void setStepAmountCN(String stepAmountCN) {
		this.stepAmountCN = stepAmountCN;
	}

	/**
	 * The same holds for minBidAmount and minBidAmountCN.
	 */
	public BigDecimal getMinBidAmount() {
		return minBidAmount;
	}

	public void setMinBidAmount(BigDecimal minBidAmount) {
		this.minBidAmount = minBidAmount;
	}

	public String getMinBidAmountCN() {
		return minBidAmountCN;
	}

	public void setMinBidAmountCN(String minBidAmountCN) {
		this.minBidAmountCN = minBidAmountCN;
	}

	public String getYieldRate() {
		return yieldRate;
	}

	public void setYieldRate(String yieldRate) {
		this.yieldRate = yieldRate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTotalAmountCN() {
		return totalAmountCN;
	}

	public void setTotalAmountCN(String totalAmountCN) {
		this.totalAmountCN = totalAmountCN;
	}

	public String getOrderCountCN() {
		return orderCountCN;
	}

	public void setOrderCountCN(String orderCountCN) {
		this.orderCountCN = orderCountCN;
	}

	public String getCalcDate() {
		return calcDate;
	}

	public void setCalcDate(String calcDate) {
		this.calcDate = calcDate;
	}

}
