/*
 * Loads one page of bid logs for a claim, sending claimSn, paging and a fixed version4upgrade of
 * "1.2", and ClaimBidLogs sends the same fields to the same path.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 竞标列表的页面地址接口.
 */
public class ClaimBidLogPage extends BaseDataController {

	public ClaimBidLogPage(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadBidLogPage(int pageNum, int pageSize, String claimSn) {

		params.put("claimSn", claimSn);
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);
		params.put("version4upgrade", "1.2");

		sendRequest(params, "/claim/bidLogs", true);
	}

}
