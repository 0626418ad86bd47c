/*
 * Holds a sign-in calendar: the sign-in day count as a String, plus three lists of date strings
 * for sign-ins, rewards and tree shakes, each stored and returned as set.
 */
package com.obraro.response;

import java.util.ArrayList;

public class MoneyTreeCalendarBean {

	/**
	 * 用户签到的天数
	 */
	private String signInDays;
	/**
	 * 签到记录
	 */
	private ArrayList<String> signInDateList;
	/**
	 * 获得红包的记录
	 */
	private ArrayList<String> rewardDateList;


	/**
	 * 摇过钱树的记录
	 */

	private ArrayList<String> shakeTreeDateList;

	public String getSignInDays() {
		return signInDays;
	}

	public void setSignInDays(String signInDays) {
		this.signInDays = signInDays;
	}

	/**
	 * Each list getter returns the stored list itself, or null if its setter was never called.
	 */
	public ArrayList<String> getSignInDateList() {
		return signInDateList;
	}

	public void setSignInDateList(ArrayList<String> signInDateList) {
		this.signInDateList = signInDateList;
	}

	public ArrayList<String> getRewardDateList() {
		return rewardDateList;
	}

	public void setRewardDateList(ArrayList<String> rewardDateList) {
		this.rewardDateList = rewardDateList;
	}

	public ArrayList<String> getShakeTreeDateList() {
		return shakeTreeDateList;
	}

	public void setShakeTreeDateList(ArrayList<String> shakeTreeDateList) {
		this.shakeTreeDateList = shakeTreeDateList;
	}

}
