/*
 * Requests a code at /user/updMobile/oldCode; unlike UpdateMobileNewCodeRequest, it takes no phone
 * number and sends only version4upgrade "1.1" and an optional picCode.
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.StringUtils;

public class UpdateMobileOldCodeRequest extends BaseDataController {

    public UpdateMobileOldCodeRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void sendUpdateMobileOldCode(String picCode) {
        params.put("version4upgrade", "1.1");
        // picCode is left out when StringUtils.isEmpty returns true for it.
        if (!StringUtils.isEmpty(picCode)) {
            params.put("picCode", picCode);
        }
        sendRequest(params, "/user/updMobile/oldCode", true);
    }
}
