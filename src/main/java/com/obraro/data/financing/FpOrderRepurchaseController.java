/*
 * Fetches a page from /fp/order/repurchase using pageNum and pageSize, which are placed in the
 * inherited params map before the request.
 */
package com.obraro.data.financing;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class FpOrderRepurchaseController extends BaseDataController {

    public FpOrderRepurchaseController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * The ints are converted by concatenation, so pageSize 20 is sent as "20"; no bounds are
     * applied to either value.
     */
    public void fetchRepurchasePage(int pageNum, int pageSize) {
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        sendRequest(params,"/fp/order/repurchase", true);
    }
}
