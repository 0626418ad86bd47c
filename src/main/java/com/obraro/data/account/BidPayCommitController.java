/*
 * Submits a bid payment to /claims/qunmei/bidPayCommit with the amount, coupon ids and trade
 * password. The response is delivered to the DataCallback.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 提交赎出支付
 */
public class BidPayCommitController extends BaseDataController {

    public BidPayCommitController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * The string arguments are put into params unchanged. bankcardValue is fixed at "0" whatever
     * the caller passes.
     */
    public void commitBidPayment(String bundleId, String amount, String accountValue, String tradePassword, String cashRedId, String incInterestTicketId) {
        this.params.put("bundleId", bundleId);
        this.params.put("amount", amount);
        this.params.put("incInterestTicketId", incInterestTicketId);
        this.params.put("cashRedId", cashRedId);
        this.params.put("accountValue", accountValue);
        this.params.put("bankcardValue", "0");
        this.params.put("tradePassword", tradePassword);

        sendRequest(this.params, "/claims/qunmei/bidPayCommit", true);
    }

}
