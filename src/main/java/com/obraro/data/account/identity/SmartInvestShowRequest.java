/*
 * Loads smart invest data from /user/smartinvest/show, sending the inherited params map with no
 * entries added by this class.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class SmartInvestShowRequest extends BaseDataController {

    public SmartInvestShowRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadSmartInvestShow() {
        sendRequest(params, "/user/smartinvest/show", true);
    }
}
