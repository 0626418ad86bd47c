/*
 * Loads claim details by sending the id with a fixed version4upgrade of "1.3" to the claim detail
 * path.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 喵喵币标信息接口.
 */
public class ClaimDetail extends BaseDataController {

	public ClaimDetail(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadDetail(String id) {
		params.put("id", id);
		params.put("version4upgrade", "1.3");
		sendRequest(params, "/claim/detail", true);
	}

}
