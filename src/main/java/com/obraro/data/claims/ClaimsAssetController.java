/*
 * Sends a request to the /user/claimsAsset path without adding any parameters of its own, through
 * the request method and callback inherited from BaseDataController.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class ClaimsAssetController extends BaseDataController {

    public ClaimsAssetController(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void fetchAsset() {
        sendRequest(params,"/user/claimsAsset", true);
    }
}
