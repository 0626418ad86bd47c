/*
 * Fourth step of the forgotten trade password flow, posting the new password twice to
 * /user/forgetTradePwd/step4.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 重置交易密码第四步
 */
public class ResetTradePwdStep4Controller extends BaseDataController {

    public ResetTradePwdStep4Controller(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * 提交重置交易密码第四步
     */
    public void resetTradePwdStep4(String newPwd, String twicePwd) {
        // The parameter names differ from the keys: newPwd goes out as newPassword and twicePwd as
        // twicePassword.
        this.params.put("newPassword", newPwd);
        this.params.put("twicePassword", twicePwd);

        sendRequest(this.params, "/user/forgetTradePwd/step4", true);
    }

}
