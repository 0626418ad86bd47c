/*
 * Asks for the latest app version, sending the type argument as name, the current versionNo and a
 * fixed version4upgrade of "1.1" to the check path.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 检查程序最新版本.
 */
public class VersionCheck extends BaseDataController {

	public VersionCheck(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void checkVersion(String type, String versionNo) {
		params.put("name", type);
		params.put("versionNo", versionNo);
		params.put("version4upgrade", "1.1");
		sendRequest(params, "/app/checkVersion", true);
	}
}
