/*
 * Carries the detail of one claim as a Serializable data holder, where nearly every member is a
 * private field behind a getter and setter that store and return the value unchanged.
 * getResidueValue is the exception: on first read it turns residueValue into a money-formatted
 * BigDecimal through MoneyFormatter and keeps the result in residueValue2, which later reads
 * return. Many amounts and times appear twice, once as a raw BigDecimal, int or long and once as
 * separate String fields, and nothing here keeps the two forms in step. The inner RiskCtrlItem
 * type holds one review entry, and riskCtrlItems keeps a list of them.
 */
package com.obraro.response;

import com.obraro.utils.MoneyFormatter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 债权详情
 */
public class ClaimDetailBean implements Serializable {

    /**
     * Primitive int, like the other flag and code fields in this class, so an unset value reads as
     * 0 rather than null; no code here gives particular values a meaning or checks their range.
     */
    private int canBid;

    private String detailUrl;

    private String claimSn;

    private String id;

    private String title;

    private String titleName;

    private String titleDisName;

    private String yieldRate;

    /**
     * No code here derives minBidAmountF or minBidAmountCN from this value, so each of the three
     * must be set on its own and they can disagree; as a BigDecimal it stays null until set.
     */
    private BigDecimal minBidAmount;

    private BigDecimal payCoupon;

    private BigDecimal payAmount;


    private String minBidAmountF;

    private int expires;

    private int expireUnit;

    /**
     * Follows the same pattern as minBidAmount: stepAmountF and stepAmountCN are separate strings
     * that are never computed from it.
     */
    private BigDecimal stepAmount;

    private String stepAmountF;

    private int isTransferable;

    private int isRepurchasable;

    /**
     * The three isGuaranteedBy fields are independent ints, so more than one can be non-zero at
     * once, and nothing here cross-checks them against guaranteeMethod or guaranteeModeStr.
     */
    private int isGuaranteedByGuarantor;

    private int isGuaranteedByInsuranceCompany;

    private int isGuaranteedByRiskFund;

    private int calcInterestMethod;

    private int repaymentMethod;

    /**
     * Unlike the other amounts, issuePrice is a String, as are issuePriceF and issuePriceCN, so
     * nothing here parses or validates it as a number.
     */
    private String issuePrice;

    private String issuePriceF;

    /**
     * Raw input for getResidueValue, which reads it only while residueValue2 is null; no getter
     * hands it back as stored.
     */
    private BigDecimal residueValue;

    private String residueValueF;

    /**
     * Cache filled by getResidueValue and also writable through setResidueValue2. It is not
     * transient, so it is serialized with the bean, and a copy restored from a stream returns the
     * cached value without formatting again.
     */
    private BigDecimal residueValue2;

    private int investRecords;

    private int guaranteeMethod;

    private int periodsDisplayMethod;

    /**
     * Plain int read together with durationUnit; durationUnitCN is a separate string that nothing
     * here derives from either.
     */
    private int duration;

    private int durationUnit;

    private String durationUnitCN;

    private String issuePriceCN;

    private String residueValueCN;

    private String stepAmountCN;

    private String totalAmountF;

    private String minBidAmountCN;

    /**
     * Read together with repurchaseFreqUnit; both are plain ints that default to 0, and neither is
     * checked here.
     */
    private int reperchaseFreq;

    private int repurchaseFreqUnit;

    /**
     * Boxed Long rather than a primitive, so unlike the int and long fields it stays null when
     * unset.
     */
    private Long guarantorId;

    private String guarantorName;

    private String repaymentMethodCN;

    private int type;

    private int transferFreq;

    private int transferFreqUnit;

    /**
     * An int, so any fractional part must be dropped before it is set.
     */
    private int percent;

    private int isEffective;

    private int claimStatus;

    private int isValidX;

    /**
     * Primitive long, 0 when unset; maturityTimeStr is a separate string that is never computed
     * from it.
     */
    private long maturityTime;

    private String isEnd;

    private String transferProtocolUrl;

    private String activityDesc;

    private String activityUrl;

    /**
     * Declared public, so callers can read or write it directly as well as through
     * getShuhuifangshi and setShuhuifangshi.
     */
    public String shuhuifangshi;

