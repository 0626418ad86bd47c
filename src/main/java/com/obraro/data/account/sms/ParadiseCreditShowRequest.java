/*
 * Loads paradise credit data from /credit/paradise/show, sending the inherited params with nothing
 * added by this class.
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 乐园信用额度
 *
 **/
public class ParadiseCreditShowRequest extends BaseDataController {

    public ParadiseCreditShowRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadParadiseCreditShow() {
        sendRequest(params, "/credit/paradise/show", true);
    }
}
