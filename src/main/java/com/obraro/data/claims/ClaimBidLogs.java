/*
 * Loads one page of bid records for a claim, sending claimSn, page number, page size and
 * version4upgrade "1.2" to the bid log path, exactly as ClaimBidLogPage does.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 投标记录接口.
 */
public class ClaimBidLogs extends BaseDataController {

	public ClaimBidLogs(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadBidLogs(int pageNum, int pageSize, String claimSn) {

		params.put("claimSn", claimSn);
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);
		params.put("version4upgrade", "1.2");
		sendRequest(params, "/claim/bidLogs", true);
	}

}
