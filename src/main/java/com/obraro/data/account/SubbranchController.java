/*
 * Looks up the bank branches of one bank in one city at /pay/QuerySubbranch.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 银行卡支行查询
 */
public class SubbranchController extends BaseDataController {

    public SubbranchController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * bankCode and cityCode are passed through unchanged. The path uses a capital Q.
     */
    public void querySubbranch(String bankCode, String cityCode) {
    	this.params.put("bankCode", bankCode);
        this.params.put("cityCode", cityCode);
        
        sendRequest(this.params, "/pay/QuerySubbranch", true);
    }
    
}
