/*
 * Posts settings to /user/saveInteInv: saveInteInv puts the caller's four strings under keys
 * matching their parameter names, plus a fixed isOpen entry.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class SaveInteInvRequest extends BaseDataController {

    public SaveInteInvRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void saveInteInv(String entrustBidAmount, String obligateAmount, String couponType, String settingId) {
        params.put("entrustBidAmount", entrustBidAmount);
        params.put("obligateAmount", obligateAmount);
        params.put("couponType", couponType);
        params.put("settingId", settingId);
        // isOpen is hard-coded to "1", so the caller cannot choose its value; the amounts stay
        // strings, and their format is set by the caller.
        params.put("isOpen", "1");
        sendRequest(params, "/user/saveInteInv", true);
    }
}
