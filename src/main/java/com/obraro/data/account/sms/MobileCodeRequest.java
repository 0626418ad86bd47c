/*
 * Requests mobile codes for a path chosen by the caller: both methods put mobilePhone, may add
 * picCode and version4upgrade "1.1", and then call sendRequest with that path.
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.StringUtils;

public class MobileCodeRequest extends BaseDataController{

    public MobileCodeRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void sendMobileCode(String mobilePhone, String path) {
        params.put("mobilePhone", mobilePhone);
        // path must not be null, because equals is called on it; only the register path gets the
        // version entry here, so /mobileCode/android/forgot is sent without it.
        if (path.equals("/mobileCode/android/register")) { // 注册才需要带1.1
            params.put("version4upgrade", "1.1");
        }
        sendRequest(params, path, true);
    }

    public void sendMobileCodeWithPicCode(String mobilePhone, String picCode, String path) {
        params.put("mobilePhone", mobilePhone);
        if (!StringUtils.isEmpty(picCode)) {
            params.put("picCode", picCode);
        }
        // The picCode variant adds the version entry for register, forgot and appLogin, so
        // appLogin gets "1.1" here but not from sendMobileCode.
        if (path.equals("/mobileCode/android/register") || path.equals("/mobileCode/android/forgot")
                || path.equals("/mobileCode/android/appLogin")) {
            params.put("version4upgrade", "1.1");
        }
        sendRequest(params, path, true);
    }
}
