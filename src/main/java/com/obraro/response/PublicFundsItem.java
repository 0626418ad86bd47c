/*
 * Carries one public-fund holding for the assets screen. It holds server fields such as amount,
 * rate, term, status and lock-up time, plus display strings ending in CN that callers fill in
 * separately. Every accessor but one reads or assigns its field directly. getBidResidueValue
 * instead formats bidResidueValue once through MoneyFormatter and caches the result in
 * bidResidueValue2. Because of that cache, call order matters: setBidResidueValue must run before
 * the first read, and later sets are not seen by that getter. Unlike the fund item beans in this
 * package, the class does not extend BaseItem.
 */
package com.obraro.response;

import com.obraro.utils.MoneyFormatter;

import java.math.BigDecimal;

/**
 * 表单-->我的资产-->公募的JavaBean
 */
public class PublicFundsItem {
    /**
     * {
     "id": "1713984",
     "productCode": "DD_001",
     "periodNo": 9,
     "amount": "100.00",
     "yieldRate": "7.00",
     "period": 3,
     "calcInterestId": "D0",
     "maxPurchaseAmountOfDay": 50000,
     "status": 1,
     "fullEvent": 0,
     "createTime": 1428538834000,
     "updateTime": 1428538834000,
     "detailId": "",
     "raisePeriodNo": "",
     "vFrozenValue": 0,
     "residueValue": 100,
     "detailStatus": 3,
     "lockupPeriodTime": 1430899200000,

     "title": "募集中",
     "calcInterestMethod": "现结",
     "stepAmount": "",
     "minBidAmount": 100,
     "repaymentAmount": 100,
     "bidPercentage": "0.0",
     "bidAmount": 100,
     "detailStatusName": "募集中"
     }
     */

    private String id;
    /**
     * The fields from id through lockupPeriodTime mirror keys of the sample JSON above by name.
     * productName and userId, declared among them, are not in that sample, and neither is
     * accountName further down.
     */
    private String productCode;             //产品代码
    private String productName;             //产品名称
    private String periodNo;                //产品期号
    private String userId;                  //用户编号
    /**
     * Held as BigDecimal although the sample carries it as the string "100.00". The display form
     * is kept separately in amountCN.
     */
    private BigDecimal amount;              //买入金额
    /**
     * Stored as a float, unlike the BigDecimal money fields, so it is binary floating point. The
     * sample value "7.00" becomes 7.0f.
     */
    private float yieldRate;                      //年化收益率
    private int period;                     //产品期限
    private String calcInterestId;          //计息方式ID
    /**
     * A plain int with no unit conversion; the sample sends 50000.
     */
    private int maxPurchaseAmountOfDay;     //产品单日最大金额
    private int status;                     //产品状态
    private int fullEvent;                  //满标事件，0代表存续期、定期，1代表到期还本
    /**
     * Both timestamps are long because sample values such as 1428538834000 exceed the int maximum
     * of 2147483647.
     */
    private long createTime;                //生成时间
    private long updateTime;                //更新时间
    private String detailId;                //产品详情id
    private String raisePeriodNo;           //产品期号
    /**
     * Both amounts are in units of ten thousand per their comments, so a residueValue of 100 is
     * not 100 plain units.
     */
    private BigDecimal vFrozenValue;        //总预占（万元）
    private BigDecimal residueValue;        //剩余份额（万元）
    private int detailStatus;               //产品详情情况
    /**
     * Long for the same reason as createTime; the sample value 1430899200000 is above the int
     * range.
     */
    private long lockupPeriodTime;          //锁定期

