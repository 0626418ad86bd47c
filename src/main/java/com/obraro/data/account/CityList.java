/*
 * Requests the city list of one province by putting proId under provinceID and sending it to the
 * common city list path.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 查询城市列表.
 */
public class CityList extends BaseDataController {

	public CityList(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void listCities(String proId) {
		params.put("provinceID", proId);
		sendRequest(params, "/common/city/list", true);
	}
}
