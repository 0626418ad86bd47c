/*
 * Requests a verification code for changing the trade password, sending the mobile number and the
 * int type as text, so status 2 becomes "2".
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 获取交易密码重置验证码
 */
public class ChangeTradePasswordController extends BaseDataController {

    public ChangeTradePasswordController(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void getChangeTradePasswordCode(String mobilePhone, int status) {
        params.put("mobilePhone", mobilePhone);
        params.put("type", status + "");

        request(params, "/user/getChangeTpwdPhoneCode", true);
    }
}
