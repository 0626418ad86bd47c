/*
 * Read-only trade row that carries the amount twice: as a BigDecimal for exact signed checks and
 * as amountF text for display.
 */
package com.obraro.response;

import java.math.BigDecimal;

/**
 * 交易记录的一行；amount 为负表示支出，remainingF 为交易后余额
 */
public class TradingRecordItem {
    private String tradeTypeCn;
    private String desc;
    /**
     * amount.signum() gives -1 for spending and 0 or 1 otherwise. Calling it while amount is null
     * throws NullPointerException.
     */
    private BigDecimal amount;
    private String amountF;
    private String createTime;
    private int tradeType;
    private String remainingF;

    public String getTradeTypeCn() {
        return tradeTypeCn;
    }

    public String getDesc() {
        return desc;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getAmountF() {
        return amountF;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getTradeType() {
        return tradeType;
    }

    public String getRemainingF() {
        return remainingF;
    }
}
