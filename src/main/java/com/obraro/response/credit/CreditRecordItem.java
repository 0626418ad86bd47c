/*
 * One row of a points ledger: the business that caused the change, when it happened, and the
 * change and resulting balance as preformatted strings.
 */
package com.obraro.response.credit;

/**
 * 积分明细的一行；createTime 为毫秒时间戳
 */
public class CreditRecordItem {
    private String business;
    private long createTime;
    private String creditCN;
    private String remain;

    public String getBusiness() {
        return business;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreditCN() {
        return creditCN;
    }

    public String getRemain() {
        return remain;
    }
}
