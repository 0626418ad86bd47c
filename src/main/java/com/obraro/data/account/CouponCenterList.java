/*
 * Loads one page of coupons, sending page number, page size and a query flag to the coupon center
 * list path.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 喵喵券列表接口.
 */
public class CouponCenterList extends BaseDataController {

	public CouponCenterList(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	/**
	 * 加载喵喵券列表.
	 */
	public void loadCoupons(int pageNum, int pageSize, int queryFlag) {

		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);
		// queryFlag is sent as its decimal text, like the page fields.
		params.put("queryFlag", "" + queryFlag);

		sendRequest(params, "/user/couponcerter/list", true);
	}

}
