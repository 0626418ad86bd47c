/*
 * Asks /pay/coupon/usableMaxCashredNew for the largest red packet usable on a given project and
 * bid amount.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 最大可用红包
 */
public class UsableCashredController extends BaseDataController {

    public UsableCashredController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * bidAmount is a string here and is sent as given, without parsing.
     */
    public void queryUsableCashred(String claimSn, String bidAmount) {
    	this.params.put("claimSn", claimSn);
        this.params.put("bidAmount", bidAmount);
        
        sendRequest(this.params, "/pay/coupon/usableMaxCashredNew", true);
    }
    
}
