/*
 * Requests a predicted interest calculation at /user/calcPredictInterest.
 */
package com.obraro.data.interest;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class UserPredictInterest extends BaseDataController {

    public UserPredictInterest(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * Unlike the bundle and Qunmei versions, the keys here are claimId, incInterestId and
     * redCashId, so callers must not assume the other classes' key names carry over.
     */
    public void calcPredictInterest(String claimId, String bidAmount,
                                    String incInterestId, String redCashId) {
        params.put("claimId", claimId);
        params.put("bidAmount", bidAmount);
        params.put("incInterestId", incInterestId);
        params.put("redCashId", redCashId);
        sendRequest(params, "/user/calcPredictInterest", true);
    }
}
