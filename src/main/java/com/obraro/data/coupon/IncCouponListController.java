/*
 * Fetches a page from /user/incCoupon/list, sending the paging values together with a fixed
 * version4upgrade entry.
 */
package com.obraro.data.coupon;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class IncCouponListController extends BaseDataController {

    public IncCouponListController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * Paging ints are sent as decimal strings, while version4upgrade always carries the literal
     * "1.2" regardless of the arguments.
     */
    public void fetchPage(int pageNum, int pageSize) {
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("version4upgrade", "1.2");
        sendRequest(params,"/user/incCoupon/list", true);
    }
}
