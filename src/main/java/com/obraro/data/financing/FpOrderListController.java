/*
 * Fetches a page from /fp/order/list for one product and period, sending those identifiers
 * together with the paging values.
 */
package com.obraro.data.financing;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class FpOrderListController extends BaseDataController {

    public FpOrderListController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * The identifier strings pass through unchanged, while the ints are stringified, so ("P", "3",
     * 1, 10) sends periodNo "3", pageNum "1" and pageSize "10".
     */
    public void fetchOrders(String productId, String periodNo, int pageNum, int pageSize) {
        params.put("productId", productId);
        params.put("periodNo", periodNo);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        sendRequest(params,"/fp/order/list", true);
    }
}
