/*
 * Binds a mobile number to an openid-based login through /enter/wxLoginBind, confirmed by a
 * verification code.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 提交绑定手机微信登录
 */
public class WxLoginBindController extends BaseDataController {

    public WxLoginBindController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * verifyCode is sent under the key verfiyCode, matching the spelling RegisterController uses.
     */
    public void bindWxLogin(String mobile, String verifyCode, String openid) {
        this.params.put("mobile", mobile);
        this.params.put("verfiyCode", verifyCode);
        this.params.put("openid", openid);

        sendRequest(this.params, "/enter/wxLoginBind", true);
    }

}
