/*
 * Holds one product entry as mostly String fields, each set and read through its own plain getter
 * and setter, plus four int fields (couponType, isTop, index_pri, expireUnit) that read 0 when
 * never set. The one piece of logic is dealYealRate, which splits yieldRateCN at its dots into
 * yearRate_big_pri and yearRate_small_pri. Those two fields stay null until dealYealRate runs or
 * their setters are called. Call dealYealRate after yieldRateCN is set, and call it again after
 * any later change, because setYieldRateCN does not recompute them. Calling either setter
 * afterwards overwrites the split value until the next dealYealRate call.
 */
package com.obraro.response.zq;

import com.obraro.response.BaseItem;
import com.obraro.utils.StringUtils;

/**
 * Each field is private and is reached only through its accessors. dealYealRate is the only method
 * that derives one field from another.
 */
public class HomeProductsItem extends BaseItem{

    private String id;
    private String isGuarantable;
    private String isBundle;
    private String mobileLogoAttachId;
    private String type;
    private String title;
    private String description;
    private String expires;
    /**
     * yieldRate and yieldRateCN are stored separately, and only yieldRateCN is read by
     * dealYealRate.
     */
    private String yieldRate;
    private String activityDesc;
    private String activityUrl;
    /**
     * This is the input to dealYealRate, for example "8.50". Setting it later does not update
     * yearRate_big_pri or yearRate_small_pri.
     */
    private String yieldRateCN;
    private String minBidAmount;
    private String minBidAmountF;
    private String minBidAmountCN;
    private String maxBidAmount;
    private String maxBidAmountCN;
    private String residueValue;
    private String status;
    private String bidExpireTime;
    private String sysDate;
    private String isValidX;
    private String isNewComerTag;
    private String isGuaranteedByRiskFund;
    private String isGuaranteedByGuarantor;
    private String effectiveTime;
    private String hasInvitationCode;
    private String prehotExpireTimeCN;
    private String prehotExpireTimeCN_pri;
    private String guaranteeMethod;
    private String transferType;
    private String titleName;
    private String titleDisName;
    private String claimsNo;
    private String claimStatus;
    private String asMobileLogoUrl;
    private String isEnd;
    private String percent;
    private String availalbeAmountCN;
    private String titleDistrictType;
    private String isCoupon;
    /**
     * couponType and isTop are primitives, so they read 0 when never set, unlike the String
     * fields, which read null.
     */
    private int couponType;
    private int isTop;
    /**
     * claimMaxYieldRate pairs with claimMinYieldRate, which is declared further down. Both are
     * plain Strings, and nothing here checks that the minimum is not above the maximum.
     */
    private String claimMaxYieldRate;
    /**
     * 债权描述
     */
    private String claimsDesc;

    /**
     * 加息范围
     */
    private String incInterestRange;

    /**
     * 加息利率(用于展示)
     */
    private String incInterestValueCN;
    /**
     * Holds the text before the first dot of yieldRateCN, for example "8" from "8.50", or "0" when
     * yieldRateCN is empty. It is null until dealYealRate or the setter runs.
     */
    private String yearRate_big_pri;
    /**
     * Holds the second part of yieldRateCN with the dot put back in front, for example ".50" from
     * "8.50". The fallback ".00" is used when there is no second part.
     */
    private String yearRate_small_pri;
    private String assetSourceId;//来源渠道id

    /**
     * An int that reads 0 unless setIndex_pri is called. Nothing else in this class reads or
     * writes it.
     */
    private int index_pri;
    private String claimSn; //编号


    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    /**
     * Fills both display fields in every branch, so after one call neither of them is null. "8.50"
     * gives "8" and ".50", "8" gives "8" and ".00", and an empty yieldRateCN gives "0" and ".00".
     */
    public void dealYealRate() {
        // The empty test is delegated to the project's StringUtils.isEmpty. Whatever it reports as
        // empty goes to the "0" and ".00" defaults below.
        if (!StringUtils.isEmpty(yieldRateCN)) {
            // split takes a regular expression, so the dot is escaped. An unescaped "." would
            // match every character: "8.50".split(".") yields only empty strings, split drops
            // trailing empty strings, the array ends up empty, and the result would fall back to
            // "0".
            String[] ss = yieldRateCN.split("\\.");

            // split never returns null, so only the length test matters. A value with no dot, such
            // as "8", gives one part, which is kept as the integer with ".00" as the fraction.
            // With several dots, such as "1.2.3", only the first two parts are used.
            if (ss != null && ss.length > 1) {
                // A leading empty part is kept, so ".5" gives an empty integer part "" and ".5" as
                // the fraction.
                yearRate_big_pri = ss[0];
                yearRate_small_pri = "." + ss[1];
            } else {
                // An empty array occurs when yieldRateCN is "." or consists only of dots, because
                // split drops trailing empty strings. In that case the integer part falls back to
                // "0".
                yearRate_big_pri = ss.length > 0 ? ss[0] : "0";
                // The fraction is a fixed default here and is not taken from the input, so "8."
                // also ends up as "8" and ".00".
                yearRate_small_pri = ".00";
            }
        } else {
            // Same result as the no-parts case, so the display fields hold the same defaults
            // whether the rate is missing or unusable.
            yearRate_big_pri = "0";
            yearRate_small_pri = ".00";
        }
    }

