/*
 * Fetches from /prom/redpacket; the only parameter it adds is version4upgrade set to "1.1", the
 * same constant PayReturnCoupon sends.
 */
package com.obraro.data.coupon2;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class RedpacketPromo extends BaseDataController {

    public RedpacketPromo(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void fetchRedpacket() {
        params.put("version4upgrade", "1.1");
        sendRequest(params, "/prom/redpacket", true);
    }
}
