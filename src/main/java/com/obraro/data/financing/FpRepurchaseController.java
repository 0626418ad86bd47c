/*
 * Sends a repurchase request to /fp/repurchase for one order, authorised by a trade password.
 */
package com.obraro.data.financing;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class FpRepurchaseController extends BaseDataController {

    public FpRepurchaseController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * The password is sent under the key tradePwd, unlike the credit exchange controllers, which
     * use tradePassword; both strings are passed through as given.
     */
    public void repurchase(String orderId, String tradePwd) {
        params.put("orderId", orderId);
        params.put("tradePwd", tradePwd);
        sendRequest(params,"/fp/repurchase", true);
    }
}
