/*
 * Holds one collective claim entry for a response: plain getter/setter fields plus one derived
 * pair. dealYealRate reads yieldRateBegin and writes yearRate_big_pri and yearRate_small_pri, so
 * call it after setYieldRateBegin and before reading that pair. It runs no other logic, so the
 * other fields stay exactly as set.
 */
package com.obraro.response;

import com.obraro.utils.StringUtils;

import java.math.BigDecimal;

public class CollectiveClaimItem {
    private int id;
    private String name;
    private int status;
    private String duration;
    private String yieldRate;
    /**
     * Holds the text before the first dot of yieldRateBegin. It stays null until dealYealRate runs
     * or the setter is called.
     */
    private String yearRate_big_pri;
    /**
     * Holds the text after the first dot, with a leading dot, or ".00" when there is none. Only
     * dealYealRate or the setter fills it.
     */
    private String yearRate_small_pri;
    /**
     * The getter isEmpty_pri and the setter setEmpty_pri do not share one name pattern, so code
     * that pairs accessors by name may not match them.
     */
    private boolean isEmpty_pri;
    private int bundleNo;
    private int isAbleInvest;
    /**
     * Exact BigDecimal amount. remainValueCN is a separate string that nothing here derives from
     * it, so each must be set on its own.
     */
    private BigDecimal remainValue;
    private String remainValueCN;
    private String yieldRateBegin;
    private String yieldRateEnd;
    private String durationUnitCN;
    private String isEnd;
    private int couponType;

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public boolean isEmpty_pri() {
        return isEmpty_pri;
    }

    public void setEmpty_pri(boolean empty_pri) {
        isEmpty_pri = empty_pri;
    }

    // Splits yieldRateBegin into its integer part and its fractional part (with the dot)
    public void dealYealRate(){
        // The empty test is left to StringUtils.isEmpty. When it reports yieldRateBegin empty, the
        // method skips parsing and uses the "0" / ".00" defaults.
        if (!StringUtils.isEmpty(yieldRateBegin)) {
            // The dot is escaped because split takes a regex, where a bare "." matches any
            // character. split drops trailing empty strings, so "8." gives ["8"] and "." gives an
            // empty array.
            String[] split = yieldRateBegin.split("\\.");
            // Needs at least two parts for a fraction. "8" gives one part, so it gets "8" / ".00".
            if (split != null && split.length > 1) {
                // Only the first two parts are used. "8.5.1" gives "8" and ".5", and ".5" gives ""
                // and ".5".
                yearRate_big_pri =split[0];
                yearRate_small_pri = "." + split[1];
            }else {
                // No fractional part: keep the integer part if present, else the "0" default.
                yearRate_big_pri = split.length == 1 ? split[0] : "0";
                yearRate_small_pri = ".00";
            }
        }else {
            // Same defaults as the empty-array case, so the pair is never left null after this
            // method runs.
            yearRate_big_pri = "0";
            yearRate_small_pri = ".00";
        }
    }
    public String getYearRate_big_pri() {
        return yearRate_big_pri;
    }

    public void setYearRate_big_pri(String yearRate_big_pri) {
        this.yearRate_big_pri = yearRate_big_pri;
    }

    public String getYearRate_small_pri() {
        return yearRate_small_pri;
    }

    public void setYearRate_small_pri(String yearRate_small_pri) {
        this.yearRate_small_pri = yearRate_small_pri;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getYieldRate() {
        return yieldRate;
    }

    public void setYieldRate(String yieldRate) {
        this.yieldRate = yieldRate;
    }

    public BigDecimal getRemainValue() {
        return remainValue;
    }

    public void setRemainValue(BigDecimal remainValue) {
        this.remainValue = remainValue;
    }

    public int getBundleNo() {
        return bundleNo;
    }

    public void setBundleNo(int bundleNo) {
        this.bundleNo = bundleNo;
    }

    public int getIsAbleInvest() {
        return isAbleInvest;
    }

    public void setIsAbleInvest(int isAbleInvest) {
        this.isAbleInvest = isAbleInvest;
    }

    public String getRemainValueCN() {
        return remainValueCN;
    }

    public void setRemainValueCN(String remainValueCN) {
        this.remainValueCN = remainValueCN;
    }

    public String getYieldRateBegin() {
        return yieldRateBegin;
    }

    public void setYieldRateBegin(String yieldRateBegin) {
        this.yieldRateBegin = yieldRateBegin;
    }

    public String getYieldRateEnd() {
        return yieldRateEnd;
    }

    public void setYieldRateEnd(String yieldRateEnd) {
        this.yieldRateEnd = yieldRateEnd;
    }

    public String getDurationUnitCN() {
        return durationUnitCN;
    }

    public void setDurationUnitCN(String durationUnitCN) {
        this.durationUnitCN = durationUnitCN;
    }
}
