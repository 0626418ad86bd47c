/*
 * Loads one page of non money funds, and it matches MoneyFundList in fields, differing only in the
 * list path.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 获取非货币基金列表.
 */
public class NonMoneyFundList extends BaseDataController {

	public NonMoneyFundList(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadFunds(int pageNum, int pageSize) {
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);
		sendRequest(params, "/fund/nonMoneyFund/list", true);
	}

}
