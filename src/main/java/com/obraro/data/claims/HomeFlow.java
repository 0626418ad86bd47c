/*
 * Loads the home page carousel, sending the inherited params map with false as the last
 * sendRequest argument.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 首页轮播图接口.
 */
public class HomeFlow extends BaseDataController {

	public HomeFlow(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadHomeFlow() {
		sendRequest(params, "/app/homeFlow", false);
	}

}
