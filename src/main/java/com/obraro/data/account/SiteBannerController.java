/*
 * Fetches site banners from /cmsbanner/getSiteBanners, adding no fields of its own to the
 * inherited params.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class SiteBannerController extends BaseDataController {

	public SiteBannerController(Context context, DataCallback callback) {
		super(context, callback);
	}

	public void getSiteBanners() {
		request(params, "/cmsbanner/getSiteBanners", true);
	}
}