    /**
     * isEnd is a String, not an int like the other is-fields, so callers compare text rather than
     * numbers.
     */
    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public String getTransferProtocolUrl() {
        return transferProtocolUrl;
    }

    public void setTransferProtocolUrl(String transferProtocolUrl) {
        this.transferProtocolUrl = transferProtocolUrl;
    }

    /**
     * Reads a field declared further down; in Java, where a field is declared within the class
     * does not matter to its methods.
     */
    public String getIncInterestValueCN() {
        return incInterestValueCN;
    }

    public String getShuhuifangshi() {
        return shuhuifangshi;
    }

    public void setShuhuifangshi(String shuhuifangshi) {
        this.shuhuifangshi = shuhuifangshi;
    }

    public void setIncInterestValueCN(String incInterestValueCN) {
        this.incInterestValueCN = incInterestValueCN;
    }

    private String incInterestValueCN;

    private String couponType;

    private String effectTimeStr;

    private String bidEndTimeStr;

    private String maturityTimeStr;

    private String exitClaimMethod;

    /**
     * Declared as ArrayList rather than List; the accessors pass the same list object in and out.
     */
    private ArrayList<RiskCtrlItem> riskCtrlItems;

    /**
     * Non-static inner class, so each instance needs an enclosing ClaimDetailBean to be created
     * (outer.new RiskCtrlItem()) and keeps a hidden reference to it; because the outer class is
     * Serializable, serializing an item also writes that enclosing bean.
     */
    public class RiskCtrlItem implements Serializable {

        /**
         * An int, while the enclosing bean's id is a String.
         */
        private int id;

        private String reviewItem;

        private int reviewResult;

        /**
         * reviewTime, reviewTimeStr and createTime are all Strings that this class never parses;
         * reviewTimeStr is set independently of reviewTime.
         */
        private String reviewTime;

        private String reviewTimeStr;

        private String createTime;

        private int infoId;


        public String getReviewTimeStr() {
            return reviewTimeStr;
        }

