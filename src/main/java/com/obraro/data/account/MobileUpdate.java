/*
 * Changes the account's mobile number: updateMobile sends the old number, its verification code,
 * the login password and the new number to the update path in one request.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 手机号修改接口.
 */
public class MobileUpdate extends BaseDataController {

	public MobileUpdate(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void updateMobile(String oldMobile, String mobileVerfiyCode, String loginPwd, String newMobile) {

		params.put("oldMobile", oldMobile);
		params.put("mobileVerfiyCode", mobileVerfiyCode);
		params.put("loginPwd", loginPwd);
		params.put("newMobile", newMobile);

		sendRequest(params, "/account/updateMobile", true);
	}

}
