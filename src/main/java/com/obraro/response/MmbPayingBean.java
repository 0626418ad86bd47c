/*
 * Carries what is needed before paying: the cash balance as BigDecimal and as text, plus three
 * boolean flags for bank card binding, real-name verification and trade password setup. Values are
 * stored and returned as set, and the flags read false until set.
 */
package com.obraro.response;

import java.math.BigDecimal;

public class MmbPayingBean {

	/**
	 * 当前余额
	 */
	private BigDecimal cashBalance;
	/**
	 * 当前余额CN
	 */
	private String cashBalanceCN;

	/**
	 * 是否绑卡
	 */
	private boolean isBankCardBind;
	/**
	 * 是否实名认证
	 */
	private boolean isRealNameVerified;
	/**
	 * 是否设置交易密码
	 */
	private boolean hasSetTradePwd;

	public BigDecimal getCashBalance() {
		return cashBalance;
	}

	public void setCashBalance(BigDecimal cashBalance) {
		this.cashBalance = cashBalance;
	}

	/**
	 * cashBalanceCN is kept apart from cashBalance; setting one does not update the other.
	 */
	public String getCashBalanceCN() {
		return cashBalanceCN;
	}

	public void setCashBalanceCN(String cashBalanceCN) {
		this.cashBalanceCN = cashBalanceCN;
	}

	public boolean isBankCardBind() {
		return isBankCardBind;
	}

	public void setIsBankCardBind(boolean isBankCardBind) {
		this.isBankCardBind = isBankCardBind;
	}

	public boolean isRealNameVerified() {
		return isRealNameVerified;
	}

	public void setIsRealNameVerified(boolean isRealNameVerified) {
		this.isRealNameVerified = isRealNameVerified;
	}

	public boolean isHasSetTradePwd() {
		return hasSetTradePwd;
	}

	public void setHasSetTradePwd(boolean hasSetTradePwd) {
		this.hasSetTradePwd = hasSetTradePwd;
	}
}
