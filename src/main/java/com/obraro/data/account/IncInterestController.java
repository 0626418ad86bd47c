/*
 * Requests interest-ticket figures for a bid from /claims/bid/getIncInterset. It sends the claim
 * id, the amount as bidAmount and the couponId argument under incInterestTicketValue.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class IncInterestController extends BaseDataController {

    public IncInterestController(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void getIncInterest(String claimSn, String amount, String couponId) {
        params.put("claimSn", claimSn);
        params.put("bidAmount", amount);
        params.put("incInterestTicketValue", couponId);
        request(params, "/claims/bid/getIncInterset", true);
    }
}
