/*
 * Pages through Mmb records at /mmb/queryRecord.
 */
package com.obraro.data.wealth;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class MmbQueryRecord extends BaseDataController {

    public MmbQueryRecord(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void queryRecords(int pageNum, int pageSize) {
        // Both ints become decimal strings, so pageNum 1 and pageSize 10 are sent as "1" and "10".
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        sendRequest(params, "/mmb/queryRecord", true);
    }
}
