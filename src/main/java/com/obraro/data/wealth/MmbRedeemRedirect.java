/*
 * Calls /mmb/product/redirectToredeem with no added parameters; it carries neither the amount nor
 * the password, which only MmbRedeem sends.
 */
package com.obraro.data.wealth;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class MmbRedeemRedirect extends BaseDataController {

    public MmbRedeemRedirect(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void redirectToRedeem() {
        sendRequest(params, "/mmb/product/redirectToredeem", true);
    }
}
