/*
 * Fetches bank message data by putting version4upgrade "1.2" into the inherited params map and
 * sending it to /bank/getBankMessage through sendRequest.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class BankMessageRequest extends BaseDataController {

    public BankMessageRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadBankMessage() {
        params.put("version4upgrade", "1.2");
        sendRequest(params, "/bank/getBankMessage", true);
    }
}
