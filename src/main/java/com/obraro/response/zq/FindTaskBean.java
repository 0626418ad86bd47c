/*
 * Inherits every task field and adds only an icon URL.
 */
package com.obraro.response.zq;

/**
 * 发现页任务中心的任务（积分任务加图标）
 */
public class FindTaskBean extends MyScoresYingqujifenlistBean {
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }
}
