/*
 * Requests a page of entries from /user/transfer/transferableList, writing pageNum and pageSize
 * into the inherited params before calling sendRequest.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class TransferableListController extends BaseDataController {

    public TransferableListController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * Both counts are sent as decimal text, for example pageNum 1 and pageSize 10 become "1" and
     * "10"; no bounds are enforced on either.
     */
    public void fetchPage(int pageNum, int pageSize) {
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        sendRequest(params,"/user/transfer/transferableList", true);
    }
}
