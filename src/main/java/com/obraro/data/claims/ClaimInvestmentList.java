/*
 * Loads the home page list of claims through two methods that send different parameter sets to the
 * same investment path.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 首页喵喵币标列表.
 */
public class ClaimInvestmentList extends BaseDataController {

	public ClaimInvestmentList(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	/**
	 * Sends debtorType, isDirect, page number and page size, each as text, with version4upgrade
	 * "1.2".
	 */
	public void loadInvestments(int debtorType, int pageNum, int pageSize, String id, int isDirect, String projectType, String labName) {
		params.put("debtorType", "" + debtorType);
		params.put("isDirect", "" + isDirect);
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);
		params.put("version4upgrade", "1.2");

		sendRequest(params, "/claims/info/investment", true);
	}

	/**
	 * Unlike loadInvestments, this omits debtorType, sends version4upgrade "1.3" and adds
	 * isShowActivityArea as text, so 1 becomes "1".
	 */
	public void loadInvestmentsWithActivity(int pageNum, int pageSize, int isDirect, int isShowActivityArea) {
		params.put("isDirect", "" + isDirect);
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);
		params.put("version4upgrade", "1.3");
		params.put("isShowActivityArea", "" + isShowActivityArea);
		sendRequest(params, "/claims/info/investment", true);
	}
}
