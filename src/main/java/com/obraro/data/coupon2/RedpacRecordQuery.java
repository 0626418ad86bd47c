/*
 * Queries records at /prom/queryRedpacRecord with the inherited params and no added keys; the
 * constructor only hands its Context and callback to the base class.
 */
package com.obraro.data.coupon2;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class RedpacRecordQuery extends BaseDataController {

    public RedpacRecordQuery(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void fetchRecords() {
        sendRequest(params, "/prom/queryRedpacRecord", true);
    }
}
