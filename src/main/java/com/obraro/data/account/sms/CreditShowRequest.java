/*
 * Loads credit data from /credit/show, sending the inherited params map with no entries added by
 * this class.
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class CreditShowRequest extends BaseDataController {

    public CreditShowRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadCreditShow() {
        sendRequest(params, "/credit/show", true);
    }
}
