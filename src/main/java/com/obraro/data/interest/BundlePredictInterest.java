/*
 * Asks the server for a predicted interest figure on a bundle claim, given the bid amount and the
 * chosen inc interest ticket and cash red ids.
 */
package com.obraro.data.interest;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class BundlePredictInterest extends BaseDataController {

    public BundlePredictInterest(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * All four arguments are forwarded unchanged under their own names to
     * /claims/bundle/calcPredictInterest; nothing is checked or converted here.
     */
    public void calcPredictInterest(String id, String bidAmount,
                                    String incInterestTicketId, String cashRedId) {
        params.put("id", id);
        params.put("bidAmount", bidAmount);
        params.put("incInterestTicketId", incInterestTicketId);
        params.put("cashRedId", cashRedId);
        sendRequest(params, "/claims/bundle/calcPredictInterest", true);
    }
}
