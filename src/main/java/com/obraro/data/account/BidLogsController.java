/*
 * Requests one page of the user's bid log from /inverstment/bidLogs, filtered by status. The
 * results come back through the DataCallback given to the constructor.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 获取我的出资列表
 */
public class BidLogsController extends BaseDataController {

    public BidLogsController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * The integers are sent as decimal strings. version4upgrade is added with the fixed value 1.1
     * on every call.
     */
    public void queryBidLogs(int pageNum, int pageSize, int status) {
    	this.params.put("pageNum", "" + pageNum);
        this.params.put("pageSize", "" + pageSize);
        this.params.put("status", "" + status);
        this.params.put("version4upgrade", "1.1");
        
        sendRequest(this.params, "/inverstment/bidLogs", true);
    }
    
}
