/*
 * Requests a page of Qunmei entries, filtered by status, from /user/qunmei/list.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class QunmeiListRequest extends BaseDataController {

    public QunmeiListRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadQunmeiList(int pageNum, int pageSize, int status) {
        // pageNum, pageSize and status are sent as decimal strings, so status 1 becomes "1"; no
        // version4upgrade entry is added.
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("status", "" + status);
        sendRequest(params, "/user/qunmei/list", true);
    }

}
