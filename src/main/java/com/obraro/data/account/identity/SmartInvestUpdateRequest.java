/*
 * Calls /user/smartinvest/update with the inherited params alone; updateSmartInvest adds no
 * fields, so the only entries sent are those params already holds.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class SmartInvestUpdateRequest extends BaseDataController {

    public SmartInvestUpdateRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void updateSmartInvest() {
        sendRequest(params, "/user/smartinvest/update", true);
    }
}
