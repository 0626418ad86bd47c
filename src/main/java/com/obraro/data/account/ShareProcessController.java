/*
 * Sends a share-process request to /shakeMoneyTree/shareProcess with no parameters of its own. The
 * reply goes to the DataCallback.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class ShareProcessController extends BaseDataController {

    public ShareProcessController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void queryShareProcess() {
        sendRequest(this.params, "/shakeMoneyTree/shareProcess", true);
    }

}
