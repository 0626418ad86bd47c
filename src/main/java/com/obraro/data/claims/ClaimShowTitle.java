/*
 * Loads the notice bar title by sending only a fixed version4upgrade of "1.1" to the title path.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 公告栏标题.
 */
public class ClaimShowTitle extends BaseDataController {

	public ClaimShowTitle(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadTitle() {
		params.put("version4upgrade", "1.1");
		sendRequest(params, "/claim/show/title", true);
	}

}
