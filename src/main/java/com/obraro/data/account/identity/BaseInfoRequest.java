/*
 * Loads base info by putting version4upgrade "1.2" into the inherited params map and sending it to
 * /user/baseInfo through sendRequest.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class BaseInfoRequest extends BaseDataController {

    public BaseInfoRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadBaseInfo() {
        params.put("version4upgrade", "1.2");
        sendRequest(params, "/user/baseInfo", true);
    }
}
