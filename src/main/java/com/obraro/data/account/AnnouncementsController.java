/*
 * Requests announcements from /app/announcements, always sending count set to "1" through the
 * params and request helper inherited from BaseDataController.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class AnnouncementsController extends BaseDataController {

    public AnnouncementsController(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void getAnnouncements() {
    	params.put("count", "1");
        request(params, "/app/announcements", true);
    }
}
