/*
 * Holds one PaymentReturnItem row, as listed in PaymentReturnBean.data. Amounts are kept both as
 * raw Strings and as formatted Strings, and times are kept as long values. Every accessor is a
 * plain get or set with no checks or conversion, so keeping each raw value in step with its
 * formatted twin is up to whoever fills the object. The class implements Serializable without
 * declaring serialVersionUID, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field therefore changes that value, and older serialized forms will no
 * longer read back.
 */
package com.obraro.response.zq;

import java.io.Serializable;

public class PaymentReturnItem implements Serializable {
    /**
     * String fields read null when never set. The int and long fields read 0, so a missing time is
     * indistinguishable from the epoch value 0.
     */
    private String id;
    private int interestDays; //计息天数
    private long quitWindowStart; //开始时间格式：时间戳ms
    private int showQuitLink; //强制赎回标志 0：不显示
    /**
     * A long like the other time fields. Nothing here converts or checks it.
     */
    private long expectedTime;///预计成功期限
    /**
     * An int flag kept separately from showQuitLink. Neither setter affects the other.
     */
    private int quitEnabled;
    /**
     * Nothing here checks that quitWindowEnd is not before quitWindowStart.
     */
    private long quitWindowEnd;//结束时间格式：时间戳ms
    /**
     * An int here, while the transferType field of HomeProductsItem is a String, so values cannot
     * be copied across without conversion.
     */
    private int transferType;
    private int status;
    private String claimsNo;
    private String titleDisName;
    private String claimSn;
    /**
     * Raw and formatted values are set independently, so updating amount leaves formattedAmount
     * unchanged.
     */
    private String amount;
    private String formattedAmount; // amount格式化后的值
    private String sumInterest; //收益
    private String formattedSumInterest;//格式化后的sumInterest，直接显示
    private String receiveAmount;//到账金额
    private String formattedReceiveAmount;//到账金额，直接显示
    private long createTime;//操作时间,格式时间戳ms
    private String detailId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getInterestDays() {
        return interestDays;
    }

    public void setInterestDays(int interestDays) {
        this.interestDays = interestDays;
    }

    public long getQuitWindowStart() {
        return quitWindowStart;
    }

    public void setQuitWindowStart(long quitWindowStart) {
        this.quitWindowStart = quitWindowStart;
    }

    public int getShowQuitLink() {
        return showQuitLink;
    }

    public void setShowQuitLink(int showQuitLink) {
        this.showQuitLink = showQuitLink;
    }

    public int getQuitEnabled() {
        return quitEnabled;
    }

    public void setQuitEnabled(int quitEnabled) {
        this.quitEnabled = quitEnabled;
    }

    public long getQuitWindowEnd() {
        return quitWindowEnd;
    }

    public void setQuitWindowEnd(long quitWindowEnd) {
        this.quitWindowEnd = quitWindowEnd;
    }

    public int getTransferType() {
        return transferType;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public String getClaimsNo() {
        return claimsNo;
    }

    public void setClaimsNo(String claimsNo) {
        this.claimsNo = claimsNo;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getTitleDisName() {
        return titleDisName;
    }

    public void setTitleDisName(String titleDisName) {
        this.titleDisName = titleDisName;
    }

    public String getClaimSn() {
        return claimSn;
    }

    public void setClaimSn(String claimSn) {
        this.claimSn = claimSn;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFormattedAmount() {
        return formattedAmount;
    }

    public void setFormattedAmount(String formattedAmount) {
        this.formattedAmount = formattedAmount;
    }

    public String getSumInterest() {
        return sumInterest;
    }

    public void setSumInterest(String sumInterest) {
        this.sumInterest = sumInterest;
    }

    public String getFormattedSumInterest() {
        return formattedSumInterest;
    }

    public void setFormattedSumInterest(String formattedSumInterest) {
        this.formattedSumInterest = formattedSumInterest;
    }

    public String getReceiveAmount() {
        return receiveAmount;
    }

    public void setReceiveAmount(String receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public String getFormattedReceiveAmount() {
        return formattedReceiveAmount;
    }

    public void setFormattedReceiveAmount(String formattedReceiveAmount) {
        this.formattedReceiveAmount = formattedReceiveAmount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(long expectedTime) {
        this.expectedTime = expectedTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
