/*
 * Checks whether a mobile number is usable for registration via /register/verfiyMobile, before a
 * verification code is requested. Only the mobile key is sent.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 提交注册获取校验码之前校验用户手机是否可用
 */
public class RegisterMobileController extends BaseDataController {

    public RegisterMobileController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void verifyRegisterMobile(String mobile) {
        this.params.put("mobile", mobile);

        sendRequest(this.params, "/register/verfiyMobile", true);
    }

}
