/*
 * Submits a verifyCode to step1 of /user/updMobile; it sends only the code, whereas
 * UpdateMobileStep2Request also sends a mobilePhone.
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class UpdateMobileStep1Request extends BaseDataController {

    public UpdateMobileStep1Request(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void submitUpdateMobileStep1(String verifyCode) {
        params.put("verifyCode", verifyCode);
        sendRequest(params, "/user/updMobile/step1", true);
    }
}
