/*
 * One grid entry on the discover page: its label, icon URL and the link it opens.
 */
package com.obraro.response.zq;

/**
 * 发现页宫格入口
 */
public class FindFragmentGridBean {
    private String name;
    private String iconUrl;
    private String contentLink;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getContentLink() {
        return contentLink;
    }
}
