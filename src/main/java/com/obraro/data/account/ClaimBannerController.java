/*
 * Fetches claim banners from /claim/banner. The channel key is added only when StringUtils.isEmpty
 * reports source as non-empty; otherwise the key is left out.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;
import com.obraro.utils.StringUtils;

public class ClaimBannerController extends BaseDataController {

    public ClaimBannerController(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void getClaimBanner(String source){
        if(!StringUtils.isEmpty(source)){
            params.put("channel", source);
        }
        request(params, "/claim/banner", true);
    }
}
