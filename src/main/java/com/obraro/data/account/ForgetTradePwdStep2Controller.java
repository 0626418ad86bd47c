/*
 * Second step of the forgotten trade password flow. It submits the SMS code to
 * /user/forgetTradePwd/step2.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 忘记交易密码绑定手机号校验码校验
 */
public class ForgetTradePwdStep2Controller extends BaseDataController {

    public ForgetTradePwdStep2Controller(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * 提交忘记交易密码绑定手机号第二步
     */
    public void verifyTradePwdPhoneStep2(String phoneCode) {
        // phoneCode is the code sent after the /user/forgetTradePwd request. It is the only key
        // added here.
        this.params.put("phoneCode", phoneCode);

        sendRequest(this.params, "/user/forgetTradePwd/step2", true);
    }

}
