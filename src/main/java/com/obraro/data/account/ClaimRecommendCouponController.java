/*
 * Calls /payCouponIncome/claimRecommendForCoupon through the inherited request helper, adding no
 * fields of its own to params.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class ClaimRecommendCouponController extends BaseDataController {

	public ClaimRecommendCouponController(Context context, DataCallback callback) {
		super(context, callback);
	}

	public void claimRecommendCoupon() {
		request(params, "/payCouponIncome/claimRecommendForCoupon", true);
	}
}
