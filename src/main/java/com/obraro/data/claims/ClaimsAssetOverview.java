/*
 * Loads the user's investment asset overview, sending only a fixed version4upgrade of "1.1" to the
 * claims asset path.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 投资资产概览.
 */
public class ClaimsAssetOverview extends BaseDataController {

	public ClaimsAssetOverview(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadAsset() {
		params.put("version4upgrade", "1.1");
		sendRequest(params, "/user/claimsAsset", true);
	}

}
