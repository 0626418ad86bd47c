/*
 * Loads one page of investment records for a bundle, sending the bundle id with page number and
 * page size, both as text, to the invest record path.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 组合产品投资记录列表.
 */
public class BundleInvestRecord extends BaseDataController {

	public BundleInvestRecord(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadInvestRecords(int pageNum, int pageSize, String id) {
		params.put("id", id);
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);
		sendRequest(params, "/claims/bundle/investRecord", true);
	}

}
