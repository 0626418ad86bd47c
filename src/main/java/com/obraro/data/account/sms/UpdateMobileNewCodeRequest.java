/*
 * Requests a code at /user/updMobile/newCode and always sends the given mobilePhone with
 * version4upgrade "1.1".
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.StringUtils;

public class UpdateMobileNewCodeRequest extends BaseDataController {

    public UpdateMobileNewCodeRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void sendUpdateMobileNewCode(String mobilePhone, String picCode) {
        params.put("mobilePhone", mobilePhone);
        params.put("version4upgrade", "1.1");
        // picCode is sent only when StringUtils.isEmpty returns false for it; otherwise the key is
        // left out of params.
        if (!StringUtils.isEmpty(picCode)) {
            params.put("picCode", picCode);
        }
        sendRequest(params, "/user/updMobile/newCode", true);
    }
}
