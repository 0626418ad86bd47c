/*
 * Queries payment limits by sending the inherited params, with no entries added here, to
 * /bankcard/queryPayLimitAll through sendRequest.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 绑卡限额
 *
 */
public class PayLimitRequest extends BaseDataController {

    public PayLimitRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadPayLimit() {
        sendRequest(params, "/bankcard/queryPayLimitAll", true);
    }
}
