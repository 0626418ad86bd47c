/*
 * Describes one entry in a booking history as text fields, with no parsing or validation. Amount
 * and time each come as a raw value and as a CN display form, bidAmount with bidAmountCN and
 * createTime with createTimeCN, and each setter writes only its own field, so the caller must keep
 * the pairs in step.
 */
package com.obraro.response;

public class BookHisEntity {
    private String name;
    private String createTime;
    /**
     * Holds only the length; its unit is in durationUnitCN, so both are needed to read a period,
     * e.g. duration 30 with unit 天 means 30 days.
     */
    private String duration;
    private String qunmeiNo;
    /**
     * Kept as a String, so any percent sign or scale is exactly what the sender supplied; nothing
     * here converts it to a number.
     */
    private String yieldRate;
    private String bidAmount;
    private String bidAmountCN;    //预定金额
    private String createTimeCN;    //预定时间
    private String durationUnitCN;    //期限单位，天，年

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getQunmeiNo() {
        return qunmeiNo;
    }

    public void setQunmeiNo(String qunmeiNo) {
        this.qunmeiNo = qunmeiNo;
    }

    public String getYieldRate() {
        return yieldRate;
    }

    public void setYieldRate(String yieldRate) {
        this.yieldRate = yieldRate;
    }

    public String getBidAmount() {
        return bidAmount;
    }

    public void setBidAmount(String bidAmount) {
        this.bidAmount = bidAmount;
    }

    public String getBidAmountCN() {
        return bidAmountCN;
    }

    public void setBidAmountCN(String bidAmountCN) {
        this.bidAmountCN = bidAmountCN;
    }

    public String getCreateTimeCN() {
        return createTimeCN;
    }

    public void setCreateTimeCN(String createTimeCN) {
        this.createTimeCN = createTimeCN;
    }

    public String getDurationUnitCN() {
        return durationUnitCN;
    }

    public void setDurationUnitCN(String durationUnitCN) {
        this.durationUnitCN = durationUnitCN;
    }

}