        public void setReviewTimeStr(String reviewTimeStr) {
            this.reviewTimeStr = reviewTimeStr;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReviewItem() {
            return reviewItem;
        }

        public void setReviewItem(String reviewItem) {
            this.reviewItem = reviewItem;
        }

        public int getReviewResult() {
            return reviewResult;
        }

        public void setReviewResult(int reviewResult) {
            this.reviewResult = reviewResult;
        }

        public String getReviewTime() {
            return reviewTime;
        }

        public void setReviewTime(String reviewTime) {
            this.reviewTime = reviewTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getInfoId() {
            return infoId;
        }

        public void setInfoId(int infoId) {
            this.infoId = infoId;
        }

    }

    private String guaranteeModeStr;

    private String closedPeriod;

    private String transferableStr;

    /**
     * Null until set; nothing here checks that it is at least minBidAmount or that stepAmount fits
     * between the two.
     */
    private BigDecimal maxBidAmount;

    private String description;


    private String repurchasePartyName;

    /**
     * Typed as List, unlike riskCtrlItems; the getter returns the stored list itself, which may be
     * null.
     */
    private List<ClaimsDetailItem> cddList;

    private int transferType;

    private String incInterestRange;

    private int hasInvitationCode;

    /**
     * Primitive long, 0 when unset, and kept apart from effectTimeStr.
     */
    private long effectiveTime;

    /**
     * Returns a field that is declared further down; bidEndTimeStr is kept separately and is not
     * derived from it.
     */
    public long getBidEndTime() {
        return bidEndTime;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setBidEndTime(long bidEndTime) {
        this.bidEndTime = bidEndTime;
    }

    private long bidEndTime;

    private int claimsNo;

    private String yieldRateCN;

    public String getYieldRateCN() {
        return yieldRateCN;
    }

    public void setYieldRateCN(String yieldRateCN) {
        this.yieldRateCN = yieldRateCN;
    }

    public BigDecimal getPayCoupon() {
        return payCoupon;
    }

    public void setPayCoupon(BigDecimal payCoupon) {
        this.payCoupon = payCoupon;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public int getRemainInterestDays() {
        return remainInterestDays;
    }

    public void setRemainInterestDays(int remainInterestDays) {
        this.remainInterestDays = remainInterestDays;
    }

    /**
     * Primitive int, so it reads as 0 both when unset and when set to zero.
     */
    private int remainInterestDays;

    public long getMaturityTime() {
        return maturityTime;
    }

    public void setMaturityTime(long maturityTime) {
        this.maturityTime = maturityTime;
    }

    public int getClaimsNo() {
        return claimsNo;
    }

    public void setClaimsNo(int claimsNo) {
        this.claimsNo = claimsNo;
    }

    public int getIsValidX() {
        return isValidX;
    }

    public void setIsValidX(int isValidX) {
        this.isValidX = isValidX;
    }

    public String getRepaymentMethodCN() {
        return repaymentMethodCN;
    }

    public void setRepaymentMethodCN(String repaymentMethodCN) {
        this.repaymentMethodCN = repaymentMethodCN;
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

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getEffectTimeStr() {
        return effectTimeStr;
    }

    public void setEffectTimeStr(String effectTimeStr) {
        this.effectTimeStr = effectTimeStr;
    }

    public String getBidEndTimeStr() {
        return bidEndTimeStr;
    }

    public void setBidEndTimeStr(String bidEndTimeStr) {
        this.bidEndTimeStr = bidEndTimeStr;
    }

    public String getMaturityTimeStr() {
        return maturityTimeStr;
    }

    public void setMaturityTimeStr(String maturityTimeStr) {
        this.maturityTimeStr = maturityTimeStr;
    }

    public String getExitClaimMethod() {
        return exitClaimMethod;
    }

    public void setExitClaimMethod(String exitClaimMethod) {
        this.exitClaimMethod = exitClaimMethod;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean; may be
     * null if never set.
     */
    public ArrayList<RiskCtrlItem> getRiskCtrlItems() {
        return riskCtrlItems;
    }

    /**
     * Stores the reference passed in without copying, so the caller and the bean share one list.
     */
    public void setRiskCtrlItems(ArrayList<RiskCtrlItem> riskCtrlItems) {
        this.riskCtrlItems = riskCtrlItems;
    }

    public String getGuaranteeModeStr() {
        return guaranteeModeStr;
    }

    public void setGuaranteeModeStr(String guaranteeModeStr) {
        this.guaranteeModeStr = guaranteeModeStr;
    }

    public String getClosedPeriod() {
        return closedPeriod;
    }

    public void setClosedPeriod(String closedPeriod) {
        this.closedPeriod = closedPeriod;
    }

    public String getTransferableStr() {
        return transferableStr;
    }

    public void setTransferableStr(String transferableStr) {
        this.transferableStr = transferableStr;
    }

    public BigDecimal getMaxBidAmount() {
        return maxBidAmount;
    }

    public void setMaxBidAmount(BigDecimal maxBidAmount) {
        this.maxBidAmount = maxBidAmount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRepurchasePartyName() {
        return repurchasePartyName;
    }

    public void setRepurchasePartyName(String repurchasePartyName) {
        this.repurchasePartyName = repurchasePartyName;
    }

    /**
     * Returns the stored list object, null if setCddList was never called.
     */
    public List<ClaimsDetailItem> getCddList() {
        return cddList;
    }

    public void setCddList(List<ClaimsDetailItem> cddList) {
        this.cddList = cddList;
    }

    public int getTransferType() {
        return transferType;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public String getIncInterestRange() {
        return incInterestRange;
    }

    public void setIncInterestRange(String incInterestRange) {
        this.incInterestRange = incInterestRange;
    }

    public int getHasInvitationCode() {
        return hasInvitationCode;
    }

    public void setHasInvitationCode(int hasInvitationCode) {
        this.hasInvitationCode = hasInvitationCode;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYieldRate() {
        return yieldRate;
    }

    public void setYieldRate(String yieldRate) {
        this.yieldRate = yieldRate;
    }

    public BigDecimal getMinBidAmount() {
        return minBidAmount;
    }

    public void setMinBidAmount(BigDecimal minBidAmount) {
        this.minBidAmount = minBidAmount;
    }

    public String getMinBidAmountF() {
        return minBidAmountF;
    }

    public void setMinBidAmountF(String minBidAmountF) {
        this.minBidAmountF = minBidAmountF;
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public int getExpireUnit() {
        return expireUnit;
    }

    public void setExpireUnit(int expireUnit) {
        this.expireUnit = expireUnit;
    }

    public BigDecimal getStepAmount() {
        return stepAmount;
    }

    public void setStepAmount(BigDecimal stepAmount) {
        this.stepAmount = stepAmount;
    }

    public String getStepAmountF() {
        return stepAmountF;
    }

    public void setStepAmountF(String stepAmountF) {
        this.stepAmountF = stepAmountF;
    }

    public int getIsTransferable() {
        return isTransferable;
    }

    public void setIsTransferable(int isTransferable) {
        this.isTransferable = isTransferable;
    }

    public int getIsRepurchasable() {
        return isRepurchasable;
    }

    public void setIsRepurchasable(int isRepurchasable) {
        this.isRepurchasable = isRepurchasable;
    }

    public int getIsGuaranteedByGuarantor() {
        return isGuaranteedByGuarantor;
    }

    public void setIsGuaranteedByGuarantor(int isGuaranteedByGuarantor) {
        this.isGuaranteedByGuarantor = isGuaranteedByGuarantor;
    }

    public int getIsGuaranteedByInsuranceCompany() {
        return isGuaranteedByInsuranceCompany;
    }

    public void setIsGuaranteedByInsuranceCompany(int isGuaranteedByInsuranceCompany) {
        this.isGuaranteedByInsuranceCompany = isGuaranteedByInsuranceCompany;
    }

    public int getIsGuaranteedByRiskFund() {
        return isGuaranteedByRiskFund;
    }

    public void setIsGuaranteedByRiskFund(int isGuaranteedByRiskFund) {
        this.isGuaranteedByRiskFund = isGuaranteedByRiskFund;
    }

    public int getCalcInterestMethod() {
        return calcInterestMethod;
    }

    public void setCalcInterestMethod(int calcInterestMethod) {
        this.calcInterestMethod = calcInterestMethod;
    }

    public int getRepaymentMethod() {
        return repaymentMethod;
    }

    public void setRepaymentMethod(int repaymentMethod) {
        this.repaymentMethod = repaymentMethod;
    }

    public String getIssuePrice() {
        return issuePrice;
    }

    public void setIssuePrice(String issuePrice) {
        this.issuePrice = issuePrice;
    }

    public String getIssuePriceF() {
        return issuePriceF;
    }

    public void setIssuePriceF(String issuePriceF) {
        this.issuePriceF = issuePriceF;
    }

    // Formats residueValue once and caches the result in residueValue2
    public BigDecimal getResidueValue() {
        // The cache is checked before residueValue, so once a value is cached, later
        // setResidueValue calls do not change the result; only setResidueValue2(null) makes the
        // next read format residueValue again.
        if (residueValue2 != null) {
            return residueValue2;
        } else if (residueValue == null) {
            // Nothing is cached on this path, so a later setResidueValue followed by a read will
            // still be formatted.
            return null;
        } else {
            // Returns null if residueValue was never set. The value goes through
            // double, so digits beyond double precision are lost before formatting. new
            // BigDecimal(String) throws NumberFormatException if the formatted text is not a plain
            // number.
            residueValue2 = new BigDecimal(MoneyFormatter.format(residueValue.doubleValue()));
            // Example: a residueValue of 0.12345678901234567890 is read as the double
            // 0.12345678901234568 before MoneyFormatter sees it, and the BigDecimal built from the
            // returned text becomes both this result and the cached value.
            return residueValue2;
        }
    }

    /**
     * Does not clear residueValue2, so after the first getResidueValue the new value is not
     * reflected until the cache is reset through setResidueValue2(null).
     */
    public void setResidueValue(BigDecimal residueValue) {
        this.residueValue = residueValue;
    }

    /**
     * Independent of getResidueValue and its cache; this string is whatever was last set.
     */
    public String getResidueValueF() {
        return residueValueF;
    }

    public void setResidueValueF(String residueValueF) {
        this.residueValueF = residueValueF;
    }

    public int getInvestRecords() {
        return investRecords;
    }

    public void setInvestRecords(int investRecords) {
        this.investRecords = investRecords;
    }

    public int getGuaranteeMethod() {
        return guaranteeMethod;
    }

    public void setGuaranteeMethod(int guaranteeMethod) {
        this.guaranteeMethod = guaranteeMethod;
    }

    public int getPeriodsDisplayMethod() {
        return periodsDisplayMethod;
    }

    public void setPeriodsDisplayMethod(int periodsDisplayMethod) {
        this.periodsDisplayMethod = periodsDisplayMethod;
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

    public int getReperchaseFreq() {
        return reperchaseFreq;
    }

    public void setReperchaseFreq(int reperchaseFreq) {
        this.reperchaseFreq = reperchaseFreq;
    }

    public int getRepurchaseFreqUnit() {
        return repurchaseFreqUnit;
    }

    public void setRepurchaseFreqUnit(int repurchaseFreqUnit) {
        this.repurchaseFreqUnit = repurchaseFreqUnit;
    }

    /**
     * May return null, so unboxing the result into a long throws NullPointerException when no id
     * was set.
     */
    public Long getGuarantorId() {
        return guarantorId;
    }

    public void setGuarantorId(Long guarantorId) {
        this.guarantorId = guarantorId;
    }

    public String getGuarantorName() {
        return guarantorName;
    }

    public void setGuarantorName(String guarantorName) {
        this.guarantorName = guarantorName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTransferFreq() {
        return transferFreq;
    }

    public void setTransferFreq(int transferFreq) {
        this.transferFreq = transferFreq;
    }

    public int getTransferFreqUnit() {
        return transferFreqUnit;
    }

    public void setTransferFreqUnit(int transferFreqUnit) {
        this.transferFreqUnit = transferFreqUnit;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(int isEffective) {
        this.isEffective = isEffective;
    }

    public int getClaimStatus() {
        return claimStatus;
    }

    public void setClaimStatus(int claimStatus) {
        this.claimStatus = claimStatus;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getCanBid() {
        return canBid;
    }

    public void setCanBid(int canBid) {
        this.canBid = canBid;
    }

    /**
     * Kept as a BigDecimal rather than an int; null when unset.
     */
    public BigDecimal getTotalPersons() {
        return totalPersons;
    }

    public void setTotalPersons(BigDecimal totalPersons) {
        this.totalPersons = totalPersons;
    }

    private BigDecimal totalPersons;

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }


    /**
     * No code here derives totalAmountF from this value; the two are set separately.
     */
    private BigDecimal totalAmount;

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    /**
     * Null until getResidueValue first formats a value or setResidueValue2 is called.
     */
    public BigDecimal getResidueValue2() {
        return residueValue2;
    }

    /**
     * A non-null value makes getResidueValue return it whatever residueValue holds, and null makes
     * the next getResidueValue format residueValue again.
     */
    public void setResidueValue2(BigDecimal residueValue2) {
        this.residueValue2 = residueValue2;
    }


    public String getMinBidAmountCN() {
        return minBidAmountCN;
    }

    public void setMinBidAmountCN(String minBidAmountCN) {
        this.minBidAmountCN = minBidAmountCN;
    }

    public String getTotalAmountF() {
        return totalAmountF;
    }

    public void setTotalAmountF(String totalAmountF) {
        this.totalAmountF = totalAmountF;
    }

    public String getStepAmountCN() {
        return stepAmountCN;
    }

    public void setStepAmountCN(String stepAmountCN) {
        this.stepAmountCN = stepAmountCN;
    }

    public String getIssuePriceCN() {
        return issuePriceCN;
    }

    public void setIssuePriceCN(String issuePriceCN) {
        this.issuePriceCN = issuePriceCN;
    }

    public String getResidueValueCN() {
        return residueValueCN;
    }

    public void setResidueValueCN(String residueValueCN) {
        this.residueValueCN = residueValueCN;
    }

    public String getDurationUnitCN() {
        return durationUnitCN;
    }

    public void setDurationUnitCN(String durationUnitCN) {
        this.durationUnitCN = durationUnitCN;
    }


}
