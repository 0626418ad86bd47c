/*
 * Fetches the task center list from /find/taskcenter/list, adding no fields of its own to the
 * inherited params.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class TaskCenterController extends BaseDataController {

    public TaskCenterController(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void getTaskCenterList() {
        request(params, "/find/taskcenter/list", true);
    }
}
