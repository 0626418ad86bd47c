/*
 * Stores one bid log entry: mobilePhone, bidAmount and createTime together with their separate
 * String forms, bidAmountCN and createTimeCN, all read and written through plain accessors.
 */
package com.obraro.response;

import java.math.BigDecimal;

public class CollectiveClaimBidLogItem {

    private String mobilePhone;
    /**
     * Nothing here derives bidAmountCN from bidAmount or createTimeCN from createTime, so each
     * pair must be set separately and can disagree.
     */
    private BigDecimal bidAmount;
    private String bidAmountCN;

    public String getCreateTimeCN() {
        return createTimeCN;
    }

    public void setCreateTimeCN(String createTimeCN) {
        this.createTimeCN = createTimeCN;
    }

    private String createTimeCN;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public BigDecimal getBidAmount() {
        return bidAmount;
    }

    public void setBidAmount(BigDecimal bidAmount) {
        this.bidAmount = bidAmount;
    }

    public String getBidAmountCN() {
        return bidAmountCN;
    }

    public void setBidAmountCN(String bidAmountCN) {
        this.bidAmountCN = bidAmountCN;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Primitive long, so it reads as 0 when never set.
     */
    private long createTime;


}
