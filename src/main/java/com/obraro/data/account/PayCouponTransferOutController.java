/*
 * Calls /payCouponIncome/transferOut through the inherited request helper, adding no fields of its
 * own to params.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class PayCouponTransferOutController extends BaseDataController {

	public PayCouponTransferOutController(Context context, DataCallback callback) {
		super(context, callback);
	}

	public void transferOutCoupon() {
		request(params, "/payCouponIncome/transferOut", true);
	}
}
