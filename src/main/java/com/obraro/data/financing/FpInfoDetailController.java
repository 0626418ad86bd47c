/*
 * Requests detail data from /fp/info/detail for a given product and period, using the inherited
 * params map and sendRequest.
 */
package com.obraro.data.financing;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class FpInfoDetailController extends BaseDataController {

    public FpInfoDetailController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * Both identifiers are passed through unchanged under the keys productId and periodNo, with no
     * validation.
     */
    public void fetchDetail(String productId, String periodNo) {
        params.put("productId", productId);
        params.put("periodNo", periodNo);
        sendRequest(params,"/fp/info/detail", true);
    }
}
