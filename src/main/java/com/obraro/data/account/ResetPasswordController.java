/*
 * Resets the login password through /enter/resetPwd using the mobile, its verification code and
 * the new password entered twice.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 重置登录密码
 */
public class ResetPasswordController extends BaseDataController {

    public ResetPasswordController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * newPwd and renewPwd are both sent as given. This method does not compare them before
     * sending.
     */
    public void resetLoginPassword(String mobile, String verfiyCode, String newPwd, String renewPwd) {
        this.params.put("mobile", mobile);
        this.params.put("verfiyCode", verfiyCode);
        this.params.put("newPwd", newPwd);
        this.params.put("renewPwd", renewPwd);

        sendRequest(this.params, "/enter/resetPwd", true);
    }

}
