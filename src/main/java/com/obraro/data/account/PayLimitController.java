/*
 * Asks /pay/queryPayLimit for the payment limits of one bank, identified by bankCode, which is the
 * only parameter added. The reply is passed to the DataCallback.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 支付限额
 */
public class PayLimitController extends BaseDataController {

    public PayLimitController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void queryPayLimit(String bankCode) {
    	this.params.put("bankCode", bankCode);
        
        sendRequest(this.params, "/pay/queryPayLimit", true);
    }
    
}
