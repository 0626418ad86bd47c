/*
 * Loads one page of the user's receivables, sending page number and page size as text to the
 * receivable path.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 待收列表.
 */
public class ReceivableList extends BaseDataController {

	public ReceivableList(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadReceivables(int pageNum, int pageSize) {

		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);

		sendRequest(params, "/user/claims/receivable", true);

	}
}
