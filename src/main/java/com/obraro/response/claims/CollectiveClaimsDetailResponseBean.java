/*
 * Holds one collective claim detail record, mostly as text, with amounts and prices as BigDecimal,
 * plus a list of rate entries and one CommunityItem reference. Apart from getItemType, every
 * method is a getter or setter that stores or returns a field as given, with no checks or
 * conversion. getItemType lets the same object sit in multi-type lists. Serializable lets whole
 * instances be written out.
 */
package com.obraro.response.claims;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obraro.response.CommunityItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Detail bean that also serves as a list item through the MultiItemEntity interface; getItemType returns
 * itemType_pri, so setting itemType_pri decides how the item is classified.
 */
public class CollectiveClaimsDetailResponseBean implements MultiItemEntity, Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class structure; adding,
     * removing or retyping members changes it, and copies serialized earlier no longer read back.
     */
    private String id;
    private String name;
    //    到期利息范围
    private String incInterestRange;
    //    期限
    private String duration;
    /**
     * isAbleInvest and isEnd are Strings rather than booleans, so checks compare text, and a value
     * that was never set is null, not false.
     */
    private String isAbleInvest;
    private String isEnd;
    /**
     * status, bundleNo and isValidX are primitive ints, so an unset value reads as 0 and cannot be
     * told apart from a real 0.
     */
    private int status;
    private String closedPeriod;
    //    remainValue :  转让份额
    private BigDecimal remainValue;
    /**
     * Filled on its own: nothing here derives it from remainValue, so the two agree only if both
     * setters get matching data.
     */
    private String remainValueCN;
    //    minBidAmount最低投资份额
    private BigDecimal minBidAmount;
    private String minBidAmountCN;
    //yieldRateBegin yieldRateEnd预计收益
    private String yieldRate;
    /**
     * Begin and end are text beside yieldRate; no code parses, orders or compares them, so a begin
     * above the end is stored as is.
     */
    private String yieldRateBegin;
    private String yieldRateEnd;
    /**
     * Both effectiveTime and effectiveTimeCN are Strings set separately; neither is derived from
     * the other.
     */
    private String effectiveTime;
    private String effectiveTimeCN;
    //    转让价格
    private BigDecimal issuePrice;
    /**
     * Same pairing as remainValue: issuePrice and issuePriceCN are set independently and are never
     * cross-checked.
     */
    private String issuePriceCN;
    //期限单位
    private String durationUnitCN;
    private String transferableStr;
    /**
     * Defaults to 0, so an item whose setter is never called reports type 0 to any code reading
     * getItemType.
     */
    private int itemType_pri;
    private int bundleNo;
    private String couponType;
    private int isValidX;
    /**
     * When non-null, serializing this bean also serializes the referenced object, so its class
     * must be Serializable too or writing fails.
     */
    private CommunityItem classItem_pri;

    public String getRewardUrl() {
        return rewardUrl;
    }

    public void setRewardUrl(String rewardUrl) {
        this.rewardUrl = rewardUrl;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    /**
     * Plain Strings with no parsing; an empty or malformed link is stored unchanged.
     */
    private String rewardUrl;
    private String ruleUrl;

    public String getIncInterestValueCN() {
        return incInterestValueCN;
    }

    public void setIncInterestValueCN(String incInterestValueCN) {
        this.incInterestValueCN = incInterestValueCN;
    }

    private String incInterestValueCN;

    public String getClosedPeriod() {
        return closedPeriod;
    }

    public void setClosedPeriod(String closedPeriod) {
        this.closedPeriod = closedPeriod;
    }

    public String getIncInterestRange() {
        return incInterestRange;
    }

    public void setIncInterestRange(String incInterestRange) {
        this.incInterestRange = incInterestRange;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }


    /**
     * Null until set; the setter keeps the caller's list itself, so later edits to that list show
     * through getRateVos.
     */
    private ArrayList<CollectiveProjectinfoRateVos> rateVos;

    public int getIsValidX() {
        return isValidX;
    }

    public void setIsValidX(int isValidX) {
        this.isValidX = isValidX;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTransferableStr() {
        return transferableStr;
    }

    public int getItemType_pri() {
        return itemType_pri;
    }

    public CommunityItem getClassItem_pri() {
        return classItem_pri;
    }

    public void setClassItem_pri(CommunityItem classItem_pri) {
        this.classItem_pri = classItem_pri;
    }

    public void setTransferableStr(String transferableStr) {
        this.transferableStr = transferableStr;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private String desc;

    public String getPersonAverageValueCN() {
        return personAverageValueCN;
    }

    public ArrayList<CollectiveProjectinfoRateVos> getRateVos() {
        return rateVos;
    }

    public void setRateVos(ArrayList<CollectiveProjectinfoRateVos> rateVos) {
        this.rateVos = rateVos;
    }

    public void setPersonAverageValueCN(String personAverageValueCN) {
        this.personAverageValueCN = personAverageValueCN;
    }

    /**
     * Changing this after the item is in a list changes what getItemType reports on its next call;
     * nothing here notifies any observer.
     */
    public void setItemType_pri(int itemType_pri) {
        this.itemType_pri = itemType_pri;
    }

    private String personAverageValueCN;

    public String getWanYuanInterestCN() {
        return wanYuanInterestCN;
    }

    public void setWanYuanInterestCN(String wanYuanInterestCN) {
        this.wanYuanInterestCN = wanYuanInterestCN;
    }

    private String wanYuanInterestCN;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBundleNo() {
        return bundleNo;
    }

    public void setBundleNo(int bundleNo) {
        this.bundleNo = bundleNo;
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

    /**
     * Stores the given instance and accepts null; BigDecimal is immutable, so the caller keeping
     * its reference cannot alter this value.
     */
    public void setRemainValue(BigDecimal remainValue) {
        this.remainValue = remainValue;
    }

    public BigDecimal getMinBidAmount() {
        return minBidAmount;
    }

    public void setMinBidAmount(BigDecimal minBidAmount) {
        this.minBidAmount = minBidAmount;
    }

    public BigDecimal getIssuePrice() {
        return issuePrice;
    }

    public void setIssuePrice(BigDecimal issuePrice) {
        this.issuePrice = issuePrice;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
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

    public String getIsAbleInvest() {
        return isAbleInvest;
    }

    public void setIsAbleInvest(String isAbleInvest) {
        this.isAbleInvest = isAbleInvest;
    }

    public String getMinBidAmountCN() {
        return minBidAmountCN;
    }

    public void setMinBidAmountCN(String minBidAmountCN) {
        this.minBidAmountCN = minBidAmountCN;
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

    public String getRemainValueCN() {
        return remainValueCN;
    }

    public void setRemainValueCN(String remainValueCN) {
        this.remainValueCN = remainValueCN;
    }

    public String getEffectiveTimeCN() {
        return effectiveTimeCN;
    }

    public void setEffectiveTimeCN(String effectiveTimeCN) {
        this.effectiveTimeCN = effectiveTimeCN;
    }

    public String getIssuePriceCN() {
        return issuePriceCN;
    }

    public void setIssuePriceCN(String issuePriceCN) {
        this.issuePriceCN = issuePriceCN;
    }

    public String getDurationUnitCN() {
        return durationUnitCN;
    }

    public void setDurationUnitCN(String durationUnitCN) {
        this.durationUnitCN = durationUnitCN;
    }

    /**
     * Interface method from MultiItemEntity; returns the same value as getItemType_pri.
     */
    @Override
    public int getItemType() {
        // Reads the field directly instead of calling getItemType_pri, so overriding one accessor
        // in a subclass does not change the other.
        return itemType_pri;
    }
}
