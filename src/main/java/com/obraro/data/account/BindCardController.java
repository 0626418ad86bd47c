/*
 * Sends the holder's name, ID number and card number to /pay/recharge/bindcard to bind a bank
 * card. The reply goes to the DataCallback.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 绑定银行卡
 */
public class BindCardController extends BaseDataController {

    public BindCardController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * The card number goes out under the snake_case key card_no, unlike the camelCase keys beside
     * it.
     */
    public void bindBankCard(String name, String idNumber, String card_no) {
        this.params.put("name", name);
        this.params.put("idNumber", idNumber);
        this.params.put("card_no", card_no);

        sendRequest(this.params, "/pay/recharge/bindcard", true);
    }

}
