/*
 * Fetches one page of the user's receivables from /inverstment/listReceive.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 我的应收款
 */
public class InvestmentReceiveListController extends BaseDataController {

    public InvestmentReceiveListController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * The page numbers are sent as decimal strings together with version4upgrade fixed at 1.1.
     * This is the same shape as the trade log query.
     */
    public void queryInvestmentReceiveList(int pageNum, int pageSize) {
    	this.params.put("pageNum", "" + pageNum);
        this.params.put("pageSize", "" + pageSize);
        this.params.put("version4upgrade", "1.1");
        
        sendRequest(this.params, "/inverstment/listReceive", true);
    }
    
}
