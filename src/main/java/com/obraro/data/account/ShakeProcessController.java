/*
 * Triggers the shake draw of the sign-in lottery at /shakeMoneyTree/shakeProcess, adding no
 * parameters. The outcome arrives through the DataCallback.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 签到抽奖摇一摇
 */
public class ShakeProcessController extends BaseDataController {

    public ShakeProcessController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * 签到抽奖摇一摇
     */
    public void queryShakeProcess() {
        sendRequest(this.params, "/shakeMoneyTree/shakeProcess", true);
    }

}
