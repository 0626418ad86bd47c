/*
 * Models one product row for a listing, extending BaseItem with rate, amount, duration, status,
 * guarantee and display fields. The empty constructor leaves everything at defaults for setters to
 * fill. Two other constructors build an item from a ProductFloorItem (type_pri 1) or from an
 * ExperienceFundBean.ExperienceFundTyb (type_pri 3), copying values into the same fields so both
 * kinds share one shape. dealYealRate and dealSoldValue must be called after yieldRateCN or
 * issuePriceCN is set to fill the split display strings; until then those parts stay null.
 */
package com.obraro.response;

import com.obraro.utils.StringUtils;

public class ProductsItem extends BaseItem {
	private String asMobileLogoUrl;
	private int assetSourceId;

	private double residueValue; // 剩余数量
	private long effectiveTime;
	private long sysDate;
	private boolean isYuji;
	private String claimSn;
	private int index_pri;
	private int bidPercentage;
	private int duration;
	private int durationUnit;
	private String durationUnitCN;

	private int claimStatus;
	private String claimsNo;
	private String titleDisName; // 名称
	private String titleName;
	private String title;
	private String availalbeAmountCN;
	/**
	 * Kind of row: 0 from the no-argument constructor, 1 for a floor product, 3 for the tyb item;
	 * no value 2 is set anywhere in this class.
	 */
	private int type_pri = 0;
	private String titleDes_pri;
	private boolean isEmpty_pri;
	private String isEnd;

	public void setIsEnd(String isEnd) {
		this.isEnd = isEnd;
	}

	private String productCode_pri;

	public String getIsEnd() {
		return isEnd;
	}

	private String incInterestValueCN;

	public String getIsBundle() {
		return isBundle;
	}

	public void setIsBundle(String isBundle) {
		this.isBundle = isBundle;
	}

	private String isBundle;

	public int getIndex_pri() {
		return index_pri;
	}

	public void setIndex_pri(int index_pri) {
		this.index_pri = index_pri;
	}

	/**
	 * prehotExpireTimeCN_pri and prehotExpireTimeCN are two independent fields; setting one leaves
	 * the other unchanged.
	 */
	public String getPrehotExpireTimeCN_pri() {
		return prehotExpireTimeCN_pri;
	}

	public void setPrehotExpireTimeCN_pri(String prehotExpireTimeCN_pri) {
		this.prehotExpireTimeCN_pri = prehotExpireTimeCN_pri;
	}

	private String prehotExpireTimeCN_pri;

	public String getPrehotExpireTimeCN() {
		return prehotExpireTimeCN;
	}

	public void setPrehotExpireTimeCN(String prehotExpireTimeCN) {
		this.prehotExpireTimeCN = prehotExpireTimeCN;
	}

	private String prehotExpireTimeCN;

	public boolean isEmpty_pri() {
		return isEmpty_pri;
	}

	public void setEmpty_pri(boolean isEmpty_pri) {
		this.isEmpty_pri = isEmpty_pri;
	}

	public String getIssuePriceCN() {
		return issuePriceCN;
	}

	public void setIssuePriceCN(String issuePriceCN) {
		this.issuePriceCN = issuePriceCN;
	}

	/**
	 * Input to dealSoldValue. Neither copying constructor sets it, so calling dealSoldValue on
	 * such an item without setIssuePriceCN yields "0" and ".00".
	 */
	private String issuePriceCN;
	private String incInterestStr;

	public String getIncInterestStr() {
		return incInterestStr;
	}

	public void setIncInterestStr(String incInterestStr) {
		this.incInterestStr = incInterestStr;
	}

	/**
	 * Filled only by dealSoldValue or by their own setters; null before either runs.
	 */
	private String soldValue_big_pri;
	private String soldValue_small_pri;

	public String getSoldValue_big_pri() {
		return soldValue_big_pri;
	}

	public void setSoldValue_big_pri(String soldValue_big_pri) {
		this.soldValue_big_pri = soldValue_big_pri;
	}

	public String getSoldValue_small_pri() {
		return soldValue_small_pri;
	}

	public void setSoldValue_small_pri(String soldValue_small_pri) {
		this.soldValue_small_pri = soldValue_small_pri;
	}

	public String getSoldValueCN() {
		return soldValueCN;
	}

