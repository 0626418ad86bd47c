/*
 * Creates a coupon income order: createOrder puts the given id into the inherited params map and
 * sends it to the order creation path.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 赚钱券订单生成接口.
 */
public class CouponIncomeOrder extends BaseDataController {

	/**
	 * Constructor of CouponIncomeOrder.
	 */
	public CouponIncomeOrder(Context paramContext, DataCallback paramDataCallback) {
		super(paramContext, paramDataCallback);
	}

	/**
	 * 生成赚钱券订单.
	 */
	public void createOrder(String id) {
		params.put("id", id);
		sendRequest(params, "/payCouponIncome/createTybOrder", true);
	}

}
