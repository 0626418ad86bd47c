/*
 * Requests withdrawal details for one amount, sending the caller's string unchanged under the
 * amount key to /pay/withDraw/getWithDrawMessage.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class WithDrawMessageController extends BaseDataController {

    public WithDrawMessageController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * 获取指定金额的提现信息
     */
    public void getWithDrawMessage(String amoubtMiddle) {
        params.put("amount", amoubtMiddle);
        request(params, "/pay/withDraw/getWithDrawMessage", true);
    }
}
