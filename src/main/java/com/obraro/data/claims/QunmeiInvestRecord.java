/*
 * Loads one page of investment records for a qunmei id, sending the id and paging to the qunmei
 * invest record path, as BundleInvestRecord does for bundles.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 群组投资信息列表.
 */
public class QunmeiInvestRecord extends BaseDataController {

	public QunmeiInvestRecord(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadInvestRecords(int pageNum, int pageSize, String id) {

		params.put("id", id);
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);

		sendRequest(params, "/claims/qunmei/investRecord", true);

	}

}
