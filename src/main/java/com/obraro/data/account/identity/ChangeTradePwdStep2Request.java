/*
 * Sends the new trade password for step2 of /user/changeTPwd: submitNewTradePwd puts newPwd and
 * version4upgrade "1.1" into the inherited params, then calls sendRequest.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class ChangeTradePwdStep2Request extends BaseDataController {

    public ChangeTradePwdStep2Request(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void submitNewTradePwd(String newPwd) {
        params.put("newPwd", newPwd);
        params.put("version4upgrade", "1.1");
        sendRequest(params, "/user/changeTPwd/step2", true);
    }
}
