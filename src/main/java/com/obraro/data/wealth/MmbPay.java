/*
 * Starts an Mmb payment by posting bidAmount, as the caller's string, as the only added parameter
 * to /mmb/pay.
 */
package com.obraro.data.wealth;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class MmbPay extends BaseDataController {

    public MmbPay(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void pay(String bidAmount) {
        params.put("bidAmount", bidAmount);
        sendRequest(params, "/mmb/pay", true);
    }
}
