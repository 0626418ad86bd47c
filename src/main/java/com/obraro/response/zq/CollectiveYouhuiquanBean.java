/*
 * Groups two optional discount items, each with an id, a BigDecimal value and a description,
 * reached through plain getters and setters. The values are BigDecimal, so amounts keep exact
 * decimal digits; compare them with compareTo, because equals also checks scale and treats 1.0 and
 * 1.00 as different. All fields stay null until they are set.
 */
package com.obraro.response.zq;

import java.math.BigDecimal;

public class CollectiveYouhuiquanBean {
	private String cashRedId;//红包id
	private String incInterestTicketId;// 加息券id
	private BigDecimal cashRedValue;
	private BigDecimal incInterestValue;
	private String cashRedDesc;
	private String incInterestDesc;
	
	public String getCashRedId() {
		return cashRedId;
	}
	public void setCashRedId(String cashRedId) {
		this.cashRedId = cashRedId;
	}
	public String getIncInterestTicketId() {
		return incInterestTicketId;
	}
	public void setIncInterestTicketId(String incInterestTicketId) {
		this.incInterestTicketId = incInterestTicketId;
	}
	public BigDecimal getCashRedValue() {
		return cashRedValue;
	}
	public void setCashRedValue(BigDecimal cashRedValue) {
		this.cashRedValue = cashRedValue;
	}
	public BigDecimal getIncInterestValue() {
		return incInterestValue;
	}
	public void setIncInterestValue(BigDecimal incInterestValue) {
		this.incInterestValue = incInterestValue;
	}
	public String getCashRedDesc() {
		return cashRedDesc;
	}
	public void setCashRedDesc(String cashRedDesc) {
		this.cashRedDesc = cashRedDesc;
	}
	public String getIncInterestDesc() {
		return incInterestDesc;
	}
	public void setIncInterestDesc(String incInterestDesc) {
		this.incInterestDesc = incInterestDesc;
	}

}
