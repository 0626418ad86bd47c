/*
 * Asks for an app login code: sendAppLoginCode puts mobilePhone and sends it to
 * /mobileCode/android/appLogin, without the picCode or version4upgrade that MobileCodeRequest can
 * add.
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class AppLoginCodeRequest extends BaseDataController {

    public AppLoginCodeRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void sendAppLoginCode(String mobilePhone) {
        params.put("mobilePhone", mobilePhone);
        sendRequest(params, "/mobileCode/android/appLogin", true);
    }
}
