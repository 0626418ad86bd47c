/*
 * Fetches a token by sending the inherited params map to the token path, passing false rather than
 * true as the third sendRequest argument.
 */
package com.obraro.data.account.login;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 获取TOKEN.
 */
public class TokenFetch extends BaseDataController {

	public TokenFetch(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void fetchToken() {

		sendRequest(params, "/token/get", false);
	}

}
