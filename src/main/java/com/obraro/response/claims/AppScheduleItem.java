/*
 * Holds one schedule entry: a long expectedTime and two text fields, disName and claimsNo, each
 * with a plain getter and setter.
 */
package com.obraro.response.claims;

public class AppScheduleItem {
    /**
     * Primitive long, so it reads 0 until set, while the two String fields start as null.
     */
    private long expectedTime;
    private String disName;
    private String claimsNo;

    public long getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(long expectedTime) {
        this.expectedTime = expectedTime;
    }

    public String getDisName() {
        return disName;
    }

    public void setDisName(String disName) {
        this.disName = disName;
    }

    public String getClaimsNo() {
        return claimsNo;
    }

    public void setClaimsNo(String claimsNo) {
        this.claimsNo = claimsNo;
    }
}
