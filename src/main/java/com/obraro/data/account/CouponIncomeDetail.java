/*
 * Loads one page of coupon income records, sending pageNum and pageSize as text to the coupon
 * detail path.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 喵喵券获得记录接口.
 */
public class CouponIncomeDetail extends BaseDataController {

	/**
	 * Constructor of CouponIncomeDetail.
	 */
	public CouponIncomeDetail(Context paramContext, DataCallback paramDataCallback) {
		super(paramContext, paramDataCallback);
	}

	/**
	 * 加载赚钱券获得记录.
	 */
	public void loadCouponDetail(int pageNum, int pageSize) {

		// No range check is made, so 0 or negative page values are sent as given.
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);

		sendRequest(params, "/payCouponIncome/couponDetail", true);
	}

}
