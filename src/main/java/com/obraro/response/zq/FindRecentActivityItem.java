/*
 * Read-only activity card: picture, participant text, description, remaining days and link. Every
 * field is a String, including statusCN and remainDay. Status checks therefore compare against "1"
 * and "0", and any other value matches neither.
 */
package com.obraro.response.zq;

/**
 * 活动；statusCN "1" 进行中，"0" 已结束
 */
public class FindRecentActivityItem {
    private String activityPicUrl;
    private String activityPerson;
    private String description;
    private String statusCN;
    private String remainDay;
    private String activityLinkUrl;

    public String getActivityPicUrl() {
        return activityPicUrl;
    }

    public String getActivityPerson() {
        return activityPerson;
    }

    public String getDescription() {
        return description;
    }

    public String getStatusCN() {
        return statusCN;
    }

    public String getRemainDay() {
        return remainDay;
    }

    public String getActivityLinkUrl() {
        return activityLinkUrl;
    }
}
