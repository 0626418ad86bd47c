/*
 * Logs out, and logout adds no parameters of its own, so it sends the inherited params map to the
 * logout path.
 */
package com.obraro.data.account.login;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 退出请求.
 */
public class LogoutRequest extends BaseDataController {

	public LogoutRequest(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void logout() {
		sendRequest(params, "/enter/logout", true);
	}
}
