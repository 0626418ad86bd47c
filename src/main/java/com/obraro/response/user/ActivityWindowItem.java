/*
 * Holds a home-screen pop-up's image URL and the link URL it points to.
 */
package com.obraro.response.user;

/**
 * 首页活动弹窗
 */
public class ActivityWindowItem {
    private String linkUrl;
    private String picUrl;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
