/*
 * Flat record for one product tile on a floor. Floor fields (floorName, floorType, iconUrl,
 * description) and product fields share one object, and many have setters so the client can build
 * or edit items. Status values come in mixed types: isBundle and isEnd are Strings while
 * claimStatus is an int, so each check must match its field's type. Fields ending in CN are
 * display text rather than numbers.
 */
package com.obraro.response;

/**
 * A product of a home/products floor (newbie, recommended, bundle ...). prehotExpireTimeCN is the
 * pre-sale countdown text; prehotExpireTimeCN_pri is the client's copy of it that the countdown
 * updates.
 */
public class ProductFloorItem {
    /**
     * id and productId are held apart and can differ, so a look-up has to pick the one it means.
     */
    private String id;
    private String floorName;
    private int floorType;
    private String iconUrl;
    private String description;
    private String productId;
    private String productName;
    private String productCode;
    private int productType;
    private String claimsNo;
    /**
     * isBundle and isEnd are Strings, not booleans, so tests compare text, and calling equals on
     * one that is still null throws NullPointerException.
     */
    private String isBundle;
    private int claimStatus;
    private String isEnd;
    /**
     * yieldRate is the raw rate and yieldRateCN its display text. Only the text has a setter, so
     * the client can restyle what is shown while the raw value stays as received.
     */
    private String yieldRate;
    private String yieldRateCN;
    /**
     * duration only has meaning together with durationUnit. The same number stands for different
     * lengths under different units, so the two are shown or compared as a pair.
     */
    private int duration;
    private int durationUnit;
    /**
     * minBidAmountCN, availableAmountCN and orderCountCN are preformatted text with getters only,
     * so they cannot be used in arithmetic without parsing.
     */
    private String minBidAmountCN;
    private String availableAmountCN;
    private String orderCountCN;
    private int couponType;
    private int isValidX;
    /**
     * The added-interest range and value are both text with getters only, read as received.
     */
    private String incInterestRange;
    private String incInterestValueCN;
    /**
     * setPrehotExpireTimeCN replaces the received countdown text itself. setPrehotExpireTimeCN_pri
     * changes only the copy, so keeping the two apart leaves the first value intact while the
     * shown one ticks.
     */
    private String prehotExpireTimeCN;
    private String prehotExpireTimeCN_pri;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public int getFloorType() {
        return floorType;
    }

    public void setFloorType(int floorType) {
        this.floorType = floorType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getClaimsNo() {
        return claimsNo;
    }

    public String getIsBundle() {
        return isBundle;
    }

    public int getClaimStatus() {
        return claimStatus;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public String getYieldRate() {
        return yieldRate;
    }

    public String getYieldRateCN() {
        return yieldRateCN;
    }

    public void setYieldRateCN(String yieldRateCN) {
        this.yieldRateCN = yieldRateCN;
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

    public String getMinBidAmountCN() {
        return minBidAmountCN;
    }

    public String getAvailableAmountCN() {
        return availableAmountCN;
    }

    public String getOrderCountCN() {
        return orderCountCN;
    }

    public int getCouponType() {
        return couponType;
    }

    public int getIsValidX() {
        return isValidX;
    }

    public String getIncInterestRange() {
        return incInterestRange;
    }

    public String getIncInterestValueCN() {
        return incInterestValueCN;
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
}
