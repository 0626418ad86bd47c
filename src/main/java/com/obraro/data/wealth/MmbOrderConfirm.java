/*
 * Confirms an Mmb order with the bid amount plus the chosen inc interest ticket and cash red ids,
 * posted to /mmb/orderConfirm under the same key names BundlePredictInterest uses.
 */
package com.obraro.data.wealth;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class MmbOrderConfirm extends BaseDataController {

    public MmbOrderConfirm(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void confirmOrder(String bidAmount, String incInterestTicketId, String cashRedId) {
        params.put("bidAmount", bidAmount);
        params.put("incInterestTicketId", incInterestTicketId);
        params.put("cashRedId", cashRedId);
        sendRequest(params, "/mmb/orderConfirm", true);
    }
}
