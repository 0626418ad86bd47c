/*
 * Asks /claim/orderRemainPayTime how much payment time remains for an order. The int order type
 * goes out as text, so 1 becomes "1".
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class OrderPayTimeController extends BaseDataController {

    public OrderPayTimeController(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void getOrderRemainPayTime(String orderId, int orderType) {
        params.put("orderId", orderId);
        params.put("orderType", orderType + "");
        request(params, "/claim/orderRemainPayTime", true);
    }
}
