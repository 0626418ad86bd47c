/*
 * Sends the freeTrade value to /user/setFreeTrade.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 设置免密交易
 *
 **/
public class SetFreeTradeRequest extends BaseDataController {

    public SetFreeTradeRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void setFreeTrade(int freeTrade) {
        // The int goes out as its decimal string, so freeTrade 1 is sent as "1" and 0 as "0".
        params.put("freeTrade", "" + freeTrade);
        sendRequest(params, "/user/setFreeTrade", true);
    }
}
