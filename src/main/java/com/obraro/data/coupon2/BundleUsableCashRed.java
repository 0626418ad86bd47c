/*
 * Requests the cash red items usable on a bundle claim: fetchUsableCashRed puts the claim id and
 * bid amount into the inherited params and sends them to /claims/bundle/usableCashred.
 */
package com.obraro.data.coupon2;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class BundleUsableCashRed extends BaseDataController {

    public BundleUsableCashRed(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void fetchUsableCashRed(String id, String bidAmount) {
        params.put("id", id);
        params.put("bidAmount", bidAmount);
        sendRequest(params, "/claims/bundle/usableCashred", true);
    }
}
