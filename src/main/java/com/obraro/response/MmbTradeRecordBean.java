/*
 * Holds one page of trade records: a running total as BigDecimal and as text, the PageItem paging
 * data and the list of MmbTradeRecordWithDate entries, all passed through unchanged.
 */
package com.obraro.response;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MmbTradeRecordBean {

	/**
	 * 当前累计总额
	 */
	private BigDecimal amount;
	/**
	 * 当前累计总额CN
	 */
	private String amountCN;

	/**
	 * 分页数据
	 */
	private PageItem page;
	/**
	 * 数据
	 */
	private ArrayList<MmbTradeRecordWithDate> data;

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getAmountCN() {
		return amountCN;
	}

	public void setAmountCN(String amountCN) {
		this.amountCN = amountCN;
	}

	/**
	 * Returns the stored list itself, which is null until setData runs.
	 */
	public ArrayList<MmbTradeRecordWithDate> getData() {
		return data;
	}

	public void setData(ArrayList<MmbTradeRecordWithDate> data) {
		this.data = data;
	}

	public PageItem getPage() {
		return page;
	}

	public void setPage(PageItem page) {
		this.page = page;
	}
}
