/*
 * Requests banner data from two endpoints, setting channelType on the inherited params before each
 * inherited request call.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class BannerController extends BaseDataController {

    public BannerController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * 圈子输出banner
     */
    public void getCommunityBanners() {
        // Community banners always use the fixed channel type "APPSQ", while getFindBanners takes
        // the channel type from its caller.
        params.put("channelType", "APPSQ");
        request(params, "/appCommunity/getCommunityBanners", true);
    }

    /**
     * 发现页banner
     */
    public void getFindBanners(String status) {
        params.put("channelType", status);
        request(params, "/find/banner", true);
    }
}
