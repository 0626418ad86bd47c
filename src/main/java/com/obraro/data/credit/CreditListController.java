/*
 * Fetches a page from /credit/list, filtered by an integer type that is sent together with the
 * paging values.
 */
package com.obraro.data.credit;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class CreditListController extends BaseDataController {

    public CreditListController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * type, pageNum and pageSize are each stringified by concatenation, so a call of (2, 1, 10)
     * sends "2", "1" and "10"; none of them are range-checked.
     */
    public void fetchPage(int type, int pageNum, int pageSize) {
        params.put("type", "" + type);
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        sendRequest(params,"/credit/list", true);
    }
}
