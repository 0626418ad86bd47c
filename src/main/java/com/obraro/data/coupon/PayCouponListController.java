/*
 * Requests one page from /user/payCoupon/list, placing pageNum and pageSize in params and then
 * delegating to the inherited sendRequest.
 */
package com.obraro.data.coupon;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class PayCouponListController extends BaseDataController {

    public PayCouponListController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * The numbers go out as decimal text, so pageNum 4 becomes "4"; zero or negative input is not
     * rejected here.
     */
    public void fetchPage(int pageNum, int pageSize) {
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        sendRequest(params,"/user/payCoupon/list", true);
    }
}
