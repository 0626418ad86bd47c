/*
 * Sets the trade password: setTradePwd puts the given string under tradePwd in the inherited
 * params and sends it to /user/setTPwd, without version4upgrade.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class SetTradePwdRequest extends BaseDataController {

    public SetTradePwdRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void setTradePwd(String tradePwd) {
        params.put("tradePwd", tradePwd);
        sendRequest(params, "/user/setTPwd", true);
    }
}
