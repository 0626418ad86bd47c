/*
 * Loads the detail of one receivable, keyed by receiveId, from /inverstment/receiveInfo.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 应收款详情
 */
public class ReceiveInfoController extends BaseDataController {

    public ReceiveInfoController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * version4upgrade is sent fixed at 1.1 together with receiveId.
     */
    public void queryReceiveInfo(String receiveId) {
    	this.params.put("receiveId", receiveId);
        this.params.put("version4upgrade", "1.1");
        
        sendRequest(this.params, "/inverstment/receiveInfo", true);
    }
    
}
