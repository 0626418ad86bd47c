/*
 * Requests introduction content from /fp/info/introduction for the given product and period
 * identifiers.
 */
package com.obraro.data.financing;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class FpIntroductionController extends BaseDataController {

    public FpIntroductionController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * productId and periodNo are passed into params unchanged; no null or empty check is made.
     */
    public void fetchIntroduction(String productId, String periodNo) {
        params.put("productId", productId);
        params.put("periodNo", periodNo);
        sendRequest(params,"/fp/info/introduction", true);
    }
}
