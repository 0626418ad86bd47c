/*
 * Sends a member-receive request of the given integer type to /find/memberReceive, with the type
 * as a decimal string. The result goes to the DataCallback.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class MemberReceiveController extends BaseDataController {

    public MemberReceiveController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void queryMemberReceive(int type) {
        this.params.put("type", "" + type);

        sendRequest(this.params, "/find/memberReceive", true);
    }

}
