/*
 * Fetches one page of the user's red packets from /pay/coupon/cashred.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 获取个人红包列表
 */
public class CashredListController extends BaseDataController {

    public CashredListController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * pageNum and pageSize are turned into decimal strings, so 1 and 20 go out as "1" and "20".
     */
    public void queryCashredList(int pageNum, int pageSize) {
    	this.params.put("pageNum", "" + pageNum);
        this.params.put("pageSize", "" + pageSize);
        
        sendRequest(this.params, "/pay/coupon/cashred", true);
    }
    
}
