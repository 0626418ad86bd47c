/*
 * Requests /user/uploadUrl with the inherited params and no added fields; loadUrl takes no
 * arguments, so each call adds nothing of its own.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class UploadUrlRequest extends BaseDataController {

    public UploadUrlRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void uploadUrl() {
        sendRequest(params, "/user/uploadUrl", true);
    }
}
