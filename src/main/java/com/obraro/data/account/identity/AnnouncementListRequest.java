/*
 * Requests one page of announcements from /app/announcements/list, with the page number and page
 * size supplied by the caller.
 */
package com.obraro.data.account.identity;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class AnnouncementListRequest extends BaseDataController {

    public AnnouncementListRequest(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    public void loadAnnouncements(int pageNum, int pageSize) {
        // The ints become strings by concatenation with an empty string, so pageNum 2 is sent as
        // "2".
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        sendRequest(params, "/app/announcements/list", true);
    }

}
