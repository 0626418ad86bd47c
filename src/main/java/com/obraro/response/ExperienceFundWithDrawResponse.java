/*
 * Response holder with a single int field, bidFixedClaim, which defaults to 0 until set.
 */
package com.obraro.response;

public class ExperienceFundWithDrawResponse {
    private int bidFixedClaim;

    public int getBidFixedClaim() {
        return bidFixedClaim;
    }

    public void setBidFixedClaim(int bidFixedClaim) {
        this.bidFixedClaim = bidFixedClaim;
    }
}
