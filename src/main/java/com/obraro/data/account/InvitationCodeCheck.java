/*
 * Checks an invitation code during registration by sending the clarimSn argument as claimSn,
 * together with the code as invitationCode, to the check path.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class InvitationCodeCheck extends BaseDataController {


    public InvitationCodeCheck(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * 注册检查邀请码
     */
    public void checkInvitationCode(String clarimSn, String code) {
        params.put("claimSn", clarimSn);
        params.put("invitationCode", code);

        sendRequest(params, "/claim/checkInvitationCode", true);
    }
}
