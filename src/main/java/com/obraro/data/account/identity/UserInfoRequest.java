/*
 * Loads user data from /account/userInfo by calling sendRequest with the inherited params map,
 * without adding any entries.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class UserInfoRequest extends BaseDataController{

    public UserInfoRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadUserInfo() {
        sendRequest(params,"/account/userInfo", true);
    }

}
