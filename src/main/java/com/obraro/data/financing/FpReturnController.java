/*
 * Requests data from /pay/fp/return for one order; the path sits under /pay rather than /fp.
 */
package com.obraro.data.financing;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class FpReturnController extends BaseDataController {

    public FpReturnController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * orderId is the only parameter this method adds, and it is put into params unchecked.
     */
    public void fetchReturn(String orderId) {
        params.put("orderId", orderId);
        sendRequest(params,"/pay/fp/return", true);
    }
}
