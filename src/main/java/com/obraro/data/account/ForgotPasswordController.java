/*
 * Checks a forgot-password verification code by sending the mobile number and the code, as
 * verifyCode, to /checkVerifyCode/android/forgot.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class ForgotPasswordController extends BaseDataController {

	public ForgotPasswordController(Context context, DataCallback callback) {
		super(context, callback);
	}

	public void verifyForgotPasswordCode(String mobilePhone, String code) {
		params.put("mobilePhone", mobilePhone);
		params.put("verifyCode", code);
		request(params, "/checkVerifyCode/android/forgot", true);
	}
}
