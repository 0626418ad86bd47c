/*
 * Represents one claim record entry, mostly as String fields with getters and setters, plus
 * createTime as a long and status as an int. The primitive fields start at 0 rather than null, so
 * an unset createTime or status cannot be told apart from a real zero. Raw and formatted values,
 * such as amount and formattedAmount, receiveAmount and formattedReceiveAmount, or status and
 * statusCN, are separate fields, and no code here keeps them consistent.
 */
package com.obraro.response.zq;

public class ClaimsRecordItem {
	private String claimsNo;
	private String detailId;
	private String titleDisName;
	private String claimSn;
	private String amount;
	private String formattedAmount;
	private String yieldRate;
	private String incInterestValueCN;
	private String receiveAmount;
	private String formattedReceiveAmount;
	private String durationF;
	public String getIncInterestValueCN() {
		return incInterestValueCN;
	}
	public void setIncInterestValueCN(String incInterestValueCN) {
		this.incInterestValueCN = incInterestValueCN;
	}
	public String getClaimsNo() {
		return claimsNo;
	}
	public void setClaimsNo(String claimsNo) {
		this.claimsNo = claimsNo;
	}
	public String getDetailId() {
		return detailId;
	}
	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}
	public String getTitleDisName() {
		return titleDisName;
	}
	public void setTitleDisName(String titleDisName) {
		this.titleDisName = titleDisName;
	}
	public String getClaimSn() {
		return claimSn;
	}
	public void setClaimSn(String claimSn) {
		this.claimSn = claimSn;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getFormattedAmount() {
		return formattedAmount;
	}
	public void setFormattedAmount(String formattedAmount) {
		this.formattedAmount = formattedAmount;
	}
	public String getYieldRate() {
		return yieldRate;
	}
	public void setYieldRate(String yieldRate) {
		this.yieldRate = yieldRate;
	}
	public String getDurationF() {
		return durationF;
	}
	public void setDurationF(String durationF) {
		this.durationF = durationF;
	}
	public String getReceiveAmount() {
		return receiveAmount;
	}
	public void setReceiveAmount(String receiveAmount) {
		this.receiveAmount = receiveAmount;
	}
	public String getFormattedReceiveAmount() {
		return formattedReceiveAmount;
	}
	public void setFormattedReceiveAmount(String formattedReceiveAmount) {
		this.formattedReceiveAmount = formattedReceiveAmount;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	/**
	 * createTime is a long, so values above 2147483647, the int limit, still fit without overflow.
	 */
	private long createTime;
	private String statusCN;
	/**
	 * status is an int while statusCN is a String, and setStatus does not update statusCN.
	 */
	private int status;


	
	public String getStatusCN() {
		return statusCN;
	}
	public void setStatusCN(String statusCN) {
		this.statusCN = statusCN;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
}
