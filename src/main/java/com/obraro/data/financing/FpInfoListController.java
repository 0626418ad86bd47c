/*
 * Fetches one page from /fp/info/list by writing pageNum and pageSize into params and delegating
 * to sendRequest.
 */
package com.obraro.data.financing;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class FpInfoListController extends BaseDataController {

    public FpInfoListController(Context context, DataCallback callback) {
        super(context, callback);
    }

    /**
     * The paging ints are converted to decimal text, so pageSize 10 becomes "10"; they are not
     * validated here.
     */
    public void fetchPage(int pageNum, int pageSize) {
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        sendRequest(params,"/fp/info/list", true);
    }
}
