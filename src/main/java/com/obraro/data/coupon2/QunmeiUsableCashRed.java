/*
 * Requests usable cash red items for a Qunmei claim. It has the same shape as BundleUsableCashRed,
 * but it posts id and bidAmount to /claims/qunmei/usableCashred.
 */
package com.obraro.data.coupon2;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class QunmeiUsableCashRed extends BaseDataController {

    public QunmeiUsableCashRed(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void fetchUsableCashRed(String id, String bidAmount) {
        params.put("id", id);
        params.put("bidAmount", bidAmount);
        sendRequest(params, "/claims/qunmei/usableCashred", true);
    }
}
