/*
 * Requests the user's head portrait data from /app/headPortrait without adding any parameters. The
 * reply is handed to the DataCallback.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class HeadPortraitController extends BaseDataController {

    public HeadPortraitController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void queryHeadPortrait() {
        sendRequest(this.params, "/app/headPortrait", true);
    }

}
