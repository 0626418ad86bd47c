/*
 * Sends a bid payment for a bundle: commitBidPayment fills the inherited params map and posts it
 * to the bid commit path in one call.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 竞标投标接口.
 */
public class BidPayment extends BaseDataController {

	/**
	 * Constructor of BidPayment.
	 */
	public BidPayment(Context paramContext, DataCallback paramDataCallback) {
		super(paramContext, paramDataCallback);
	}

	/**
	 * 提交投标
	 */
	public void commitBidPayment(String bundleId, String amount, String accountValue, String tradePassword, String isRepBale, String couponId) {

		params.put("bundleId", bundleId);
		params.put("amount", amount);
		// couponId is sent as incInterestTicketId and isRepBale as cashRedId, and bankcardValue
		// below is fixed at "0".
		params.put("incInterestTicketId", couponId);
		params.put("cashRedId", isRepBale);
		params.put("accountValue", accountValue);
		params.put("bankcardValue", "0");

		params.put("tradePassword", tradePassword);
		sendRequest(params, "/claims/bundle/bidPayCommit", true);
	}

}
