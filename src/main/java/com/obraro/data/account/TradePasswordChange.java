/*
 * Changes the trade password, sending the mobile number, the verification code and the new
 * password twice to the trade password change path.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 交易密码设置.
 */
public class TradePasswordChange extends BaseDataController {

	public TradePasswordChange(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void changeTradePassword(String oldMobile, String mobileVerfiyCode, String nowTradePwd, String newTradePwd, String renewTradePwd, boolean isForget) {

		params.put("oldMobile", oldMobile);
		params.put("app","android");
		params.put("mobileVerfiyCode", mobileVerfiyCode);
		// nowTradePwd is added only when isForget is true, and when it is false this call does not
		// put that key.
		if (isForget) {
			params.put("nowTradePwd", nowTradePwd);
		}
		params.put("newTradePwd", newTradePwd);
		params.put("renewTradePwd", renewTradePwd);

		sendRequest(params, "/pay/changeTradePwd", true);
	}

}
