/*
 * Holds transfer-out totals and their texts; the two BigDecimal getters round through
 * MoneyFormatter.roundAmount once and reuse that result.
 */
package com.obraro.response;

import com.obraro.utils.MoneyFormatter;

import java.math.BigDecimal;

public class MmbOutInfo {
	private int isFreeTrade;
	/**
	 *总份额
	 */
	private BigDecimal amountTotal;
	// 缓存处理后的总份额
	private BigDecimal amountTotal2;

	/**
	 *最大可转出份额
	 */
	private BigDecimal amountCanOut;
	// 缓存处理后的可转出份额
	private BigDecimal amountCanOut2;

	private String amountTotalCN;
	private String amountCanOutCN;

	public int getIsFreeTrade() {
		return isFreeTrade;
	}

	public void setIsFreeTrade(int isFreeTrade) {
		this.isFreeTrade = isFreeTrade;
	}

	/**
	 * The first non-null result of roundAmount is kept in amountTotal2 and returned on each later
	 * call without reading amountTotal again; if roundAmount returns null nothing is cached and
	 * the next call rounds again.
	 */
	public BigDecimal getAmountTotal() {
		if (amountTotal2 != null) {
			return amountTotal2;
		}
		amountTotal2 = MoneyFormatter.roundAmount(amountTotal);
		return amountTotal2;
	}

	public void setAmountTotal(BigDecimal amountTotal) {
		this.amountTotal = amountTotal;
	}

	/**
	 * Caches exactly as getAmountTotal does, using amountCanOut2.
	 */
	public BigDecimal getAmountCanOut() {
		if (amountCanOut2 != null) {
			return amountCanOut2;
		}
		amountCanOut2 = MoneyFormatter.roundAmount(amountCanOut);
		return amountCanOut2;
	}

	public void setAmountCanOut(BigDecimal amountCanOut) {
		this.amountCanOut = amountCanOut;
	}

	public String getAmountTotalCN() {
		return amountTotalCN;
	}

	public void setAmountTotalCN(String amountTotalCN) {
		this.amountTotalCN = amountTotalCN;
	}

	public String getAmountCanOutCN() {
		return amountCanOutCN;
	}

	public void setAmountCanOutCN(String amountCanOutCN) {
		this.amountCanOutCN = amountCanOutCN;
	}

}
