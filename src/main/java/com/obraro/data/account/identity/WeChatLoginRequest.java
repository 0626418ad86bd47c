/*
 * Logs in through WeChat: loginWithWeChat sends the given open id under the all-lowercase key
 * openid to /enter/wxLogin.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class WeChatLoginRequest extends BaseDataController {

    public WeChatLoginRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loginWithWeChat(String openId) {
        params.put("openid", openId);
        sendRequest(params, "/enter/wxLogin", true);
    }
}
