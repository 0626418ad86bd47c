/*
 * Sends the caller's picUrl string under key picUrl to /user/acctInfo/updPic, whereas
 * SelectPortraitRequest sends a portraitId to a different path.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class UpdatePicRequest extends BaseDataController {

    public UpdatePicRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void updatePic(String picUrl) {
        params.put("picUrl", picUrl);
        sendRequest(params, "/user/acctInfo/updPic", true);
    }
}
