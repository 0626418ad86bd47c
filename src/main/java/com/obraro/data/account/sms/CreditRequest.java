/*
 * Loads credit data from /find/credit.
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class CreditRequest extends BaseDataController{

    public CreditRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadCredit() {
        sendRequest(params,"/find/credit", true);
    }

    public void loadCreditWithVersion(String version) {
        // Differs from loadCredit only in that it adds version4upgrade "1.1" to params before
        // making the same /find/credit request.
        params.put("version4upgrade","1.1");
        sendRequest(params,"/find/credit", true);
    }
}
