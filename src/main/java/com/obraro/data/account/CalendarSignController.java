/*
 * Posts a calendar sign-in to /sign/calendarSign without adding any parameters to the inherited
 * params map.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

/**
 * 日历签到
 */
public class CalendarSignController extends BaseDataController {

    public CalendarSignController(Context context, DataCallback dataCallback) {
        super(context, dataCallback);
    }

    /**
     * 提交日历签到
     */
    public void signInCalendar() {
        sendRequest(this.params, "/sign/calendarSign", true);
    }

}
