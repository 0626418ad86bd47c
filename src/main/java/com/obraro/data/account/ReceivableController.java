/*
 * Requests the receivable amount, including activity rewards, for a claim id and bid amount from
 * /claim/getReceivableIncludeAct.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class ReceivableController extends BaseDataController {

    public ReceivableController(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void getReceivableIncludingActivity(String claimSn, String bidAmount) {
        params.put("claimSn", claimSn);
        params.put("bidAmount", bidAmount);

        request(params, "/claim/getReceivableIncludeAct", true);
    }

}
