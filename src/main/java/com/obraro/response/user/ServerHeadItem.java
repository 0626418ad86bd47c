/*
 * One system avatar a user may pick, given by its id, image URL and display name.
 */
package com.obraro.response.user;

/**
 * 可选的系统头像
 */
public class ServerHeadItem {
    private String id;
    private String headUrl;
    private String name;

    public String getId() {
        return id;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }
}
