/*
 * Requests coupon claim details from /payCouponIncome/showClaimDetail, adding no fields of its own
 * to the inherited params.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class CouponClaimDetailController extends BaseDataController {

	public CouponClaimDetailController(Context context, DataCallback callback) {
		super(context, callback);
	}

	public void getCouponClaimDetail() {
		request(params, "/payCouponIncome/showClaimDetail", true);
	}
}
