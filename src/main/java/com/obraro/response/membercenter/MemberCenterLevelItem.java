/*
 * Mutable level card for the member center: avatar URL, display name and numeric level. Each field
 * has a getter and a setter, so the client can build or update the card itself.
 */
package com.obraro.response.membercenter;

/**
 * 会员中心顶部的等级卡片
 */
public class MemberCenterLevelItem {
    private String headUrl;
    private String name;
    /**
     * Defaults to 0 until setLevel is called.
     */
    private int level;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
