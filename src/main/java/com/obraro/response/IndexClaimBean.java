/*
 * Holds one claim summary, with fields that map one-to-one to getters and setters and no logic.
 * Amounts such as yieldRate, minBidAmount, issuePrice, residueValue and totalIncome are Strings,
 * so arithmetic needs parsing elsewhere. Counts, percent, the expiry pair and the newcomer flag
 * are ints that default to 0 when not set.
 */
package com.obraro.response;

public class IndexClaimBean {
    private String id;
    private String title;
    private String yieldRate;//年化收益
    private String minBidAmount;//最低标金额
    /**
     * Read together with expireUnit, an int code for the unit of this number.
     */
    private int expires;//期限
    private int expireUnit;
    private String issuePrice;//债券总金额
    private String residueValue;//债券剩余金额
    private int investorNum;//投资人数
    private String guaranteeMethodCN;//保障方式
    /**
     * Stored as given, not computed from issuePrice and residueValue, so the setter's caller keeps
     * them in step.
     */
    private int percent;
    private String titleName;
    /**
     * titleName and titleDisName are independent strings. title is a third one.
     */
    private String titleDisName;//债券名称
    /**
     * An int flag, so an unset instance reads 0.
     */
    private int isForNewer;//是否新手专享

    /**
     * Set on its own. Nothing here derives it from the other amounts.
     */
    private String totalIncome;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMinBidAmount() {
        return minBidAmount;
    }

    public void setMinBidAmount(String minBidAmount) {
        this.minBidAmount = minBidAmount;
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

    public String getIssuePrice() {
        return issuePrice;
    }

    public void setIssuePrice(String issuePrice) {
        this.issuePrice = issuePrice;
    }

    public String getResidueValue() {
        return residueValue;
    }

    public void setResidueValue(String residueValue) {
        this.residueValue = residueValue;
    }

    public int getInvestorNum() {
        return investorNum;
    }

    public void setInvestorNum(int investorNum) {
        this.investorNum = investorNum;
    }

    public String getGuaranteeMethodCN() {
        return guaranteeMethodCN;
    }

    public void setGuaranteeMethodCN(String guaranteeMethodCN) {
        this.guaranteeMethodCN = guaranteeMethodCN;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getIsForNewer() {
        return isForNewer;
    }

    public void setIsForNewer(int isForNewer) {
        this.isForNewer = isForNewer;
    }
}
