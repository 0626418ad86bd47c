/*
 * Sends a mobile number to /enter/verfiyMobile for checking. It differs from
 * RegisterMobileController only in the path.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class EnterMobileController extends BaseDataController {

    public EnterMobileController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void verifyEnterMobile(String mobile) {
        this.params.put("mobile", mobile);

        sendRequest(this.params, "/enter/verfiyMobile", true);
    }

}
