/*
 * Sends the chosen portraitId string, exactly as given, to /app/selectHeadPortrait; no empty or
 * null check is made here before sendRequest.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 选择头像
 *
 **/
public class SelectPortraitRequest extends BaseDataController {

    public SelectPortraitRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void selectHeadPortrait(String portraitId) {
        params.put("portraitId", portraitId);
        sendRequest(params, "/app/selectHeadPortrait", true);
    }
}
