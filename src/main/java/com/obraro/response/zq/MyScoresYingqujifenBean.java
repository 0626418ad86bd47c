/*
 * Groups a points total, three URL strings and a list of MyScoresYingqujifenlistBean rows into one
 * object. Each field is set and read through its own plain accessor and is null until set. The
 * list setter stores the caller's list object itself, so later changes to that list show through
 * getParadiseList.
 */
package com.obraro.response.zq;

import java.util.ArrayList;

public class MyScoresYingqujifenBean {
    public ArrayList<MyScoresYingqujifenlistBean> getParadiseList() {
        return paradiseList;
    }

    public void setParadiseList(ArrayList<MyScoresYingqujifenlistBean> paradiseList) {
        this.paradiseList = paradiseList;
    }

    /**
     * Fields are declared after their accessors, which Java allows. Each one starts as null.
     */
    private ArrayList<MyScoresYingqujifenlistBean> paradiseList;

    public String getCreditLotteryUrl() {
        return creditLotteryUrl;
    }

    public void setCreditLotteryUrl(String creditLotteryUrl) {
        this.creditLotteryUrl = creditLotteryUrl;
    }

    private String creditLotteryUrl;

    public String getCreditStoreUrl() {
        return creditStoreUrl;
    }

    public void setCreditStoreUrl(String creditStoreUrl) {
        this.creditStoreUrl = creditStoreUrl;
    }

    private String creditStoreUrl;

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    /**
     * The points total is kept as a String, so any arithmetic on it needs parsing by the caller.
     */
    private String credit;

    public String getCreditRecordUrl() {
        return creditRecordUrl;
    }

    public void setCreditRecordUrl(String creditRecordUrl) {
        this.creditRecordUrl = creditRecordUrl;
    }

    private String creditRecordUrl;
}
