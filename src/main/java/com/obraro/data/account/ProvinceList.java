/*
 * Requests the province list, and listProvinces adds no parameters of its own, so it sends the
 * inherited params map to the common province list path.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 查询省份列表.
 */
public class ProvinceList extends BaseDataController {

	public ProvinceList(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void listProvinces() {
		sendRequest(params, "/common/province/list", true);
	}
}
