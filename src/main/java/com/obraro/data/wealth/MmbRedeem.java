/*
 * Redeems from an Mmb product by sending amountOut and the trade password, as given, in the same
 * params to /mmb/product/redeem.
 */
package com.obraro.data.wealth;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class MmbRedeem extends BaseDataController {

    public MmbRedeem(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void redeem(String amountOut, String tradePassword) {
        params.put("amountOut", amountOut);
        params.put("tradePassword", tradePassword);
        sendRequest(params, "/mmb/product/redeem", true);
    }
}
