/*
 * Read-only row. bidDate and amountF are already text, so the row is shown as given and never
 * recalculated here.
 */
package com.obraro.response;

/**
 * 投资记录列表的一行（债权编号、投标日期、格式化金额）
 */
public class TouzijiluItem {
    private String claimSn;
    private String bidDate;
    private String amountF;

    public String getClaimSn() {
        return claimSn;
    }

    public String getBidDate() {
        return bidDate;
    }

    public String getAmountF() {
        return amountF;
    }
}
