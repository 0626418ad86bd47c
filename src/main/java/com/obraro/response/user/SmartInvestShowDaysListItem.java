/*
 * One duration band for smart lending. The server fields are read-only; the two _pri fields have
 * setters, so the client can attach a display label and a list position after the object is
 * filled.
 */
package com.obraro.response.user;

/**
 * 智能出借的期限档（startDuration~endDuration 天）；_pri 字段只在客户端使用
 */
public class SmartInvestShowDaysListItem {
    private String id;
    private int startDuration;
    private int endDuration;
    private String timeShowStr_pri;
    /**
     * Defaults to 0, so every item whose position is never set shares position 0.
     */
    private int position_pri;

    public String getId() {
        return id;
    }

    public int getStartDuration() {
        return startDuration;
    }

    public int getEndDuration() {
        return endDuration;
    }

    public String getTimeShowStr_pri() {
        return timeShowStr_pri;
    }

    public void setTimeShowStr_pri(String timeShowStr_pri) {
        this.timeShowStr_pri = timeShowStr_pri;
    }

    public int getPosition_pri() {
        return position_pri;
    }

    public void setPosition_pri(int position_pri) {
        this.position_pri = position_pri;
    }
}
