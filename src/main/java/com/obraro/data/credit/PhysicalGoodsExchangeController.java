/*
 * Posts an exchange request to /credit/exchange/physicalGoods with the item id, phone number,
 * trade password and delivery details as parameters.
 */
package com.obraro.data.credit;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class PhysicalGoodsExchangeController extends BaseDataController {

    public PhysicalGoodsExchangeController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * The five strings are stored in params under fixed keys without any validation, so empty
     * address or receiver values are sent unchanged.
     */
    public void exchangeForGoods(String id, String mobilePhone, String tradePassword, String address, String receiver) {
        params.put("id", id);
        params.put("mobilePhone", mobilePhone);
        params.put("tradePassword", tradePassword);
        params.put("address", address);
        params.put("receiver", receiver);
        sendRequest(params,"/credit/exchange/physicalGoods", true);
    }
}
