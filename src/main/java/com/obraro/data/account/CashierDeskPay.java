/*
 * Submits a cashier desk payment: submitPayment puts the order, the account, mmb and bank card
 * amounts and the trade password into the inherited params map, then sends it.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class CashierDeskPay extends BaseDataController{


    public CashierDeskPay(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void submitPayment(String orderId, int orderType, String accountValue,
                              String mmbValue, String bankcardValue, String tradePassword) {
        params.put("orderId", orderId);
        // orderType is turned into text by string concatenation, so 2 becomes "2".
        params.put("orderType", "" + orderType);
        params.put("accountValue", accountValue);
        params.put("mmbValue", mmbValue);
        params.put("bankcardValue", bankcardValue);
        params.put("tradePassword", tradePassword);

        sendRequest(params, "/claim/wapCashierDesk", true);
    }
}
