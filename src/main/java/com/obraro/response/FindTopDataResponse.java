/*
 * Serializable holder for one user's summary: a display name, level and growth figures, and links
 * to several pages. Every field is a String with a plain getter and setter and no logic or checks.
 * Because all fields are Strings, the default Java serialization of Serializable covers the whole
 * object.
 */
package com.obraro.response;

import java.io.Serializable;

public class FindTopDataResponse implements Serializable {
    /**
     * The fields named ...Url hold link targets as plain Strings. None are checked or built here,
     * so a null means the setter was never called.
     */
    private String inviteFriendUrl;
    private String creditUrl;
    private String signEveryDayUrl;
    private String showName;
    private String taskCenterUrl;
    private String headPortraitUrl;
    private String activityCenterUrl;

    private String wechatUrl;
    /**
     * growthValue, upGradeNeedValue and level are Strings even where they hold numbers, so
     * comparisons or arithmetic need parsing first.
     */
    private String growthValue;
    /**
     * The text form of the level, set apart from level and not derived from it.
     */
    private String levelCN;
    private String upGradeNeedValue;
    private String level;
    private String ruleUrl;//规则
    private String treasureLessonUrl;

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUpGradeNeedValue() {
        return upGradeNeedValue;
    }

    public void setUpGradeNeedValue(String upGradeNeedValue) {
        this.upGradeNeedValue = upGradeNeedValue;
    }

    public String getGrowthValue() {
        return growthValue;
    }

    public void setGrowthValue(String growthValue) {
        this.growthValue = growthValue;
    }

    public String getLevelCN() {
        return levelCN;
    }

    public void setLevelCN(String levelCN) {
        this.levelCN = levelCN;
    }

    public String getInviteFriendUrl() {
        return inviteFriendUrl;
    }

    public void setInviteFriendUrl(String inviteFriendUrl) {
        this.inviteFriendUrl = inviteFriendUrl;
    }

    public String getCreditUrl() {
        return creditUrl;
    }

    public void setCreditUrl(String creditUrl) {
        this.creditUrl = creditUrl;
    }

    public String getSignEveryDayUrl() {
        return signEveryDayUrl;
    }

    public void setSignEveryDayUrl(String signEveryDayUrl) {
        this.signEveryDayUrl = signEveryDayUrl;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getTaskCenterUrl() {
        return taskCenterUrl;
    }

    public void setTaskCenterUrl(String taskCenterUrl) {
        this.taskCenterUrl = taskCenterUrl;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public String getActivityCenterUrl() {
        return activityCenterUrl;
    }

    public void setActivityCenterUrl(String activityCenterUrl) {
        this.activityCenterUrl = activityCenterUrl;
    }

    public String getWechatUrl() {
        return wechatUrl;
    }

    public void setWechatUrl(String wechatUrl) {
        this.wechatUrl = wechatUrl;
    }

    public String getTreasureLessonUrl() {
        return treasureLessonUrl;
    }

    public void setTreasureLessonUrl(String treasureLessonUrl) {
        this.treasureLessonUrl = treasureLessonUrl;
    }
}
