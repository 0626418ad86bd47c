/*
 * Checks a mobile number and its verification code at /checkVerifyCode/android/register.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 校验用户手机号及验证码
 */
public class RegisterVerifyCodeController extends BaseDataController {

    public RegisterVerifyCodeController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * The keys here are mobilePhone and verifyCode, spelled differently from the mobile and
     * verfiyCode keys RegisterController sends.
     */
    public void verifyRegisterCode(String mobilePhone, String verifyCode) {
        this.params.put("mobilePhone", mobilePhone);
        this.params.put("verifyCode", verifyCode);

        sendRequest(this.params, "/checkVerifyCode/android/register", true);
    }

}
