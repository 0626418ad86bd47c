/*
 * Requests account data from /fp/account without adding any parameters of its own, using the
 * inherited sendRequest and callback.
 */
package com.obraro.data.financing;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class FpAccountController extends BaseDataController {

    public FpAccountController(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void fetchAccount() {
        sendRequest(params, "/fp/account", true);
    }
}
