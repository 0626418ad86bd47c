/*
 * Saves one on/off setting through /user/saveInteInv.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class InteInvSettingController extends BaseDataController {

    public InteInvSettingController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * Both ints are sent as decimal strings, so settingId 3 with isOpen 1 goes out as "3" and "1".
     */
    public void saveInteInvSetting(int settingId, int isOpen) {
        this.params.put("settingId", "" + settingId);
        this.params.put("isOpen", "" + isOpen);

        sendRequest(this.params, "/user/saveInteInv", true);
    }

}
