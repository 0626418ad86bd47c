/*
 * Loads the start-screen data from /app/appStart/show, sending the inherited params with nothing
 * added by this class.
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 活动闪屏
 *
 */
public class AppStartShowRequest extends BaseDataController {

    public AppStartShowRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadAppStart() {
        sendRequest(params, "/app/appStart/show", true);
    }
}
