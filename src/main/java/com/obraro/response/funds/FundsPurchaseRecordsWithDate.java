/*
 * Pairs a date string with the purchase records of that date. The date is kept as text and is
 * never parsed here.
 */
package com.obraro.response.funds;

import java.util.ArrayList;

/**
 * 同一天的申购记录
 */
public class FundsPurchaseRecordsWithDate {
    private String date;
    private ArrayList<FundsPurchaseRecordItem> list;

    public String getDate() {
        return date;
    }

    public ArrayList<FundsPurchaseRecordItem> getList() {
        return list;
    }
}
