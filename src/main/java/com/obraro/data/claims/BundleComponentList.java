/*
 * Loads one page of the components of a bundle, sending page number, page size and the bundle id
 * to the bundle component path.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 组合产品成分列表.
 */
public class BundleComponentList extends BaseDataController {

	public BundleComponentList(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadComponents(int pageNum, int pageSize, String id) {

		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);
		params.put("id", id);

		sendRequest(params, "/claims/bundle/component", true);

	}

}
