/*
 * Requests a page from /credit/product/list, putting pageNum and pageSize into the inherited
 * params before calling sendRequest.
 */
package com.obraro.data.credit;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class CreditProductListController extends BaseDataController {

    public CreditProductListController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * The ints become decimal strings, for example pageNum 1 becomes "1"; the values pass through
     * without bounds checks.
     */
    public void fetchPage(int pageNum, int pageSize) {
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        sendRequest(params,"/credit/product/list", true);
    }
}
