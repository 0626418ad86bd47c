/*
 * Read-only points task: name, prize, link and introduction, plus both a status code and statusCN
 * display text. status is a String compared with "0" or "1", and any other value is neither state.
 */
package com.obraro.response.zq;

/**
 * 赢取积分的任务；status "0" 未完成，"1" 已领奖
 */
public class MyScoresYingqujifenlistBean {
    private String nameCn;
    private String prizeName;
    private String statusCN;
    private String status;
    private String link;
    private String introduction;

    public String getNameCn() {
        return nameCn;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getStatusCN() {
        return statusCN;
    }

    public String getStatus() {
        return status;
    }

    public String getLink() {
        return link;
    }

    public String getIntroduction() {
        return introduction;
    }
}
