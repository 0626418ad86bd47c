/*
 * Requests banner data from /credit/banner with a channelType parameter that is fixed in code.
 */
package com.obraro.data.credit;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class CreditBannerController extends BaseDataController {

    public CreditBannerController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * channelType is always the literal "CREDIT"; the method takes no arguments.
     */
    public void fetchBanner() {
        params.put("channelType", "CREDIT");
        sendRequest(params,"/credit/banner", true);
    }
}
