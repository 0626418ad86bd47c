/*
 * Fetches the account view: loadAccountView adds version4upgrade "1.2" to the inherited params map
 * and passes it to sendRequest for /user/account/view.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class AccountViewRequest extends BaseDataController {

    public AccountViewRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadAccountView() {
        params.put("version4upgrade", "1.2");
        sendRequest(params, "/user/account/view", true);
    }
}
