package com.obraro.response;

/**
 * EventBus message posted by the products list with the name of the current activity area.
 */
public class ActivityTitleMsg {
    /**
     * Null until setTitle is called.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
