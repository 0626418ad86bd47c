package com.obraro.response;

import java.util.ArrayList;

/**
 * The MMB wallet trades of one date.
 */
public class MmbTradeRecordWithDate {
    private String date;
    /**
     * list stays null if the answer omits it, so check before iterating.
     */
    private ArrayList<MmbTradeRecordItem> list;

    public String getDate() {
        return date;
    }

    public ArrayList<MmbTradeRecordItem> getList() {
        return list;
    }
}
