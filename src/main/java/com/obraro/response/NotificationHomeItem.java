package com.obraro.response;

/**
 * An announcement shown in the home page's notice bar (/app/announcements/list).
 */
public class NotificationHomeItem {
    /**
     * Both fields have no setters, so items come only from parsed answers.
     */
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
