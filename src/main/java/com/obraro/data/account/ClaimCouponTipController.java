/*
 * Requests the claim coupon tip from /claim/coupon/tip, adding no fields to the inherited params
 * before the inherited request call.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class ClaimCouponTipController extends BaseDataController {

    public ClaimCouponTipController(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void getClaimCouponTip() {
        request(params, "/claim/coupon/tip", true);
    }
}
