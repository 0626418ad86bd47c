/*
 * Carries the fields of one bond record list entry as plain text, with a getter and setter per
 * field and no other logic. Every field is a String, including amounts, rates, periods, day counts
 * and times, so callers must parse them and handle null, which each field holds until its setter
 * runs. Several values come in pairs, such as yieldRate and yieldRateCN or bidAmount and
 * bidAmountCN; the two members of a pair are separate fields, and setting one never changes the
 * other. There is no constructor, so an instance is built with the implicit no-argument one and
 * then filled through setters.
 */
package com.obraro.response.zq;

public class BondRecordListItemBean {
	/**
	 * No setter in this class validates its input, so an empty string, a blank or a non-numeric
	 * value for fields such as leftDays or transferChargeRate is stored exactly as given.
	 */
	private String durationUnitCN;
	private String createTimeCN;
	private String maturityTime;
	private String incInterestValueCN;
	
	public String getIncInterestValueCN() {
		return incInterestValueCN;
	}
	public void setIncInterestValueCN(String incInterestValueCN) {
		this.incInterestValueCN = incInterestValueCN;
	}
	private String yieldRateCN;
	public String getYieldRateCN() {
		return yieldRateCN;
	}
	public void setYieldRateCN(String yieldRateCN) {
		this.yieldRateCN = yieldRateCN;
	}
	private String duration;
	private String orderId;
	private String cashRedId;
	private String disName;
	private String yieldRate;
	private String title;
	private String transferFreq;
	private String transferChargeRate;
	private String status;
	private String claimsNo;
	private String transferType;
	private String bidAmount;
	private String principleReceivable;
	private String interestReceivable;
	private String bidEndTime;
	private String expectedTime;
	/**
	 * leftDays, leftPeriods and currPeriodNo are Strings, so comparing them as text gives lexical
	 * order, where "10" sorts before "9"; convert them to numbers before doing arithmetic or
	 * ordering.
	 */
	private String leftDays;
	/**
	 * transferable is a String rather than a boolean, so a check on it has to compare text, and a
	 * null or unexpected value is not rejected here.
	 */
	private String transferable;
	private String leftPeriods;
	private String currPeriodNo;
	private String currReceiveStatus;
	private String createTime;
	private String ruleContent;
	private String transferableTips;
	
	public String getTransferableTips() {
		return transferableTips;
	}
	public void setTransferableTips(String transferableTips) {
		this.transferableTips = transferableTips;
	}
	/**
	 * Returns the stored String unchanged, including null when setTransferable was never called.
	 */
	public String getTransferable() {
		return transferable;
	}
	public void setTransferable(String transferable) {
		this.transferable = transferable;
	}
	public String getDurationUnitCN() {
		return durationUnitCN;
	}
	public void setDurationUnitCN(String durationUnitCN) {
		this.durationUnitCN = durationUnitCN;
	}
	
	public String getCreateTimeCN() {
		return createTimeCN;
	}
	public void setCreateTimeCN(String createTimeCN) {
		this.createTimeCN = createTimeCN;
	}
	public String getBidAmount() {
		return bidAmount;
	}
	public void setBidAmount(String bidAmount) {
		this.bidAmount = bidAmount;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getCashRedId() {
		return cashRedId;
	}
	public void setCashRedId(String cashRedId) {
		this.cashRedId = cashRedId;
	}
	public String getPrincipleReceivable() {
		return principleReceivable;
	}
	public void setPrincipleReceivable(String principleReceivable) {
		this.principleReceivable = principleReceivable;
	}
	public String getInterestReceivable() {
		return interestReceivable;
	}
	public void setInterestReceivable(String interestReceivable) {
		this.interestReceivable = interestReceivable;
	}
	public String getExpectedTime() {
		return expectedTime;
	}
	public void setExpectedTime(String expectedTime) {
		this.expectedTime = expectedTime;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getCurrReceiveStatus() {
		return currReceiveStatus;
	}
	public void setCurrReceiveStatus(String currReceiveStatus) {
		this.currReceiveStatus = currReceiveStatus;
	}
	public String getCurrPeriodNo() {
		return currPeriodNo;
	}
	public void setCurrPeriodNo(String currPeriodNo) {
		this.currPeriodNo = currPeriodNo;
	}
	/**
	 * claimSn and claimsNo are two separate fields with separate accessors, and nothing in this
	 * class keeps them in step.
	 */
	private String claimSn;
	
	public String getClaimSn() {
		return claimSn;
	}
	public void setClaimSn(String claimSn) {
		this.claimSn = claimSn;
	}
	public String getMaturityTime() {
		return maturityTime;
	}
	public void setMaturityTime(String maturityTime) {
		this.maturityTime = maturityTime;
	}
	/**
	 * effectiveTime and totalPeriods are declared further down; Java lets methods refer to fields
	 * declared later in the class, so declaration order does not affect these accessors.
	 */
	public String getEffectiveTime() {
		return effectiveTime;
	}
	public void setEffectiveTime(String effectiveTime) {
		this.effectiveTime = effectiveTime;
	}
	public String getTotalPeriods() {
		return totalPeriods;
	}
	public void setTotalPeriods(String totalPeriods) {
		this.totalPeriods = totalPeriods;
	}
	public String getLeftPeriods() {
		return leftPeriods;
	}
	public void setLeftPeriods(String leftPeriods) {
		this.leftPeriods = leftPeriods;
	}
	public String getDisName() {
		return disName;
	}
	public void setDisName(String disName) {
		this.disName = disName;
	}
	public String getYieldRate() {
		return yieldRate;
	}
	public void setYieldRate(String yieldRate) {
		this.yieldRate = yieldRate;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTransferFreq() {
		return transferFreq;
	}
	public void setTransferFreq(String transferFreq) {
		this.transferFreq = transferFreq;
	}
	public String getTransferChargeRate() {
		return transferChargeRate;
	}
	public void setTransferChargeRate(String transferChargeRate) {
		this.transferChargeRate = transferChargeRate;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getClaimsNo() {
		return claimsNo;
	}
	public void setClaimsNo(String claimsNo) {
		this.claimsNo = claimsNo;
	}
	public String getTransferType() {
		return transferType;
	}
	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}
	public String getRuleContent() {
		return ruleContent;
	}
	public void setRuleContent(String ruleContent) {
		this.ruleContent = ruleContent;
	}
	public String getBidAmountCN() {
		return bidAmountCN;
	}
	public void setBidAmountCN(String bidAmountCN) {
		this.bidAmountCN = bidAmountCN;
	}
	public String getBidEndTime() {
		return bidEndTime;
	}
	public void setBidEndTime(String bidEndTime) {
		this.bidEndTime = bidEndTime;
	}
	/**
	 * These four fields come after accessors that already use them. Moving them changes nothing,
	 * because field order only matters for initializer expressions and none of these fields has
	 * one.
	 */
	private String bidAmountCN;
	private String totalCN;
	private String effectiveTime;
	private String totalPeriods;
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getTotalCN() {
		return totalCN;
	}
	public void setTotalCN(String totalCN) {
		this.totalCN = totalCN;
	}
	public String getLeftDays() {
		return leftDays;
	}
	public void setLeftDays(String leftDays) {
		this.leftDays = leftDays;
	}
	
}
