/*
 * Wraps a schedule reply: a lastReturnDate string, an int scheduleFlag and a list of
 * AppScheduleItem entries, all through plain accessors.
 */
package com.obraro.response.claims;

import java.util.ArrayList;

public class AppScheduleResponse {
    private String lastReturnDate;
    private int scheduleFlag;
    /**
     * The setter keeps the caller's list itself, not a copy, so later edits to that list show
     * through the getter, which returns null before any set.
     */
    private ArrayList<AppScheduleItem> appScheduleList;

    public String getLastReturnDate() {
        return lastReturnDate;
    }

    public void setLastReturnDate(String lastReturnDate) {
        this.lastReturnDate = lastReturnDate;
    }

    public int getScheduleFlag() {
        return scheduleFlag;
    }

    public void setScheduleFlag(int scheduleFlag) {
        this.scheduleFlag = scheduleFlag;
    }

    public ArrayList<AppScheduleItem> getAppScheduleList() {
        return appScheduleList;
    }

    public void setAppScheduleList(ArrayList<AppScheduleItem> appScheduleList) {
        this.appScheduleList = appScheduleList;
    }
}
