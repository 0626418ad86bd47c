/*
 * Reads invitation information from /user/inteInv with no extra parameters.
 * InteInvSettingController saves settings under /user/saveInteInv.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class InviteInfoController extends BaseDataController {
	
    public InviteInfoController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void queryInviteInfo() {
        sendRequest(this.params, "/user/inteInv", true);
    }

}
