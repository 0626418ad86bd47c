/*
 * Requests one page from /user/claims/finish by placing paging values in the inherited params map
 * and handing it to sendRequest.
 */
package com.obraro.data.claims;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class ClaimsFinishController extends BaseDataController {

    public ClaimsFinishController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * Each int becomes a decimal string by concatenation, so pageNum 3 is sent as "3"; no range
     * check is made, so zero or negative values go out unchanged.
     */
    public void fetchPage(int pageNum, int pageSize) {
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        sendRequest(params,"/user/claims/finish", true);
    }
}