    public String getIsBundle() {
        return isBundle;
    }

    public void setIsBundle(String isBundle) {
        this.isBundle = isBundle;
    }

    public int getIndex_pri() {
        return index_pri;
    }

    public void setIndex_pri(int index_pri) {
        this.index_pri = index_pri;
    }

    public String getPrehotExpireTimeCN() {
        return prehotExpireTimeCN;
    }

    public void setPrehotExpireTimeCN(String prehotExpireTimeCN) {
        this.prehotExpireTimeCN = prehotExpireTimeCN;
    }

    public String getPrehotExpireTimeCN_pri() {
        return prehotExpireTimeCN_pri;
    }

    public void setPrehotExpireTimeCN_pri(String prehotExpireTimeCN_pri) {
        this.prehotExpireTimeCN_pri = prehotExpireTimeCN_pri;
    }

    public String getYearRate_big_pri() {
        return yearRate_big_pri;
    }

    /**
     * Overrides what dealYealRate computed. A later dealYealRate call overwrites this value again.
     */
    public void setYearRate_big_pri(String yearRate_big_pri) {
        this.yearRate_big_pri = yearRate_big_pri;
    }

    public String getYearRate_small_pri() {
        return yearRate_small_pri;
    }

    /**
     * Like setYearRate_big_pri, this value lasts only until the next dealYealRate call.
     */
    public void setYearRate_small_pri(String yearRate_small_pri) {
        this.yearRate_small_pri = yearRate_small_pri;
    }

    public String getIncInterestValueCN() {
        return incInterestValueCN;
    }

