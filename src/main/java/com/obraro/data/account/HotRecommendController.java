/*
 * Fetches hot recommended products from /product/hotRecommend, adding no fields of its own to the
 * inherited params.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class HotRecommendController extends BaseDataController {

    public HotRecommendController(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void getHotRecommendProducts() {
        request(params, "/product/hotRecommend", true);
    }

}
