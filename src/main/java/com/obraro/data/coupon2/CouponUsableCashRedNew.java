/*
 * Fetches one page of usable cash red coupons for a claim and bid amount by posting to
 * /pay/coupon/usableCashredNew.
 */
package com.obraro.data.coupon2;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class CouponUsableCashRedNew extends BaseDataController {

    public CouponUsableCashRedNew(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void fetchUsableCashRedPage(int pageNum, int pageSize, String claimSn, String bidAmount) {
        // Page values go out as strings, so pageNum 3 and pageSize 20 are sent as "3" and "20".
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("claimSn", claimSn);
        params.put("bidAmount", bidAmount);
        sendRequest(params, "/pay/coupon/usableCashredNew", true);
    }
}