    /**
     * In the sample, title carries the same text as detailStatusName.
     */
    private String title;
    private String accountName;             //投资的账户名
    private String calcInterestMethod;      //计息方式
    private BigDecimal stepAmount;                //产品现系余额
    private BigDecimal minBidAmount;              //最低申购金额
    private BigDecimal repaymentAmount;          //总的还款金额
    /**
     * Kept as text, as in the sample "0.0", so callers parse it themselves if they need a number.
     */
    private String bidPercentage;           //投标进度
    private BigDecimal bidAmount;                 //投标金额（万元）
    private String detailStatusName;        //产品状态名字
    /**
     * None of the CN strings is computed from its numeric field here. Whoever fills the numbers
     * must also fill these, or the screen shows stale or null text.
     */
    private String residueValueCN;          //剩余投资额格式化
    private String bidAmountCN;             //投标金额（万元）格式化
    private String amountCN;                //买入金额格式化或计划购入
    private String minBidAmountCN;          //最低申购金额格式化
    /**
     * The raw value is read only inside getBidResidueValue. No getter returns it unformatted.
     */
    private BigDecimal bidResidueValue;           //为了遮盖剩余投资额的值
    /**
     * null means the formatted value has not been computed yet. Once set, it is returned on every
     * later read.
     */
    private BigDecimal bidResidueValue2;          //格式化后的剩余投资额缓存
    private String bidResidueValueCN;       //为了遮盖剩余投资额的值
    /**
     * Stored as an int code, not a boolean, so callers compare it with 0 or 1.
     */
    private int isEffective;        //代表是否是在服务器时间点之后买入的，0代表在当前时点之前，1代表在当前时点之后

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(String periodNo) {
        this.periodNo = periodNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public float getYieldRate() {
        return yieldRate;
    }

    public void setYieldRate(float yieldRate) {
        this.yieldRate = yieldRate;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getCalcInterestId() {
        return calcInterestId;
    }

    public void setCalcInterestId(String calcInterestId) {
        this.calcInterestId = calcInterestId;
    }

    public int getMaxPurchaseAmountOfDay() {
        return maxPurchaseAmountOfDay;
    }

    public void setMaxPurchaseAmountOfDay(int maxPurchaseAmountOfDay) {
        this.maxPurchaseAmountOfDay = maxPurchaseAmountOfDay;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFullEvent() {
        return fullEvent;
    }

    public void setFullEvent(int fullEvent) {
        this.fullEvent = fullEvent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getRaisePeriodNo() {
        return raisePeriodNo;
    }

    public void setRaisePeriodNo(String raisePeriodNo) {
        this.raisePeriodNo = raisePeriodNo;
    }

    public BigDecimal getvFrozenValue() {
        return vFrozenValue;
    }

    public void setvFrozenValue(BigDecimal vFrozenValue) {
        this.vFrozenValue = vFrozenValue;
    }

    public BigDecimal getResidueValue() {
        return residueValue;
    }

    public void setResidueValue(BigDecimal residueValue) {
        this.residueValue = residueValue;
    }

    public int getDetailStatus() {
        return detailStatus;
    }

    public void setDetailStatus(int detailStatus) {
        this.detailStatus = detailStatus;
    }

    public long getLockupPeriodTime() {
        return lockupPeriodTime;
    }

    public void setLockupPeriodTime(long lockupPeriodTime) {
        this.lockupPeriodTime = lockupPeriodTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCalcInterestMethod() {
        return calcInterestMethod;
    }

    public void setCalcInterestMethod(String calcInterestMethod) {
        this.calcInterestMethod = calcInterestMethod;
    }

    public BigDecimal getStepAmount() {
        return stepAmount;
    }

    public void setStepAmount(BigDecimal stepAmount) {
        this.stepAmount = stepAmount;
    }

    public BigDecimal getMinBidAmount() {
        return minBidAmount;
    }

    public void setMinBidAmount(BigDecimal minBidAmount) {
        this.minBidAmount = minBidAmount;
    }

    public BigDecimal getRepaymentAmount() {
        return repaymentAmount;
    }

    public void setRepaymentAmount(BigDecimal repaymentAmount) {
        this.repaymentAmount = repaymentAmount;
    }

    public String getBidPercentage() {
        return bidPercentage;
    }

    public void setBidPercentage(String bidPercentage) {
        this.bidPercentage = bidPercentage;
    }

    public BigDecimal getBidAmount() {
        return bidAmount;
    }

    public void setBidAmount(BigDecimal bidAmount) {
        this.bidAmount = bidAmount;
    }

    public String getDetailStatusName() {
        return detailStatusName;
    }

    public void setDetailStatusName(String detailStatusName) {
        this.detailStatusName = detailStatusName;
    }

    public String getResidueValueCN() {
        return residueValueCN;
    }

    public void setResidueValueCN(String residueValueCN) {
        this.residueValueCN = residueValueCN;
    }

    public String getBidAmountCN() {
        return bidAmountCN;
    }

    public void setBidAmountCN(String bidAmountCN) {
        this.bidAmountCN = bidAmountCN;
    }

    public String getAmountCN() {
        return amountCN;
    }

    public void setAmountCN(String amountCN) {
        this.amountCN = amountCN;
    }

    public String getMinBidAmountCN() {
        return minBidAmountCN;
    }

    public void setMinBidAmountCN(String minBidAmountCN) {
        this.minBidAmountCN = minBidAmountCN;
    }

    public int getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(int isEffective) {
        this.isEffective = isEffective;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Returns the cached formatted value if it exists. Otherwise it formats bidResidueValue,
     * stores the result in bidResidueValue2 and returns it. Only the first call does the
     * formatting work.
     */
    public BigDecimal getBidResidueValue() {
        if (bidResidueValue2!=null)
            return bidResidueValue2;
        else {
            // bidResidueValue must be non-null here because its doubleValue is read.
            // MoneyFormatter's result is wrapped in a new BigDecimal and cached before it is
            // returned.
            bidResidueValue2 = new BigDecimal(MoneyFormatter.format(bidResidueValue.doubleValue()));
            return bidResidueValue2;
        }
    }

    /**
     * Updates only the raw value. If getBidResidueValue has already run, its cached result stays
     * as it was.
     */
    public void setBidResidueValue(BigDecimal bidResidueValue) {
        this.bidResidueValue = bidResidueValue;
    }

    public String getBidResidueValueCN() {
        return bidResidueValueCN;
    }

    /**
     * Set independently of bidResidueValue; nothing here derives one from the other.
     */
    public void setBidResidueValueCN(String bidResidueValueCN) {
        this.bidResidueValueCN = bidResidueValueCN;
    }
}
