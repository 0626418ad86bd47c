package com.obraro.response;

/**
 * One bid record of a claim: the bidder's (masked) phone, the amount text and the bid time, both
 * as a timestamp and as preformatted text.
 */
public class ClaimBidLogItem {
    private String userMobile;
    private String amountCN;
    /**
     * This is the same bid time twice: invest_time is a number for comparing or reformatting, and
     * invest_timeF is ready to show.
     */
    private long invest_time;
    private String invest_timeF;

    public String getUserMobile() {
        return userMobile;
    }

    public String getAmountCN() {
        return amountCN;
    }

    public long getInvest_time() {
        return invest_time;
    }

    public String getInvest_timeF() {
        return invest_timeF;
    }
}
