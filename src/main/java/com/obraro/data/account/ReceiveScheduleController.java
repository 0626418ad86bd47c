/*
 * Requests the receiving schedule for one claim, sending only its claimSn to
 * /claim/receive/appSchedule.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class ReceiveScheduleController extends BaseDataController {

    public ReceiveScheduleController(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void getReceiveSchedule(String claimSn) {
        params.put("claimSn", claimSn);
        request(params, "/claim/receive/appSchedule", true);
    }

}
