/*
 * Submits the Mmb payment return for an order by sending orderId to /mmb/payReturn; unlike
 * PayReturnCoupon, it adds no orderType or version4upgrade.
 */
package com.obraro.data.wealth;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class MmbPayReturn extends BaseDataController {

    public MmbPayReturn(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void submitPayReturn(String orderId) {
        params.put("orderId", orderId);
        sendRequest(params, "/mmb/payReturn", true);
    }
}
