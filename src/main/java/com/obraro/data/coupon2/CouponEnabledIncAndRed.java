/*
 * Asks which inc and red coupons are enabled for a claim by sending claimSn and bidAmount as
 * strings to /pay/coupon/enabledIncAndRed through the inherited sendRequest.
 */
package com.obraro.data.coupon2;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class CouponEnabledIncAndRed extends BaseDataController {

    public CouponEnabledIncAndRed(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void fetchEnabledIncAndRed(String claimSn, String bidAmount) {
        params.put("claimSn", claimSn);
        params.put("bidAmount", bidAmount);
        sendRequest(params, "/pay/coupon/enabledIncAndRed", true);
    }
}