	public void setSoldValueCN(String soldValueCN) {
		this.soldValueCN = soldValueCN;
	}

	public String getDurationUnitCN() {
		return durationUnitCN;
	}

	public void setDurationUnitCN(String durationUnitCN) {
		this.durationUnitCN = durationUnitCN;
	}

	private String soldValueCN;

	public String getDisName() {
		return disName;
	}

	public void setDisName(String disName) {
		this.disName = disName;
	}

	private String disName;

	/**
	 * Filled only by dealYealRate or by their own setters; changing yieldRateCN afterwards does
	 * not refresh them until dealYealRate runs again.
	 */
	private String yearRate_big_pri;
	private String yearRate_small_pri;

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

	public String getClaimsDesc() {
		return claimsDesc;
	}

	public void setClaimsDesc(String claimsDesc) {
		this.claimsDesc = claimsDesc;
	}

	private String claimsDesc;

	public ProductsItem() {

	}

	/**
	 * Maps a floor product onto this row. The floor item's duration and unit go into expires and
	 * expireUnit, not into the duration and durationUnit fields, which stay 0. claimsNo and
	 * yieldRate become strings by concatenating with an empty string, so a null reference from
	 * either getter becomes the text "null".
	 */
	public ProductsItem(ProductFloorItem productFloorItem, String titleDes) {
		this.id = productFloorItem.getProductId();
		this.claimsNo = productFloorItem.getClaimsNo() + "";
		this.yieldRate = productFloorItem.getYieldRate() + "";
		this.yieldRateCN = productFloorItem.getYieldRateCN();
		this.expires = productFloorItem.getDuration();
		this.expireUnit = productFloorItem.getDurationUnit();
		this.titleDisName = productFloorItem.getProductName();
		this.availalbeAmountCN = productFloorItem.getAvailableAmountCN();
		this.claimStatus = productFloorItem.getClaimStatus();
		this.productCode_pri = productFloorItem.getProductCode();
		this.incInterestValueCN = productFloorItem.getIncInterestValueCN();
		// Status is derived from claimStatus: 0 gives 5 and any other value gives 10, so
		// claimStatus 2 leads to status 10. The raw claimStatus is kept as well.
		if (productFloorItem.getClaimStatus() == 0) {
			this.status = 5;
		} else {
			this.status = 10;
		}
		this.isBundle = productFloorItem.getIsBundle();
		this.type_pri = 1;
		this.titleDes_pri = titleDes;

	}

	/**
	 * Maps an experience fund item onto the same fields. Its calculation-method text fills
	 * availalbeAmountCN, the slot the floor constructor fills with the available amount.
	 * expireUnit is fixed at 1 and productCode_pri at "tyb". claimStatus 0 with status 5 matches
	 * the rule the floor constructor applies for claimStatus 0. isBundle, claimsNo and
	 * incInterestValueCN stay null.
	 */
	public ProductsItem(ExperienceFundBean.ExperienceFundTyb item, String titleDes) {
		this.id = item.getId() + "";
		this.availalbeAmountCN=item.getCalcInterestMethodStr();
		this.yieldRate = item.getYieldRate()+"";
		this.yieldRateCN = item.getYieldRateStr();
		this.expires = item.getDuration();
		this.expireUnit = 1;
		this.titleDisName = item.getName();
		this.claimStatus = 0;
		this.productCode_pri = "tyb";
		this.status =5;
		
		this.type_pri = 3;
		this.titleDes_pri = titleDes;

	}

	/**
	 * Display flags default to false; nothing in this class changes them except their setters.
	 */
	private boolean showBottom_pri;

	public boolean isShowBottom_pri() {
		return showBottom_pri;
	}

	public void setShowBottom_pri(boolean isShowBottom_pri) {
		this.showBottom_pri = isShowBottom_pri;
	}

	public boolean isShowTitle_pri() {
		return showTitle_pri;
	}

	public void setShowTitle_pri(boolean isShowTitle_pri) {
		this.showTitle_pri = isShowTitle_pri;
	}

	private boolean showTitle_pri = false;

