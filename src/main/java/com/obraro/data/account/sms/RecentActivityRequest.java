/*
 * Loads recent activities from /find/recentActivity by calling sendRequest with the inherited
 * params map, unchanged.
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class RecentActivityRequest extends BaseDataController {

    public RecentActivityRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadRecentActivities() {
        sendRequest(params, "/find/recentActivity", true);
    }
}
