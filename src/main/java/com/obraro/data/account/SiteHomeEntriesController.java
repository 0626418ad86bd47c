/*
 * Fetches the site home entries from /app/getSiteHomeEntries, sending version4upgrade as "1.2"
 * where most controllers here send "1.1".
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class SiteHomeEntriesController extends BaseDataController {

	public SiteHomeEntriesController(Context context, DataCallback callback) {
		super(context, callback);
	}

	public void getSiteHomeEntries() {
        params.put("version4upgrade", "1.2");
		request(params, "/app/getSiteHomeEntries", true);
	}
}
