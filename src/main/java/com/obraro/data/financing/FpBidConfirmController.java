/*
 * Submits a bid to /fp/bid/bidConfirm, sending the amount, product and period identifiers, the
 * payment split, the password, the card number and the noAgree value in one request.
 */
package com.obraro.data.financing;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class FpBidConfirmController extends BaseDataController {

    public FpBidConfirmController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * The doubles are stringified with Double.toString, so 500 is sent as "500.0" and 10000000 as
     * "1.0E7". The strings go into params unchanged, and nothing here checks that bankcardValue
     * plus accountValue equals amount.
     */
    public void submitBid(double amount, String productId, String periodNo,
                          double bankcardValue, double accountValue, String password,
                          String bankCardNo, String noAgree) {
        params.put("amount", "" + amount);
        params.put("productId", productId);
        params.put("periodNo", periodNo);
        params.put("bankcardValue", "" + bankcardValue);
        params.put("accountValue", "" + accountValue);
        params.put("password", password);
        params.put("bankCardNo", bankCardNo);
        params.put("noAgree", noAgree);
        sendRequest(params,"/fp/bid/bidConfirm", true);
    }
}
