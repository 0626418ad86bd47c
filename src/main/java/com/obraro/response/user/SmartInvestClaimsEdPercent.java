/*
 * Holds a claim breakdown with its start, end and amount strings plus a list of
 * SmartInvestClaimItem entries, each field set and read one by one with no checks.
 */
package com.obraro.response.user;

import java.util.ArrayList;

/**
 * 已批复详细信息
 */
public class SmartInvestClaimsEdPercent {
	private String autoBidSuccess; // <加入日期>
	private String entrustBidAmount;// <委托出借额>
	private String obligateAmount; // <预留金额>
	/**
	 * The field and its accessors are spelled synthesizeYeild, so the bean property carries that
	 * spelling, and renaming the accessors changes the property name.
	 */
	private String synthesizeYeild; // <预期收益>
	private String endDuration; // <结束日期>
	/**
	 * setScpList stores the given list itself and getScpList returns that same object, so items
	 * added through either reference appear in both.
	 */
	private ArrayList<SmartInvestClaimItem> scpList; // <债权总表> 债权编号,债权比例
	/**
	 * startDuration pairs with endDuration as text, and nothing here checks that the start comes
	 * before the end.
	 */
	private String startDuration;

	public String getStartDuration() {
		return startDuration;
	}

	public void setStartDuration(String startDuration) {
		this.startDuration = startDuration;
	}

	public String getAutoBidSuccess() {
		return autoBidSuccess;
	}

	public void setAutoBidSuccess(String autoBidSuccess) {
		this.autoBidSuccess = autoBidSuccess;
	}

	public String getEntrustBidAmount() {
		return entrustBidAmount;
	}

	public void setEntrustBidAmount(String entrustBidAmount) {
		this.entrustBidAmount = entrustBidAmount;
	}

	public String getObligateAmount() {
		return obligateAmount;
	}

	public void setObligateAmount(String obligateAmount) {
		this.obligateAmount = obligateAmount;
	}

	public String getSynthesizeYeild() {
		return synthesizeYeild;
	}

	public void setSynthesizeYeild(String synthesizeYeild) {
		this.synthesizeYeild = synthesizeYeild;
	}

	public String getEndDuration() {
		return endDuration;
	}

	public void setEndDuration(String endDuration) {
		this.endDuration = endDuration;
	}

	public ArrayList<SmartInvestClaimItem> getScpList() {
		return scpList;
	}

	public void setScpList(ArrayList<SmartInvestClaimItem> scpList) {
		this.scpList = scpList;
	}

}
