/*
 * Holds one bond list entry as text fields, each reached through its own getter and setter, with
 * no checks, conversions or links between fields. Every member is a String that stays null until
 * set, so values such as issuePrice, residueValue, minBidAmount, stepAmount and bidPercentage must
 * be parsed by the caller. Raw values and their display forms, such as status and statusCN,
 * issuePrice and issuePriceCN, or residueValue and residueValueCN, are stored independently, and
 * updating one leaves its partner unchanged.
 */
package com.obraro.response.zq;

public class BondRecordListItemBean2 {
	private String id;
	private String claimsNo;
	private String disName;
	/**
	 * durationUnit, durationUnitCN and durationUnitStr are three independent fields; setting any
	 * one of them does not fill in the others.
	 */
	private String durationUnit;
	private String duration;
	private String durationUnitCN;
	public String getDurationUnitCN() {
		return durationUnitCN;
	}
	public void setDurationUnitCN(String durationUnitCN) {
		this.durationUnitCN = durationUnitCN;
	}
	private String effectiveTime;
	private String yieldRate;
	private String maturityTime;
	/**
	 * The accessors for incStringerestStr match the field name exactly, so the bean property is
	 * incStringerestStr. Renaming the field without renaming getIncStringerestStr and
	 * setIncStringerestStr would pull the property and field apart.
	 */
	private String incStringerestStr;
	private String soldValueCN;
	private String issuePrice;
	private String residueValue;
	private String status;
	private String startTime;
	private String minBidAmount;
	private String bidEndTime;
	private String bidExpireTime;
	private String incInterestValueCN;
	private String transferType;
	private String durationUnitStr;
	private String vBidFrozenValue;
	private String isValidX;
	private String issuePriceCN;
	/**
	 * claimSn and claimsNo are distinct fields here as well, and no accessor copies one into the
	 * other.
	 */
	private String claimSn;
	public String getClaimSn() {
		return claimSn;
	}
	public void setClaimSn(String claimSn) {
		this.claimSn = claimSn;
	}
	private String bidTimeCN;
	private String residueValueCN;
	private String statusCN;
	/**
	 * stepAmount, minBidAmount and bidPercentage are stored as text, and these setters apply no
	 * rule that relates them to one another.
	 */
	private String stepAmount;
	private String bidPercentage;
	
	/**
	 * Because this is a String getter named getIsValidX, JavaBeans introspection sees a property
	 * called isValidX rather than validX; the boolean-only isXxx form is not involved.
	 */
	public String getIsValidX() {
		return isValidX;
	}
	public void setIsValidX(String isValidX) {
		this.isValidX = isValidX;
	}
	
	public String getIncInterestValueCN() {
		return incInterestValueCN;
	}
	public void setIncInterestValueCN(String incInterestValueCN) {
		this.incInterestValueCN = incInterestValueCN;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIssuePrice() {
		return issuePrice;
	}
	public void setIssuePrice(String issuePrice) {
		this.issuePrice = issuePrice;
	}
	public String getResidueValue() {
		return residueValue;
	}
	public void setResidueValue(String residueValue) {
		this.residueValue = residueValue;
	}
	public String getYieldRate() {
		return yieldRate;
	}
	public void setYieldRate(String yieldRate) {
		this.yieldRate = yieldRate;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEffectiveTime() {
		return effectiveTime;
	}
	public void setEffectiveTime(String effectiveTime) {
		this.effectiveTime = effectiveTime;
	}
	public String getBidExpireTime() {
		return bidExpireTime;
	}
	public void setBidExpireTime(String bidExpireTime) {
		this.bidExpireTime = bidExpireTime;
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
	public String getDisName() {
		return disName;
	}
	public void setDisName(String disName) {
		this.disName = disName;
	}
	public String getMaturityTime() {
		return maturityTime;
	}
	public void setMaturityTime(String maturityTime) {
		this.maturityTime = maturityTime;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getMinBidAmount() {
		return minBidAmount;
	}
	public void setMinBidAmount(String minBidAmount) {
		this.minBidAmount = minBidAmount;
	}
	public String getStepAmount() {
		return stepAmount;
	}
	public void setStepAmount(String stepAmount) {
		this.stepAmount = stepAmount;
	}
	public String getBidPercentage() {
		return bidPercentage;
	}
	public void setBidPercentage(String bidPercentage) {
		this.bidPercentage = bidPercentage;
	}
	public String getTransferType() {
		return transferType;
	}
	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}
	/**
	 * The lower-case v after get keeps the bean property name equal to the field name, because
	 * introspection lowercases only the first letter after get and that letter is already lower
	 * case. A getter named getVBidFrozenValue would yield the property VBidFrozenValue instead,
	 * since a name whose first two letters are upper case is left as is.
	 */
	public String getvBidFrozenValue() {
		return vBidFrozenValue;
	}
	public void setvBidFrozenValue(String vBidFrozenValue) {
		this.vBidFrozenValue = vBidFrozenValue;
	}
	public String getDurationUnit() {
		return durationUnit;
	}
	public void setDurationUnit(String durationUnit) {
		this.durationUnit = durationUnit;
	}
	private String yieldRateCN;
	public String getYieldRateCN() {
		return yieldRateCN;
	}
	public void setYieldRateCN(String yieldRateCN) {
		this.yieldRateCN = yieldRateCN;
	}
	public String getBidEndTime() {
		return bidEndTime;
	}
	public void setBidEndTime(String bidEndTime) {
		this.bidEndTime = bidEndTime;
	}
	public String getDurationUnitStr() {
		return durationUnitStr;
	}
	public void setDurationUnitStr(String durationUnitStr) {
		this.durationUnitStr = durationUnitStr;
	}
	public String getSoldValueCN() {
		return soldValueCN;
	}
	public void setSoldValueCN(String soldValueCN) {
		this.soldValueCN = soldValueCN;
	}
	public String getIncStringerestStr() {
		return incStringerestStr;
	}
	public void setIncStringerestStr(String incStringerestStr) {
		this.incStringerestStr = incStringerestStr;
	}
	public String getResidueValueCN() {
		return residueValueCN;
	}
	public void setResidueValueCN(String residueValueCN) {
		this.residueValueCN = residueValueCN;
	}
	public String getIssuePriceCN() {
		return issuePriceCN;
	}
	public void setIssuePriceCN(String issuePriceCN) {
		this.issuePriceCN = issuePriceCN;
	}
	public String getBidTimeCN() {
		return bidTimeCN;
	}
	public void setBidTimeCN(String bidTimeCN) {
		this.bidTimeCN = bidTimeCN;
	}
	public String getStatusCN() {
		return statusCN;
	}
	public void setStatusCN(String statusCN) {
		this.statusCN = statusCN;
	}
	
	
}
