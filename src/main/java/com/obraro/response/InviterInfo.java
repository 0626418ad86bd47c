package com.obraro.response;

/**
 * A friend the user invited: phone, registration time (ms) and invested (1 = has invested).
 */
public class InviterInfo {
    private String mobilePhone;
    /**
     * invested is an int, not a boolean, so compare it with 1.
     */
    private long createTime;
    private int invested;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getInvested() {
        return invested;
    }
}
