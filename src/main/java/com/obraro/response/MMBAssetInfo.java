/*
 * Holds an asset summary as display strings, plus a list of daily income entries. The four amount
 * getters read their raw field and return "0.00" when StringUtils.isEmpty reports it empty, so a
 * view can show them without a null check. The rate getter and the list getter have no such
 * default, and the setters store values unchanged.
 */
package com.obraro.response;

import com.obraro.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MMBAssetInfo {

	/**
	 * mmb余额
	 */
	private String mmbAmountF;
	/**
	 * 累计收益
	 */
	private String interestAccumulativeF;
	/**
	 * 昨日收益
	 */
	private String yesterdayIncomeF;

	/**
	 * 每日收益列表
	 */
	private ArrayList<UpEarnings> incomeList;
	/**
	 * 持有资产中转让中份额
	 */
	private String transferingAmountF;
	/**
	 * 昨日收益率
	 */
	private String yesterdayRateF;

	/**
	 * Goes through StringUtils.nullToEmpty rather than the "0.00" fallback of the amount getters,
	 * so a missing rate is not shown as zero.
	 */
	public String getYesterdayRateF() {
		return StringUtils.nullToEmpty(yesterdayRateF);
	}

	public void setYesterdayRateF(String yesterdayRateF) {
		this.yesterdayRateF = yesterdayRateF;
	}

	/**
	 * Worked case: with transferingAmountF unset this yields "0.00", and with it set to "12.50" it
	 * yields "12.50"; the amount getters below branch the same way.
	 */
	public String getTransferingAmountF() {
		String transferingAmount = "0.00";
		if (StringUtils.isEmpty(transferingAmountF)) {
			transferingAmount = "0.00";
		} else {
			transferingAmount = transferingAmountF;
		}
		return transferingAmount;
	}

	public void setTransferingAmountF(String transferingAmountF) {
		this.transferingAmountF = transferingAmountF;
	}

	/**
	 * May return null when no list was set, so check it before iterating.
	 */
	public ArrayList<UpEarnings> getIncomeList() {
		return incomeList;
	}

	public void setIncomeList(ArrayList<UpEarnings> incomeList) {
		this.incomeList = incomeList;
	}

	public String getYesterdayIncomeF() {
		String yesterdayIncome = "0.00";
		if(StringUtils.isEmpty(yesterdayIncomeF)){
			yesterdayIncome = "0.00";
		}else{
			yesterdayIncome = yesterdayIncomeF;
		}
		return yesterdayIncome;
	}

	public void setYesterdayIncomeF(String yesterdayIncomeF) {
		this.yesterdayIncomeF = yesterdayIncomeF;
	}

	public String getInterestAccumulativeF() {
		String interestAccumulative = "0.00";
		if(StringUtils.isEmpty(interestAccumulativeF)){
			interestAccumulative = "0.00";
		}else {
			interestAccumulative = interestAccumulativeF;
		}
		return interestAccumulative;
	}

	public void setInterestAccumulativeF(String interestAccumulativeF) {
		this.interestAccumulativeF = interestAccumulativeF;
	}

	public String getMmbAmountF() {
		String mmbAmount = "0.00";
		if (StringUtils.isEmpty(mmbAmountF)) {
			mmbAmount = "0.00";
		} else {
			mmbAmount = mmbAmountF;
		}
		return mmbAmount;
	}

	public void setMmbAmountF(String mmbAmountF) {
		this.mmbAmountF = mmbAmountF;
	}

	/**
	 * Being a non-static inner class, each instance needs an enclosing MMBAssetInfo; income holds
	 * the amount as a BigDecimal beside the incomeF text, and each is set separately.
	 */
	public class UpEarnings {
		String dateTimeF;
		String incomeF;
		BigDecimal income;

		public String getDateTimeF() {
			return dateTimeF;
		}

		public void setDateTimeF(String dateTimeF) {
			this.dateTimeF = dateTimeF;
		}

		public String getIncomeF() {
			return incomeF;
		}

		public void setIncomeF(String incomeF) {
			this.incomeF = incomeF;
		}

		public BigDecimal getIncome() {
			return income;
		}

		public void setIncome(BigDecimal income) {
			this.income = income;
		}

	}
}
