/*
 * First step of the forgotten trade password flow. It asks /user/forgetTradePwd for a code, adding
 * no parameters, before ForgetTradePwdStep2Controller submits that code.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 忘记交易密码接口获取绑定手机并发送短信验证码
 */
public class ForgetTradePwdController extends BaseDataController {

    public ForgetTradePwdController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * 获取忘记交易密码绑定手机短信验证码
     */
    public void queryForgetTradePwd() {
        sendRequest(this.params, "/user/forgetTradePwd", true);
    }

}