    public void setIncInterestValueCN(String incInterestValueCN) {
        this.incInterestValueCN = incInterestValueCN;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getClaimsDesc() {
        return claimsDesc;
    }

    public void setClaimsDesc(String claimsDesc) {
        this.claimsDesc = claimsDesc;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    /**
     * These fields are declared partway through the class, which Java allows. Their position has
     * no effect on initialisation order here, because none of them has an initialiser.
     */
    private String claimMinYieldRate;
    /**
     * An int that reads 0 when never set.
     */
    private int expireUnit;
    private String claimMinDays;


    public String getClaimMinYieldRate() {
        return claimMinYieldRate;
    }

    public void setClaimMinYieldRate(String claimMinYieldRate) {
        this.claimMinYieldRate = claimMinYieldRate;
    }

    public int getExpireUnit() {
        return expireUnit;
    }

    public void setExpireUnit(int expireUnit) {
        this.expireUnit = expireUnit;
    }

    public String getClaimMinDays() {
        return claimMinDays;
    }

    public void setClaimMinDays(String claimMinDays) {
        this.claimMinDays = claimMinDays;
    }

    public String getAvailalbeAmountCN() {
        return availalbeAmountCN;
    }

    public void setAvailalbeAmountCN(String availalbeAmountCN) {
        this.availalbeAmountCN = availalbeAmountCN;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsGuarantable() {
        return isGuarantable;
    }

    public void setIsGuarantable(String isGuarantable) {
        this.isGuarantable = isGuarantable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMobileLogoAttachId() {
        return mobileLogoAttachId;
    }

    public void setMobileLogoAttachId(String mobileLogoAttachId) {
        this.mobileLogoAttachId = mobileLogoAttachId;
    }

    public String getIsNewComerTag() {
        return isNewComerTag;
    }

    public void setIsNewComerTag(String isNewComerTag) {
        this.isNewComerTag = isNewComerTag;
    }

    public String getSysDate() {
        return sysDate;
    }

    public void setSysDate(String sysDate) {
        this.sysDate = sysDate;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getMinBidAmountF() {
        return minBidAmountF;
    }

    public void setMinBidAmountF(String minBidAmountF) {
        this.minBidAmountF = minBidAmountF;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBidExpireTime() {
        return bidExpireTime;
    }

    public void setBidExpireTime(String bidExpireTime) {
        this.bidExpireTime = bidExpireTime;
    }

    public String getClaimMaxYieldRate() {
        return claimMaxYieldRate;
    }

    public void setClaimMaxYieldRate(String claimMaxYieldRate) {
        this.claimMaxYieldRate = claimMaxYieldRate;
    }

    public String getResidueValue() {
        return residueValue;
    }

    public void setResidueValue(String residueValue) {
        this.residueValue = residueValue;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getTitleDistrictType() {
        return titleDistrictType;
    }

    public void setTitleDistrictType(String titleDistrictType) {
        this.titleDistrictType = titleDistrictType;
    }

    public String getMaxBidAmountCN() {
        return maxBidAmountCN;
    }

    public void setMaxBidAmountCN(String maxBidAmountCN) {
        this.maxBidAmountCN = maxBidAmountCN;
    }

    public String getAsMobileLogoUrl() {
        return asMobileLogoUrl;
    }

    public void setAsMobileLogoUrl(String asMobileLogoUrl) {
        this.asMobileLogoUrl = asMobileLogoUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getGuaranteeMethod() {
        return guaranteeMethod;
    }

    public void setGuaranteeMethod(String guaranteeMethod) {
        this.guaranteeMethod = guaranteeMethod;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getClaimStatus() {
        return claimStatus;
    }

    public void setClaimStatus(String claimStatus) {
        this.claimStatus = claimStatus;
    }

    public String getClaimsNo() {
        return claimsNo;
    }

    public void setClaimsNo(String claimsNo) {
        this.claimsNo = claimsNo;
    }

    public String getYieldRateCN() {
        return yieldRateCN;
    }

    /**
     * Only stores the text. dealYealRate must be called afterwards to refresh yearRate_big_pri and
     * yearRate_small_pri.
     */
    public void setYieldRateCN(String yieldRateCN) {
        this.yieldRateCN = yieldRateCN;
    }

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    /**
     * Declared after its accessors, which is legal because field order does not matter for
     * instance fields without initialisers.
     */
    private String nameId;

    public String getIncInterestRange() {
        return incInterestRange;
    }

    public void setIncInterestRange(String incInterestRange) {
        this.incInterestRange = incInterestRange;
    }

    public String getIsValidX() {
        return isValidX;
    }

    public void setIsValidX(String isValidX) {
        this.isValidX = isValidX;
    }

    public String getIsGuaranteedByRiskFund() {
        return isGuaranteedByRiskFund;
    }

    public void setIsGuaranteedByRiskFund(String isGuaranteedByRiskFund) {
        this.isGuaranteedByRiskFund = isGuaranteedByRiskFund;
    }

    public String getYieldRate() {
        return yieldRate;
    }

    public void setYieldRate(String yieldRate) {
        this.yieldRate = yieldRate;
    }

    public String getIsGuaranteedByGuarantor() {
        return isGuaranteedByGuarantor;
    }

    public void setIsGuaranteedByGuarantor(String isGuaranteedByGuarantor) {
        this.isGuaranteedByGuarantor = isGuaranteedByGuarantor;
    }

    public String getMaxBidAmount() {
        return maxBidAmount;
    }

    public void setMaxBidAmount(String maxBidAmount) {
        this.maxBidAmount = maxBidAmount;
    }

    public String getHasInvitationCode() {
        return hasInvitationCode;
    }

    public void setHasInvitationCode(String hasInvitationCode) {
        this.hasInvitationCode = hasInvitationCode;
    }

    public String getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(String isCoupon) {
        this.isCoupon = isCoupon;
    }

    public String getTitleDisName() {
        return titleDisName;
    }

    public void setTitleDisName(String titleDisName) {
        this.titleDisName = titleDisName;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getMinBidAmount() {
        return minBidAmount;
    }

    public void setMinBidAmount(String minBidAmount) {
        this.minBidAmount = minBidAmount;
    }

    public String getClaimSn() {
        return claimSn;
    }

    public void setClaimSn(String claimSn) {
        this.claimSn = claimSn;
    }

    public String getAssetSourceId() {
        return assetSourceId;
    }

    public void setAssetSourceId(String assetSourceId) {
        this.assetSourceId = assetSourceId;
    }

    public String getMinBidAmountCN() {
        return minBidAmountCN;
    }

    public void setMinBidAmountCN(String minBidAmountCN) {
        this.minBidAmountCN = minBidAmountCN;
    }

}
