/*
 * Redeems a code at /redeemcode/redeem through either of two methods.
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class RedeemCodeRequest extends BaseDataController{

    public RedeemCodeRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void redeemCodeWithType(String code, String type) {
        // Sends code and type but no version4upgrade entry; redeemCode instead sends
        // version4upgrade "1.1" and no type, to the same path.
        params.put("code", code);
        params.put("type", type);
        sendRequest(params, "/redeemcode/redeem", true);
    }

    public void redeemCode(String code) {
        params.put("code", code);
        params.put("version4upgrade", "1.1");
        sendRequest(params, "/redeemcode/redeem", true);
    }
}
