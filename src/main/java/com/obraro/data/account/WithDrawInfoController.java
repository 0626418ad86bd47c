/*
 * Requests the basic withdrawal information from /pay/withDraw/getWithDrawBaseInfo, adding no
 * fields to the inherited params.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class WithDrawInfoController extends BaseDataController {

	public WithDrawInfoController(Context context, DataCallback callback) {
		super(context, callback);
	}

	/**
	 * 获取提现基础信息
	 */
	public void getWithDrawBaseInfo() {
		request(params, "/pay/withDraw/getWithDrawBaseInfo", true);
	}
}
