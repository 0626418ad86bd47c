/*
 * Plain data holder for one sub-entry of a collective claim listing, with getters and setters and
 * no logic.
 */
package com.obraro.response;

import java.math.BigDecimal;

public class CollectiveClaimsSubListItem {
    /**
     * A String here, while CollectiveClaimItem keeps its id as an int.
     */
    private String id;
    private String claimSn;
    private String issuePrice;
    /**
     * Exact amount. remainValueCN and issuePriceCN are separate text values that this class never
     * computes from remainValue or issuePrice.
     */
    private BigDecimal remainValue;
    private int isAbleInvest;
    private String remainValueCN;
    private String issuePriceCN;

    public int getIsAbleInvest() {
        return isAbleInvest;
    }

    public void setIsAbleInvest(int isAbleInvest) {
        this.isAbleInvest = isAbleInvest;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClaimSn() {
        return claimSn;
    }

    public void setClaimSn(String claimSn) {
        this.claimSn = claimSn;
    }

    public String getIssuePrice() {
        return issuePrice;
    }

    public void setIssuePrice(String issuePrice) {
        this.issuePrice = issuePrice;
    }

    public BigDecimal getRemainValue() {
        return remainValue;
    }

    public void setRemainValue(BigDecimal remainValue) {
        this.remainValue = remainValue;
    }

    public String getRemainValueCN() {
        return remainValueCN;
    }

    public void setRemainValueCN(String remainValueCN) {
        this.remainValueCN = remainValueCN;
    }

    public String getIssuePriceCN() {
        return issuePriceCN;
    }

    public void setIssuePriceCN(String issuePriceCN) {
        this.issuePriceCN = issuePriceCN;
    }
}
