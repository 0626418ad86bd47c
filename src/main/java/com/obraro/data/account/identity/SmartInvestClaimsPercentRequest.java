/*
 * Submits amounts and a settingId to /user/smartinvest/claimsPercent.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class SmartInvestClaimsPercentRequest extends BaseDataController {

    public SmartInvestClaimsPercentRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void submitClaimsPercent(String entrustBidAmount, String obligateAmount, String settingId) {
        // Uses the same entrustBidAmount, obligateAmount and settingId keys as SaveInteInvRequest,
        // but sends neither couponType nor isOpen.
        params.put("entrustBidAmount", entrustBidAmount);
        params.put("obligateAmount", obligateAmount);
        params.put("settingId", settingId);
        sendRequest(params, "/user/smartinvest/claimsPercent", true);
    }
}
