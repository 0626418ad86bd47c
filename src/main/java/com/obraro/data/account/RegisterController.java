/*
 * Submits a registration to /enter/register with the mobile, verification code, password and
 * referrer mobile. An openid is added only when one is supplied.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.StringUtils;

/**
 * 提交注册
 */
public class RegisterController extends BaseDataController {

    public RegisterController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void register(String mobile, String verfiyCode, String pwd, String recMobilePhone, String openid) {
        this.params.put("mobile", mobile);
        this.params.put("verfiyCode", verfiyCode);
        this.params.put("pwd", pwd);
        // isAgree is fixed at "1" on every call, whatever the caller passes.
        this.params.put("isAgree", "1");
        this.params.put("recMobilePhone", recMobilePhone);
        // openid is put only when StringUtils.isEmpty reports it non-empty. Otherwise the key is
        // left out of params.
        if (!StringUtils.isEmpty(openid)) {
            this.params.put("openid", openid);
        }

        sendRequest(this.params, "/enter/register", true);
    }

}
