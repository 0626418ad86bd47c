/*
 * Requests a paged log from /fp/interest/log for a single order, combining the orderId with the
 * paging values.
 */
package com.obraro.data.financing;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class FpInterestLogController extends BaseDataController {

    public FpInterestLogController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * orderId is sent as given, while the paging ints are stringified, so a call of ("A1", 1, 20)
     * sends pageNum "1" and pageSize "20".
     */
    public void fetchInterestLog(String orderId, int pageNum, int pageSize) {
        params.put("orderId", orderId);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        sendRequest(params, "/fp/interest/log", true);
    }
}
