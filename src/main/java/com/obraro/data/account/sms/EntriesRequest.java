/*
 * Loads entries from /find/entries by calling sendRequest with the inherited params map,
 * unchanged.
 */
package com.obraro.data.account.sms;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class EntriesRequest extends BaseDataController {

    public EntriesRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadEntries() {
        sendRequest(params, "/find/entries", true);
    }
}
