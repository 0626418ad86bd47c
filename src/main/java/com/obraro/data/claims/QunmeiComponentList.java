/*
 * Loads one page of components for the given qunmei id, sending paging and the id to the qunmei
 * component path, matching BundleComponentList in fields.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 群组组件列表.
 */
public class QunmeiComponentList extends BaseDataController {

	public QunmeiComponentList(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadComponents(int pageNum, int pageSize, String id) {

		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);
		params.put("id", id);

		sendRequest(params, "/claims/qunmei/component", true);

	}

}
