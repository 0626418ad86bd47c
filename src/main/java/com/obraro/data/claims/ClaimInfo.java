/*
 * Loads claim information keyed by claimSn and sent to the claim info path, unlike ClaimDetail,
 * which looks a claim up by id.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 喵喵币标信息接口.
 */
public class ClaimInfo extends BaseDataController {

	public ClaimInfo(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadInfo(String claimSn) {
		params.put("claimSn", claimSn);
		sendRequest(params, "/claim/info", true);
	}

}