	/**
	 * This splits yieldRateCN at the first dot into an integer part and a fraction part that keeps
	 * the dot. For example, "8.50" gives "8" and ".50". Input with no dot, such as "8", gives "8"
	 * and ".00"; empty input falls back to "0" and ".00". Anything after a second dot is dropped.
	 */
	public void dealYealRate() {
		if (!StringUtils.isEmpty(yieldRateCN)) {
			// split drops trailing empty strings, so "8." yields just ["8"] and falls to the else
			// branch, while ".5" yields ["", "5"], giving an empty integer part and ".5".
			String[] yealRates = yieldRateCN.split("\\.");
			if (yealRates != null && yealRates.length > 1) {
				yearRate_big_pri = yealRates[0];
				yearRate_small_pri = "." + yealRates[1];
			} else {
				// The empty array case arises when the text is only dots, such as "..", which
				// splits into nothing; "0" is then used.
				yearRate_big_pri = yealRates.length > 0 ? yealRates[0] : "0";
				yearRate_small_pri = ".00";
			}
		} else {
			yearRate_big_pri = "0";
			yearRate_small_pri = ".00";
		}

	}

	/**
	 * This splits issuePriceCN the same way dealYealRate splits the rate. For example, "100.00"
	 * gives "100" and ".00". Input with no dot, such as "100", gives "100" and ".00"; empty input
	 * gives "0" and ".00".
	 */
	public void dealSoldValue() {
		if (!StringUtils.isEmpty(issuePriceCN)) {
			// Same split rules as for the rate: "100." gives "100" and ".00", and a string of only
			// dots gives "0" and ".00".
			String[] soldValues = issuePriceCN.split("\\.");
			if (soldValues != null && soldValues.length > 1) {
				soldValue_big_pri = soldValues[0];
				soldValue_small_pri = "." + soldValues[1];
			} else {
				soldValue_big_pri = soldValues.length > 0 ? soldValues[0] : "0";
				soldValue_small_pri = ".00";
			}
		} else {
			soldValue_big_pri = "0";
			soldValue_small_pri = ".00";
		}

	}

	public String getIncInterestValueCN() {
		return incInterestValueCN;
	}

	public void setIncInterestValueCN(String incInterestValueCN) {
		this.incInterestValueCN = incInterestValueCN;
	}

	private int couponType;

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

	private int isTop;

	public String getTitleDes_pri() {
		return titleDes_pri;
	}

	public void setTitleDes_pri(String titleDes_pri) {
		this.titleDes_pri = titleDes_pri;
	}

	public String getProductCode_pri() {
		return productCode_pri;
	}

	public void setProductCode_pri(String productCode_pri) {
		this.productCode_pri = productCode_pri;
	}

	public String getAvailalbeAmountCN() {
		return availalbeAmountCN;
	}

	public void setAvailalbeAmountCN(String availalbeAmountCN) {
		this.availalbeAmountCN = availalbeAmountCN;
	}

	private String incInterestRange;

	public String getIncInterestRange() {
		return incInterestRange;
	}

	public void setIncInterestRange(String incInterestRange) {
		this.incInterestRange = incInterestRange;
	}

	private int hasInvitationCode;

	public int getHasInvitationCode() {
		return hasInvitationCode;
	}

	public void setHasInvitationCode(int hasInvitationCode) {
		this.hasInvitationCode = hasInvitationCode;
	}

	/**
	 * This class's own private field, set by the copying constructors (5 or 10 for floor items, 5
	 * for tyb) or by setStatus.
	 */
	private int status;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getBidPercentage() {
		return bidPercentage;
	}

