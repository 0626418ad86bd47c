/*
 * Checks an identity card against a name and the old mobile number via /pay/idCardVerfiy.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * IDcard 核对
 */
public class IdCardVerifyController extends BaseDataController {

    public IdCardVerifyController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * All three values are sent unchanged under oldMobile, name and cardNum.
     */
    public void verifyIdCard(String oldMobile, String name, String cardNum) {
        this.params.put("oldMobile", oldMobile);
        this.params.put("name", name);
        this.params.put("cardNum", cardNum);

        sendRequest(this.params, "/pay/idCardVerfiy", true);
    }

}
