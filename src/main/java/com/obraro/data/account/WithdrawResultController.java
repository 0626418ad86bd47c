/*
 * Fetches the result of one withdrawal, keyed by exchangeId, from /pay/withdrawResult.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 获取出资提款结果
 */
public class WithdrawResultController extends BaseDataController {

    public WithdrawResultController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * version4upgrade is added with the fixed value 1.1 before sending.
     */
    public void queryWithdrawResult(String exchangeId) {
    	this.params.put("exchangeId", exchangeId);
        this.params.put("version4upgrade", "1.1");
        
        sendRequest(this.params, "/pay/withdrawResult", true);
    }
    
}
