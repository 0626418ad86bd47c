/*
 * Loads payment info for a bid by sending titleName, id and bidAmount to /user/paymentinfo through
 * the inherited params and sendRequest.
 */
package com.obraro.data.interest;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class UserPaymentInfo extends BaseDataController {

    public UserPaymentInfo(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * All three strings pass through untouched.
     */
    public void fetchPaymentInfo(String titleName, String id, String bidAmount) {
        params.put("titleName", titleName);
        params.put("id", id);
        params.put("bidAmount", bidAmount);
        sendRequest(params, "/user/paymentinfo", true);
    }
}
