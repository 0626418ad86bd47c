package com.obraro.response;

/**
 * One MMB wallet trade: type 0 = transfer in, 1 = transfer out; fDate is set on the first row of
 * each date by the list screen.
 */
public class MmbTradeRecordItem {
    private int type;
    private String recordId;
    /**
     * No getter; only each date's first row gets a value, and other rows keep null.
     */
    private String fDate;

    public int getType() {
        return type;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setfDate(String fDate) {
        this.fDate = fDate;
    }
}
