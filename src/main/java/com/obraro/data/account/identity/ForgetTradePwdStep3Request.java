/*
 * Handles step3 of /user/forgetTradePwd: verifyForgetTradePwd puts the given name and ID number
 * under the keys name and idNumber, then sends them.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class ForgetTradePwdStep3Request extends BaseDataController {

    public ForgetTradePwdStep3Request(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void verifyForgetTradePwd(String name, String idNumber) {
        params.put("name", name);
        params.put("idNumber", idNumber);
        sendRequest(params, "/user/forgetTradePwd/step3", true);
    }
}
