/*
 * Requests one page from /claims/transfer/list, a path without the /user prefix its sibling
 * controllers use, by putting paging values into params.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class ClaimsTransferListController extends BaseDataController {

    public ClaimsTransferListController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * The integers are converted with "" + value, so pageSize 20 becomes "20"; the values are not
     * validated here.
     */
    public void fetchPage(int pageNum, int pageSize) {
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        sendRequest(params,"/claims/transfer/list", true);
    }
}
