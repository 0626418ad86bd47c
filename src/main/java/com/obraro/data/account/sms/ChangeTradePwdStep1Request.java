/*
 * Submits mobilePhone and phoneCode to step1 of /user/changeTPwd; ChangeTradePwdStep2Request sends
 * the new password to step2 of the same path.
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class ChangeTradePwdStep1Request extends BaseDataController {

    public ChangeTradePwdStep1Request(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void submitChangeTradePwdStep1(String mobilePhone, String phoneCode) {
        params.put("mobilePhone", mobilePhone);
        params.put("phoneCode", phoneCode);
        sendRequest(params, "/user/changeTPwd/step1", true);
    }
}
