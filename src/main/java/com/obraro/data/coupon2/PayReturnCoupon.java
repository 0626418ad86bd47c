/*
 * Submits a payment return for an order by sending orderId and orderType to /pay/return along with
 * a fixed version4upgrade value.
 */
package com.obraro.data.coupon2;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class PayReturnCoupon extends BaseDataController {

    public PayReturnCoupon(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void submitPayReturn(String orderId, String orderType) {
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        // The value "1.1" is the same on every call, whatever the arguments are.
        params.put("version4upgrade", "1.1");
        sendRequest(params, "/pay/return", true);
    }
}
