/*
 * Bundles three summary strings and a list of SmartInvestShowDaysListItem entries. Each getter
 * returns its field as set, so counts such as openCount stay text and the list is shared, not
 * copied.
 */
package com.obraro.response.user;

import java.util.ArrayList;

/**
 * 智能出借显示屏的响应参数
 */
public class SmartInvestShowResponse {

	/**
	 * autoBidSuccess is plain text here, and the class attaches no codes or meaning to its value.
	 */
	private String autoBidSuccess; // <自动投标成功>
	private String openCount; // <开启次数（累计出借天数）>
	private String autoTotalEarn; // <累计收益>
	private ArrayList<SmartInvestShowDaysListItem> suiisList; // <累计出借天数列表>
																// 自动投标成功

	public String getAutoBidSuccess() {
		return autoBidSuccess;
	}

	public void setAutoBidSuccess(String autoBidSuccess) {
		this.autoBidSuccess = autoBidSuccess;
	}

	public String getOpenCount() {
		return openCount;
	}

	public void setOpenCount(String openCount) {
		this.openCount = openCount;
	}

	public String getAutoTotalEarn() {
		return autoTotalEarn;
	}

	public void setAutoTotalEarn(String autoTotalEarn) {
		this.autoTotalEarn = autoTotalEarn;
	}

	public ArrayList<SmartInvestShowDaysListItem> getSuiisList() {
		return suiisList;
	}

	public void setSuiisList(ArrayList<SmartInvestShowDaysListItem> suiisList) {
		this.suiisList = suiisList;
	}
}
