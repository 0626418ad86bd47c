/*
 * Fetches the inc interest bonus for a claim by posting claimSn and bidCashAmount to
 * /claims/incInterestBonus.
 */
package com.obraro.data.interest;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class IncInterestBonus extends BaseDataController {

    public IncInterestBonus(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void fetchIncInterestBonus(String claimSn, String bidCashAmount) {
        params.put("claimSn", claimSn);
        // The key here is bidCashAmount, not the bidAmount that the other requests use.
        params.put("bidCashAmount", bidCashAmount);
        sendRequest(params, "/claims/incInterestBonus", true);
    }
}
