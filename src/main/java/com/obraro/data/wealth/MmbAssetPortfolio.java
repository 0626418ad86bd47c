/*
 * Requests the Mmb asset portfolio from /getMmbAssetsProtfolio, a root-level path unlike the /mmb
 * routes, and adds no parameters.
 */
package com.obraro.data.wealth;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class MmbAssetPortfolio extends BaseDataController {

    public MmbAssetPortfolio(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void fetchPortfolio() {
        sendRequest(params, "/getMmbAssetsProtfolio", true);
    }
}
