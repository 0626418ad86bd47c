/*
 * Holds one coupon for display, with every field, amount and status included, kept as a String.
 * Several values come as a raw value plus a text: status with statusCN, effectiveTime with
 * effectiveTimeCN, and expireTime with expireTimeCN and expireTimeDesc. Each field is kept apart
 * and none is derived from another. Accessors store and return fields unchanged, so an unset field
 * reads null.
 */
package com.obraro.response;

public class PayCashCouponNew {
	/**
	 * 标题
	 */
	private String title;

	/**
	 * 使用条件描述：(主文案)
	 */
	private String ruleDesc;

	/**
	 * 使用条件描述：金额
	 */
	private String ruleAmountDesc;
	/**
	 * 使用条件描述：有效期
	 */
	private String ruleDurationDesc;

	/**
	 * 红包可用状态
	 */
	private String couponFlagCN;


	/**
	 * 失效日期描述
	 */
	private String expireTimeDesc;

	/**
	 * 红包面额
	 */
	private String amount;


	/**
	 * 红包状态
	 */
	private String status;

	/**
	 * 红包状态的文案
	 */
	private String statusCN;


	/**
	 * 生效时间
	 */
	private String effectiveTime;
	/**
	 * effectiveTimeCN is set separately from effectiveTime; changing the time does not update this
	 * text.
	 */
	private String effectiveTimeCN;


	/**
	 * 失效时间
	 */
	private String expireTime;
	/**
	 * expireTimeCN sits beside expireTimeDesc, a second expiry text; neither is filled from the
	 * other.
	 */
	private String expireTimeCN;

	/**
	 * 红包类型
	 */
	private String couponType;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * amount is a String, so any arithmetic needs the caller to parse it first.
	 */
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * status is a String here, unlike the int status fields of the other response classes, so
	 * compare it as text.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEffectiveTime() {
		return effectiveTime;
	}

	public void setEffectiveTime(String effectiveTime) {
		this.effectiveTime = effectiveTime;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}



	public String getCouponType() {
		return couponType;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}


	public String getRuleDesc() {
		return ruleDesc;
	}

	public void setRuleDesc(String ruleDesc) {
		this.ruleDesc = ruleDesc;
	}

	public String getRuleAmountDesc() {
		return ruleAmountDesc;
	}

	public void setRuleAmountDesc(String ruleAmountDesc) {
		this.ruleAmountDesc = ruleAmountDesc;
	}

	public String getRuleDurationDesc() {
		return ruleDurationDesc;
	}

	public void setRuleDurationDesc(String ruleDurationDesc) {
		this.ruleDurationDesc = ruleDurationDesc;
	}


	public String getCouponFlagCN() {
		return couponFlagCN;
	}

	public void setCouponFlagCN(String couponFlagCN) {
		this.couponFlagCN = couponFlagCN;
	}

	public String getExpireTimeDesc() {
		return expireTimeDesc;
	}

	public void setExpireTimeDesc(String expireTimeDesc) {
		this.expireTimeDesc = expireTimeDesc;
	}

	public String getEffectiveTimeCN() {
		return effectiveTimeCN;
	}

	public void setEffectiveTimeCN(String effectiveTimeCN) {
		this.effectiveTimeCN = effectiveTimeCN;
	}

	public String getExpireTimeCN() {
		return expireTimeCN;
	}

	public void setExpireTimeCN(String expireTimeCN) {
		this.expireTimeCN = expireTimeCN;
	}

	public String getStatusCN() {
		return statusCN;
	}

	public void setStatusCN(String statusCN) {
		this.statusCN = statusCN;
	}
}
