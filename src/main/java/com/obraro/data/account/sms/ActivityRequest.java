/*
 * Loads activity data by sending the inherited params, with no entries added, through sendRequest.
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * /app/activity
 *
 **/
public class ActivityRequest extends BaseDataController {

    public ActivityRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadActivity() {
        sendRequest(params, "/app/activity", true);
    }
}
