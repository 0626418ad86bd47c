/*
 * Sends the inherited params, with no fields added, to whatever path the caller passes to loadUrl;
 * the string goes to sendRequest unchanged.
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class UrlRequest extends BaseDataController {

    public UrlRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadUrl(String url) {
        sendRequest(params, url, true);
    }

}
