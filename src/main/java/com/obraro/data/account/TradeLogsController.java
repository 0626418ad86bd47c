/*
 * Fetches one page of trade logs from /asset/tradeLogs.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 交易日志
 */
public class TradeLogsController extends BaseDataController {

    public TradeLogsController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * The page values are sent as decimal strings, so page 2 of size 10 goes out as "2" and "10".
     * version4upgrade is added fixed at 1.1.
     */
    public void queryTradeLogs(int pageNum, int pageSize) {
        this.params.put("pageNum", "" + pageNum);
        this.params.put("pageSize", "" + pageSize);
        this.params.put("version4upgrade", "1.1");
        
        sendRequest(this.params, "/asset/tradeLogs", true);
    }
    
}
