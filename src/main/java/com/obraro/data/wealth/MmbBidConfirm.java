/*
 * Confirms an Mmb bid by sending the amount, bank card and account values, trade password, card
 * number and noAgree value to /mmb/bid/bidConfirm.
 */
package com.obraro.data.wealth;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class MmbBidConfirm extends BaseDataController {

    public MmbBidConfirm(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * Values are keyed by name, and the argument order differs from the put order. Swapping
     * bankcardValue and accountValue at a call site would therefore send each value under the
     * other key.
     */
    public void confirmBid(String bidAmount, String bankcardValue, String accountValue,
                           String tradePassword, String bankCardNo, String noAgree) {
        params.put("bidAmount", bidAmount);
        params.put("accountValue", accountValue);
        params.put("bankcardValue", bankcardValue);
        params.put("tradePassword", tradePassword);
        params.put("bankCardNo", bankCardNo);
        params.put("noAgree", noAgree);
        sendRequest(params, "/mmb/bid/bidConfirm", true);
    }
}
