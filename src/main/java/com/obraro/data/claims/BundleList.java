/*
 * Loads one page of bundles, and besides paging it always sends statusType as "0", so callers
 * cannot choose another status here.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 组合产品列表.
 */
public class BundleList extends BaseDataController {

	public BundleList(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadBundles(int pageNum, int pageSize) {
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);
		params.put("statusType", "0");
		sendRequest(params, "/claims/bundle/list", true);
	}
}
