/*
 * Mutable member-benefit tile that the client fills through setters. iconRes is an int id rather
 * than a URL, and it stays 0 until set, which Android treats as no resource.
 */
package com.obraro.response.membercenter;

/**
 * 会员权益格子：标题、说明、图标资源 id
 */
public class MemberCenterRightsItem {
    private String title;
    private String content;
    private int iconRes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
