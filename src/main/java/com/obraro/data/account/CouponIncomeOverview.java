/*
 * Fetches the coupon income overview, and loadOverview adds no parameters of its own, so it sends
 * only what the inherited params map already holds to the show path.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 赚钱券概览接口.
 */
public class CouponIncomeOverview extends BaseDataController {

	/**
	 * Constructor of CouponIncomeOverview.
	 */
	public CouponIncomeOverview(Context paramContext, DataCallback paramDataCallback) {
		super(paramContext, paramDataCallback);
	}

	public void loadOverview() {
		sendRequest(params, "/payCouponIncome/show", true);
	}

}
