/*
 * Requests order information from /fp/bid/orderInfo for a product and period pair passed in by the
 * caller.
 */
package com.obraro.data.financing;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class FpBidOrderInfoController extends BaseDataController {

    public FpBidOrderInfoController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * productId and periodNo are placed into params as given; neither value is checked before the
     * request is sent.
     */
    public void fetchOrderInfo(String productId, String periodNo) {
        params.put("productId", productId);
        params.put("periodNo", periodNo);
        sendRequest(params,"/fp/bid/orderInfo", true);
    }
}