	public void setBidPercentage(int bidPercentage) {
		this.bidPercentage = bidPercentage;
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

	public String getAsMobileLogoUrl() {
		return asMobileLogoUrl;
	}

	public void setAsMobileLogoUrl(String asMobileLogoUrl) {
		this.asMobileLogoUrl = asMobileLogoUrl;
	}

	public int getClaimStatus() {
		return claimStatus;
	}

	public void setClaimStatus(int claimStatus) {
		this.claimStatus = claimStatus;
	}

	public int getAssetSourceId() {
		return assetSourceId;
	}

	public void setAssetSourceId(int assetSourceId) {
		this.assetSourceId = assetSourceId;
	}

	public String getTitleDisName() {
		return titleDisName;
	}

	public void setTitleDisName(String titleDisName) {
		this.titleDisName = titleDisName;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	/**
	 * setIsYuji and setYuji both write the same isYuji field, which isYuji() reads.
	 */
	public void setIsYuji(boolean isYuji) {
		this.isYuji = isYuji;
	}

	public int getIsValidX() {
		return isValidX;
	}

	public void setIsValidX(int isValidX) {
		this.isValidX = isValidX;
	}

	private int isValidX;

	/**
	 * Holds the product id as text; the tyb constructor converts its source id by concatenating
	 * with an empty string.
	 */
	private String id;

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

	private String yieldRate;

	public String getYieldRate() {
		return yieldRate;
	}

	public void setYieldRate(String yieldRate) {
		this.yieldRate = yieldRate;
	}

	private String minBidAmount;

	public String getMinBidAmount() {
		return minBidAmount;
	}

	public void setMinBidAmount(String minBidAmount) {
		this.minBidAmount = minBidAmount;
	}

	/**
	 * expires and expireUnit carry the term from both copying constructors; duration and
	 * durationUnit are separate and only set through their setters.
	 */
	private int expires;

	public int getExpires() {
		return expires;
	}

	public void setExpires(int expires) {
		this.expires = expires;
	}

	private int expireUnit;

	public int getExpireUnit() {
		return expireUnit;
	}

	public void setExpireUnit(int expireUnit) {
		this.expireUnit = expireUnit;
	}

	/**
	 * This type is separate from type_pri: getType and getType_pri read different fields.
	 */
	private int type;
	private String description;
	private int percent;
	private int isGuaranteedByRiskFund;
	private int isGuarantable;
	private int isGuaranteedByGuarantor;

	private int guaranteeMethod;

	public int getGuaranteeMethod() {
		return guaranteeMethod;
	}

	public void setGuaranteeMethod(int guaranteeMethod) {
		this.guaranteeMethod = guaranteeMethod;
	}

	private int isNewComerTag;

	/**
	 * Input to dealYealRate, copied from the source item by both copying constructors.
	 */
	private String yieldRateCN;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public int getIsGuaranteedByRiskFund() {
		return isGuaranteedByRiskFund;
	}

	public void setIsGuaranteedByRiskFund(int isGuaranteedByRiskFund) {
		this.isGuaranteedByRiskFund = isGuaranteedByRiskFund;
	}

	public int getIsGuarantable() {
		return isGuarantable;
	}

	public void setIsGuarantable(int isGuarantable) {
		this.isGuarantable = isGuarantable;
	}

	public long getEffectiveTime() {
		return effectiveTime;
	}

	public void setEffectiveTime(long effectiveTime) {
		this.effectiveTime = effectiveTime;
	}

	public long getSysDate() {
		return sysDate;
	}

	public void setSysDate(long sysDate) {
		this.sysDate = sysDate;
	}

	public boolean isYuji() {
		return isYuji;
	}

	public void setYuji(boolean isYuji) {
		this.isYuji = isYuji;
	}

	public int getIsGuaranteedByGuarantor() {
		return isGuaranteedByGuarantor;
	}

	public void setIsGuaranteedByGuarantor(int isGuaranteedByGuarantor) {
		this.isGuaranteedByGuarantor = isGuaranteedByGuarantor;
	}

	public double getResidueValue() {
		return residueValue;
	}

	public void setResidueValue(double residueValue) {
		this.residueValue = residueValue;
	}

	public int getIsNewComerTag() {
		return isNewComerTag;
	}

	public void setIsNewComerTag(int isNewComerTag) {
		this.isNewComerTag = isNewComerTag;
	}

	public String getClaimsNo() {
		return claimsNo;
	}

	public void setClaimsNo(String claimsNo) {
		this.claimsNo = claimsNo;
	}

	private String activityUrl;

	public String getActivityUrl() {
		return activityUrl;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public String getActivityDesc() {
		return activityDesc;
	}

	public void setActivityDesc(String activityDesc) {
		this.activityDesc = activityDesc;
	}

	private String activityDesc;

	public String getYieldRateCN() {
		return yieldRateCN;
	}

	public void setYieldRateCN(String yieldRateCN) {
		this.yieldRateCN = yieldRateCN;
	}

	/**
	 * Returns the row kind described at the field: 0, 1 or 3 unless a caller has set another
	 * value.
	 */
	public int getType_pri() {
		return type_pri;
	}

	public void setType_pri(int type) {
		this.type_pri = type;
	}

}
