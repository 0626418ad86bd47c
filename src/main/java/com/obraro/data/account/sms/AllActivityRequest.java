/*
 * Loads all activities from /find/allActivity, sending the inherited params map with nothing added
 * by this class.
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class AllActivityRequest extends BaseDataController {

    public AllActivityRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadAllActivities() {
        sendRequest(params, "/find/allActivity", true);
    }
}
