/*
 * Changes the login password: changePassword sends the phone number, its verification code, the
 * current password and the new password typed twice to the change path in one request.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 登录密码修改接口.
 */
public class PasswordChange extends BaseDataController {

	public PasswordChange(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void changePassword(String mobilePhone, String mobileVerifyCode, String nowPwd, String newPwd, String renewPwd) {

		params.put("mobilePhone", mobilePhone);
		params.put("mobileVerifyCode", mobileVerifyCode);
		params.put("nowPwd", nowPwd);
		params.put("newPwd", newPwd);
		params.put("renewPwd", renewPwd);

		sendRequest(params, "/account/changePwd", true);
	}

}
