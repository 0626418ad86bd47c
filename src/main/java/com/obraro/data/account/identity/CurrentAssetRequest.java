/*
 * Requests /user/currentAsset with the inherited params map as it stands; unlike
 * CurrentAssetWithVersionRequest, it adds no version4upgrade entry.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class CurrentAssetRequest extends BaseDataController {

    public CurrentAssetRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadCurrentAsset() {
        sendRequest(params, "/user/currentAsset", true);
    }
}
