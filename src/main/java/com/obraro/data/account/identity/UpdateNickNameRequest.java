/*
 * Updates the nickname: updateNickName puts the given string under nickName in the inherited
 * params and sends it to /user/acctInfo/updNickName unchanged.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class UpdateNickNameRequest extends BaseDataController {

    public UpdateNickNameRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void updateNickName(String nickName) {
        params.put("nickName", nickName);
        sendRequest(params, "/user/acctInfo/updNickName", true);
    }
}
