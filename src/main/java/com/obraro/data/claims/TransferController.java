/*
 * Sends an order id to /user/transfer/transfer through the inherited sendRequest, with the
 * callback supplied at construction.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class TransferController extends BaseDataController {

    public TransferController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * The orderId string goes into params exactly as given, with no check for empty or null
     * values.
     */
    public void transfer(String orderId) {
        params.put("orderId", orderId);
        sendRequest(params,"/user/transfer/transfer", true);
    }
}
