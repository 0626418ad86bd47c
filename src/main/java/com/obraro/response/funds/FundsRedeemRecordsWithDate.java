/*
 * Pairs a date string with the redemption records of that date. The date is kept as text and is
 * never parsed here.
 */
package com.obraro.response.funds;

import java.util.ArrayList;

/**
 * 同一天的赎回记录
 */
public class FundsRedeemRecordsWithDate {
    private String date;
    private ArrayList<FundsRedeemRecordItem> list;

    public String getDate() {
        return date;
    }

    public ArrayList<FundsRedeemRecordItem> getList() {
        return list;
    }
}
