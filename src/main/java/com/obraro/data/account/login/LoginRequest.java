/*
 * Logs in by sending the account and the password to the login path, with the driver argument sent
 * under the key pack.
 */
package com.obraro.data.account.login;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 登录请求.
 */
public class LoginRequest extends BaseDataController {

	public LoginRequest(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void login(String account, String pwd, String driver) {

		params.put("account", account);
		params.put("pwd", pwd);
		params.put("pack", driver);

		sendRequest(params, "/enter/login", true);
	}
}
