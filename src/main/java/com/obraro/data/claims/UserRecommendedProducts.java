/*
 * Loads the product types customized for the user, sending the inherited params map with false as
 * the last sendRequest argument, as HomeFlow does.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 获取用户定制的产品类型接口.
 */
public class UserRecommendedProducts extends BaseDataController {

	/**
	 * Constructor of UserRecommendedProducts.
	 */
	public UserRecommendedProducts(Context paramContext, DataCallback paramDataCallback) {
		super(paramContext, paramDataCallback);
	}

	/**
	 * 获取用户定制的产品类型.
	 */
	public void loadRecommended() {
		sendRequest(params, "/product/userRecommend", false);
	}

}
