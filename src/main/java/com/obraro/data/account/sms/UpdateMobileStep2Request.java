/*
 * Submits mobilePhone and verifyCode to /user/updMobile/step2, the step2 counterpart of
 * UpdateMobileStep1Request, which sends a verifyCode alone.
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class UpdateMobileStep2Request extends BaseDataController {

    public UpdateMobileStep2Request(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void submitUpdateMobileStep2(String mobilePhone, String verifyCode) {
        params.put("mobilePhone", mobilePhone);
        params.put("verifyCode", verifyCode);
        sendRequest(params, "/user/updMobile/step2", true);
    }
}
