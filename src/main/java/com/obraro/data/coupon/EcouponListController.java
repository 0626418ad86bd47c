/*
 * Fetches one page from /prom/ecoupon/list by filling pageNum and pageSize in the inherited params
 * map and calling sendRequest.
 */
package com.obraro.data.coupon;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class EcouponListController extends BaseDataController{

    public EcouponListController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * The page values are stringified by concatenation, so 2 becomes "2"; callers are responsible
     * for sending sensible, positive numbers.
     */
    public void fetchPage(int pageNum, int pageSize) {
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        sendRequest(params, "/prom/ecoupon/list", true);
    }
}
