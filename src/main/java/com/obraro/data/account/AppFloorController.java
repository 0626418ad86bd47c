/*
 * Fetches the app floor list from /appFloor/list, adding no fields of its own to the inherited
 * params before the inherited request call.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class AppFloorController extends BaseDataController {

    public AppFloorController(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void getAppFloorList() {
        request(params, "/appFloor/list", true);
    }
}
