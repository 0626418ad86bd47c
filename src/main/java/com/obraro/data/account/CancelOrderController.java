/*
 * Cancels an order through /claim/wapCancelOrder, given the order id and an integer order type
 * sent as a decimal string. The outcome reaches the DataCallback.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class CancelOrderController extends BaseDataController {

    public CancelOrderController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }


    public void cancelWapOrder(String orderId, int orderType) {
        this.params.put("orderId", orderId);
        this.params.put("orderType", "" + orderType);

        sendRequest(this.params, "/claim/wapCancelOrder", true);
    }

}
