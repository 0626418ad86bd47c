/*
 * Fetches the Mmb asset data by sending the inherited params, with nothing added, to
 * /user/mmbAsset.
 */
package com.obraro.data.wealth;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class MmbAsset extends BaseDataController {

    public MmbAsset(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void fetchAsset() {
        sendRequest(params, "/user/mmbAsset", true);
    }
}
