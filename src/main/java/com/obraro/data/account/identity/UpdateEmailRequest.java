/*
 * Updates the account email: updateEmail puts the given address under email and sends it to
 * /user/acctInfo/updEmail, with no format check here.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class UpdateEmailRequest extends BaseDataController {

    public UpdateEmailRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void updateEmail(String email) {
        params.put("email", email);
        sendRequest(params, "/user/acctInfo/updEmail", true);
    }
}
