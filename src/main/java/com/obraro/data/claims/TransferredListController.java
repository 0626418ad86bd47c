/*
 * Requests a page from /user/transfer/transferred, filtered by an integer flag that is sent
 * alongside the paging values.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class TransferredListController extends BaseDataController {

    public TransferredListController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * isTransferred is converted like the paging values, so 1 is sent as "1" and 0 as "0"; any
     * other int is passed through unchecked.
     */
    public void fetchPage(int pageNum, int pageSize, int isTransferred) {
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("isTransferred", "" + isTransferred);
        sendRequest(params,"/user/transfer/transferred", true);
    }
}
