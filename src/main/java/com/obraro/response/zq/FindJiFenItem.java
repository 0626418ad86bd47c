/*
 * Holds a login flag kept as a String, a list of CreditProducts, a recharge URL and a credit value
 * as text. setCreditProducts stores the given list itself, so later changes to that list show
 * through getCreditProducts.
 */
package com.obraro.response.zq;

import java.util.ArrayList;

public class FindJiFenItem {

	private String isLogin;
	public String getIsLogin() {
		return isLogin;
	}
	public void setIsLogin(String isLogin) {
		this.isLogin = isLogin;
	}
	private ArrayList<CreditProducts> creditProducts;
	private String creditRechargeUrl;
	private String credit;
	public ArrayList<CreditProducts> getCreditProducts() {
		return creditProducts;
	}
	public void setCreditProducts(ArrayList<CreditProducts> creditProducts) {
		this.creditProducts = creditProducts;
	}
	public String getCreditRechargeUrl() {
		return creditRechargeUrl;
	}
	public void setCreditRechargeUrl(String creditRechargeUrl) {
		this.creditRechargeUrl = creditRechargeUrl;
	}
	public String getCredit() {
		return credit;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
}
