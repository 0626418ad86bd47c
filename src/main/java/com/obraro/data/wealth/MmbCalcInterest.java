/*
 * Computes Mmb interest for an amount by posting it under the key amount to /mmb/calcInterest; the
 * string is forwarded without being parsed.
 */
package com.obraro.data.wealth;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class MmbCalcInterest extends BaseDataController {

    public MmbCalcInterest(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void calcInterest(String amount) {
        params.put("amount", amount);
        sendRequest(params, "/mmb/calcInterest", true);
    }
}
