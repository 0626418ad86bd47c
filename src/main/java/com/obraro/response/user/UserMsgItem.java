/*
 * One message or notice: its id, title and body, a preformatted creation time string and a numeric
 * update time.
 */
package com.obraro.response.user;

/**
 * 一条消息或公告
 */
public class UserMsgItem {
    private String title;
    private String createTimeF;
    /**
     * A long, while createTimeF is already text, so only this time needs formatting before
     * display.
     */
    private long updateTime;
    private String content;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getCreateTimeF() {
        return createTimeF;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }
}
