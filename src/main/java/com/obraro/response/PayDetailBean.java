/*
 * Holds the pay-page amounts: the mmb balance, the cash balance and the transferable share, each
 * kept raw and as text, plus a step amount, a bank card flag and the coupon chosen for payment.
 * The cash balance and transferable share getters convert their raw value through
 * MoneyFormatter.formatDouble into a new BigDecimal and keep that result for later reads. The
 * coupon getters replace null with an empty string or BigDecimal.ZERO.
 */
package com.obraro.response;

import com.obraro.utils.MoneyFormatter;

import java.math.BigDecimal;

public class PayDetailBean {

	/**
	 * mmb当前余额
	 */
	private BigDecimal mmbBalance;
	/**
	 * mmb当前余额CN
	 */
	private String mmbBalanceFormatted;
	private BigDecimal cashBalance;
	private BigDecimal cashBalance2;// 缓存格式化后的余额
	private String cashBalanceF;
	private BigDecimal stepAmount;
	private String stepAmountF;

	private BigDecimal realResidueValue;// 可转出份额
	private BigDecimal realResidueValue2;// 缓存格式化后的可转出份额
	private String realResidueValueF;
	private boolean isBankCardBind;


	/**
	 * 支付时使用红包Id
	 */
	private String payCouponId;

	/**
	 * 支付时使用红包Amount
	 */
	private BigDecimal payCouponAmount;


	/**
	 * mmbBalance and mmbBalanceFormatted are separate fields returned as set; unlike the cash
	 * balance, this getter does no conversion or caching.
	 */
	public BigDecimal getMmbBalance() {
		return mmbBalance;
	}

	public void setMmbBalance(BigDecimal mmbBalance) {
		this.mmbBalance = mmbBalance;
	}

	public String getMmbBalanceFormatted() {
		return mmbBalanceFormatted;
	}

	public void setMmbBalanceFormatted(String mmbBalanceFormatted) {
		this.mmbBalanceFormatted = mmbBalanceFormatted;
	}

	public boolean isBankCardBind() {
		return isBankCardBind;
	}

	public void setIsBankCardBind(boolean isBankCardBind) {
		this.isBankCardBind = isBankCardBind;
	}

	public BigDecimal getRealResidueValue() {

		// Cached after the first call until setRealResidueValue clears it. The value is
		// taken through doubleValue and back into BigDecimal.
		if (realResidueValue2 != null) {
			return realResidueValue2;
		}
		// Returns null if realResidueValue was never set.
		if (realResidueValue == null) {
			return null;
		}
		realResidueValue2 = new BigDecimal(
				MoneyFormatter.formatDouble(realResidueValue.doubleValue()));

		return realResidueValue2;
	}

	public void setRealResidueValue(BigDecimal realResidueValue) {
		this.realResidueValue = realResidueValue;
		this.realResidueValue2 = null;
	}

	public String getRealResidueValueF() {
		return realResidueValueF;
	}

	public void setRealResidueValueF(String realResidueValueF) {
		this.realResidueValueF = realResidueValueF;
	}

	public BigDecimal getStepAmount() {
		return stepAmount;
	}

	public void setStepAmount(BigDecimal stepAmount) {
		this.stepAmount = stepAmount;
	}

	public String getStepAmountF() {
		return stepAmountF;
	}

	public void setStepAmountF(String stepAmountF) {
		this.stepAmountF = stepAmountF;
	}

	public BigDecimal getCashBalance() {
		// Same cache as getRealResidueValue; setCashBalance clears it.
		if (cashBalance2 != null) {
			return cashBalance2;
		}

		// Returns null when cashBalance is null.
		if (cashBalance == null) {
			return null;
		}
		cashBalance2 = new BigDecimal(
				MoneyFormatter.formatDouble(cashBalance.doubleValue()));

		return cashBalance2;
	}

	public void setCashBalance(BigDecimal cashBalance) {
		this.cashBalance = cashBalance;
		this.cashBalance2 = null;
	}

	public String getPayCouponId() {
		// A missing coupon id comes back as an empty string, so callers can send or compare it
		// without a null check.
		return payCouponId == null ? "" : payCouponId;
	}

	public String getCashBalanceF() {
		return cashBalanceF;
	}

	public void setCashBalanceF(String cashBalanceF) {
		this.cashBalanceF = cashBalanceF;
	}

	public void setPayCouponId(String payCouponId) {
		this.payCouponId = payCouponId;
	}

	public BigDecimal getPayCouponAmount() {
		// Worked case: with no coupon chosen the field is null and this returns BigDecimal.ZERO,
		// so adding it to a pay amount of 100 yields 100 instead of throwing a
		// NullPointerException.
		return payCouponAmount == null ? BigDecimal.ZERO : payCouponAmount;
	}

	public void setPayCouponAmount(BigDecimal payCouponAmount) {
		this.payCouponAmount = payCouponAmount;
	}


}
