/*
 * Calls /mmb/canTrade with the inherited params and no extra keys to check whether an Mmb trade
 * can go ahead.
 */
package com.obraro.data.wealth;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class MmbCanTrade extends BaseDataController {

    public MmbCanTrade(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void checkCanTrade() {
        sendRequest(params, "/mmb/canTrade", true);
    }
}
