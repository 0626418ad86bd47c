/*
 * Calls /mmb/into with no added parameters; enter takes no input and sends only what the inherited
 * params already hold.
 */
package com.obraro.data.wealth;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class MmbInto extends BaseDataController {

    public MmbInto(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void enter() {
        sendRequest(params, "/mmb/into", true);
    }
}
