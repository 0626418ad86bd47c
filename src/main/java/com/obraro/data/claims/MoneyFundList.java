/*
 * Loads one page of money funds, sending page number and page size as text to the money fund list
 * path.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 获得货币基金列表接口.
 */
public class MoneyFundList extends BaseDataController {

	public MoneyFundList(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadFunds(int pageNum, int pageSize) {
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);
		sendRequest(params, "/fund/moneyFund/list", true);
	}

}
