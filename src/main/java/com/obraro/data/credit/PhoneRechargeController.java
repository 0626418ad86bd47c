/*
 * Posts an exchange request to /credit/exchange/phoneRecharge carrying an item id, a phone number
 * and the trade password.
 */
package com.obraro.data.credit;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class PhoneRechargeController extends BaseDataController {

    public PhoneRechargeController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * All three strings, the trade password included, are put into params exactly as received; no
     * format or emptiness check happens here.
     */
    public void recharge(String id, String mobilePhone, String tradePassword) {
        params.put("id", id);
        params.put("mobilePhone", mobilePhone);
        params.put("tradePassword", tradePassword);
        sendRequest(params,"/credit/exchange/phoneRecharge", true);
    }
}
