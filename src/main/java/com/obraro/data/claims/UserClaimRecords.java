/*
 * Loads one page of the user's investment records, sending page number and page size as text to
 * the claims record path.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 投资记录接口.
 */
public class UserClaimRecords extends BaseDataController {

	public UserClaimRecords(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadRecords(int pageNum, int pageSize) {

		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);

		sendRequest(params, "/user/claims/record", true);

	}

}
