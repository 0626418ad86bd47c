/*
 * Holds one recommended claim for display. Several values come in raw and display forms that are
 * set independently: duration with durationUnit, durationUnitCN and durationStr; minBidAmount with
 * formattedMinAmount; yieldRate with yieldRateStr. Nothing here derives one form from the other,
 * so callers must set both to keep them in step.
 */
package com.obraro.response;

import java.math.BigDecimal;

public class ExperienceFundRecommendResponse {
    /**
     * The claim id is a String here, while the nested product classes use an int id.
     */
    private String claimId;
    private String claimSn;
    private String title;
    /**
     * A number whose meaning depends on durationUnit. The unit is an int code with its text in
     * durationUnitCN, and durationStr is a separately supplied display string.
     */
    private int duration;
    private int durationUnit;
    /**
     * Exact BigDecimal amount. formattedMinAmount is its text form, filled separately.
     */
    private BigDecimal minBidAmount;
    private String formattedMinAmount;
    /**
     * Kept as a String, while the nested product classes store districtId as an int.
     */
    private String districtId;
    /**
     * title, titleDisName and titleName are three independent strings. None is computed from
     * another.
     */
    private String titleDisName;

    private String titleName;

    private String durationUnitCN;
    private String yieldRate;
    private String yieldRateStr;
    private String durationStr;
    private String periodNo;

    public String getClaimId() {
        return claimId;
    }

    public void setClaimId(String claimId) {
        this.claimId = claimId;
    }

    public String getClaimSn() {
        return claimSn;
    }

    public void setClaimSn(String claimSn) {
        this.claimSn = claimSn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDurationUnit() {
        return durationUnit;
    }

    public void setDurationUnit(int durationUnit) {
        this.durationUnit = durationUnit;
    }

    public String getDurationUnitCN() {
        return durationUnitCN;
    }

    public void setDurationUnitCN(String durationUnitCN) {
        this.durationUnitCN = durationUnitCN;
    }

    public BigDecimal getMinBidAmount() {
        return minBidAmount;
    }

    public void setMinBidAmount(BigDecimal minBidAmount) {
        this.minBidAmount = minBidAmount;
    }

    public String getFormattedMinAmount() {
        return formattedMinAmount;
    }

    public void setFormattedMinAmount(String formattedMinAmount) {
        this.formattedMinAmount = formattedMinAmount;
    }

    public String getYieldRate() {
        return yieldRate;
    }

    public void setYieldRate(String yieldRate) {
        this.yieldRate = yieldRate;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleDisName() {
        return titleDisName;
    }

    public void setTitleDisName(String titleDisName) {
        this.titleDisName = titleDisName;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public String getYieldRateStr() {
        return yieldRateStr;
    }

    public void setYieldRateStr(String yieldRateStr) {
        this.yieldRateStr = yieldRateStr;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }
}
