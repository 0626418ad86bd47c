/*
 * Sends one request to /lottery/addCount with the inherited params and no keys of its own; the
 * constructor only forwards its Context and DataCallback to BaseDataController.
 */
package com.obraro.data.coupon2;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class LotteryAddCount extends BaseDataController {

    public LotteryAddCount(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void addCount() {
        sendRequest(params, "/lottery/addCount", true);
    }
}
