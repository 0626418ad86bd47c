/*
 * Requests the phone code for changing the trade password from /user/getChangeTpwdPhoneCode, and
 * always sends mobilePhone and version4upgrade "1.1".
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.StringUtils;

public class ChangeTradePwdPhoneCodeRequest extends BaseDataController {

    public ChangeTradePwdPhoneCodeRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void sendChangeTradePwdPhoneCode(String mobilePhone, String picCode) {
        params.put("mobilePhone", mobilePhone);
        params.put("version4upgrade", "1.1");
        // picCode is optional and is added only when StringUtils.isEmpty returns false for it, so
        // a blank picCode leaves the key out entirely.
        if (!StringUtils.isEmpty(picCode)) {
            params.put("picCode", picCode);
        }
        sendRequest(params, "/user/getChangeTpwdPhoneCode", true);
    }
}
