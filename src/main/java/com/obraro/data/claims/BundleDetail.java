/*
 * Loads the detail of one bundle by putting its id in the inherited params map and sending it to
 * the bundle detail path.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 组合产品详情.
 */
public class BundleDetail extends BaseDataController {

	public BundleDetail(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadDetail(String id) {
		params.put("id", id);
		sendRequest(params, "/claims/bundle/detail", true);
	}
}
