/*
 * Makes the same /user/currentAsset request as CurrentAssetRequest, except that loadCurrentAsset
 * first puts version4upgrade "1.2" into the inherited params before calling sendRequest.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class CurrentAssetWithVersionRequest extends BaseDataController {

    public CurrentAssetWithVersionRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadCurrentAsset() {
        params.put("version4upgrade", "1.2");
        sendRequest(params, "/user/currentAsset", true);
    }
}
