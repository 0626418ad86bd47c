/*
 * Loads the total product count, sending only a fixed version4upgrade of "1.1" to the product
 * count path.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 获取总共喵喵币界面.
 */
public class ProductCount extends BaseDataController {

	public ProductCount(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadCount() {
		params.put("version4upgrade", "1.1");
		sendRequest(params, "/claims/product/count", true);
	}

}
