/*
 * Loads one page of a receivable's detail by sending detailId and paging to the receipt detail
 * path.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 待收列表详情接口.
 */
public class ReceiptDetail extends BaseDataController {

	public ReceiptDetail(Context context, DataCallback dataCallback) {
		super(context, dataCallback);
	}

	public void loadReceiptDetail(String detailId, int pageNum, int pageSize) {

		// Concatenating with "" turns a null detailId into the text "null".
		params.put("detailId", "" + detailId);
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "" + pageSize);

		sendRequest(params, "/user/receipt/detail", true);

	}

}
