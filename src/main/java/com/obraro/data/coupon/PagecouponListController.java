/*
 * Requests one page from /pay/pagecoupon/list using pageNum and pageSize, placed in the inherited
 * params before sendRequest runs.
 */
package com.obraro.data.coupon;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class PagecouponListController extends BaseDataController {

    public PagecouponListController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * The "" + int concatenation turns pageSize 15 into "15"; the method does not validate or
     * clamp either value.
     */
    public void fetchPage(int pageNum, int pageSize) {
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        sendRequest(params, "/pay/pagecoupon/list", true);
    }
}
