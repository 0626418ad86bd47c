/*
 * Holds grid data for a home page: a list of grid items marked web, one grid item marked native,
 * and an int flag, each reached only through its getter and setter.
 */
package com.obraro.response;

import java.util.ArrayList;

public class ActivityHomeGridBean {
    //web
    private ArrayList<ActivityHomeGridviewItem> entries;

    public ArrayList<ActivityHomeGridviewItem> getEntries() {
        return entries;
    }

    public void setEntries(ArrayList<ActivityHomeGridviewItem> entries) {
        this.entries = entries;
    }

    //native
    private com.obraro.response.ActivityHomeGridviewItem appHomeEntries;

    public com.obraro.response.ActivityHomeGridviewItem getAppHomeEntries() {
        return appHomeEntries;
    }

    public void setAppHomeEntries(com.obraro.response.ActivityHomeGridviewItem appHomeEntries) {
        this.appHomeEntries = appHomeEntries;
    }

    /**
     * An int rather than a boolean, defaulting to 0 when never set; nothing here gives its values
     * a meaning.
     */
    private int isShowNewVip;

    public int getIsShowNewVip() {
        return isShowNewVip;
    }

    public void setIsShowNewVip(int isShowNewVip) {
        this.isShowNewVip = isShowNewVip;
    }
}
