/*
 * Requests a withdrawal through /pay/withdrawToLianLian with the amount, bank and trade password.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 连连提现
 */
public class WithdrawController extends BaseDataController {

    public WithdrawController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * The amount, bank code, the user's bank record id and the trade password are all sent
     * unchanged as strings. The amount is neither parsed nor checked here.
     */
    public void withdrawToLianLian(String amount, String bankCode, String siteUserBankId, String tradePassword) {
    	this.params.put("amount", amount);
        this.params.put("bankCode", bankCode);
        this.params.put("siteUserBankId", siteUserBankId);
        this.params.put("tradePassword", tradePassword);
                
        sendRequest(this.params, "/pay/withdrawToLianLian", true);
    }
    
}
