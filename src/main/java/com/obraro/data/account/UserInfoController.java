/*
 * Loads the account centre's user information from /account/userInfo, adding no parameters. The
 * result is handed to the DataCallback.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 账户中心
 */
public class UserInfoController extends BaseDataController {

    public UserInfoController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * 用户信息
     */
    public void queryUserInfo() {
        sendRequest(this.params, "/account/userInfo", true);
    }

}
