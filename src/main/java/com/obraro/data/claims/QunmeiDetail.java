/*
 * Loads one qunmei detail by sending its id to the qunmei detail path, in the same shape as
 * BundleDetail.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 群组详情接口.
 */
public class QunmeiDetail extends BaseDataController {

	public QunmeiDetail(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadDetail(String id) {

		params.put("id", id);

		sendRequest(params, "/claims/qunmei/detail", true);

	}

}
