/*
 * Requests the recommend URL from /prom/recommend_url, sending only a fixed version4upgrade of
 * "1.1".
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class RecommendUrlController extends BaseDataController {

	public RecommendUrlController(Context context, DataCallback callback) {
		super(context, callback);
	}

	public void getRecommendUrl() {
        params.put("version4upgrade", "1.1");
		request(params, "/prom/recommend_url", true);
	}
}
