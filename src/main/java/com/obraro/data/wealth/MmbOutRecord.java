/*
 * Fetches a single Mmb out record by recordId from /mmb/outRecord; the id string is the only added
 * parameter and is forwarded unchanged.
 */
package com.obraro.data.wealth;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class MmbOutRecord extends BaseDataController {

    public MmbOutRecord(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void fetchOutRecord(String recordId) {
        params.put("recordId", recordId);
        sendRequest(params, "/mmb/outRecord", true);
    }
}
