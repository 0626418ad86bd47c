/*
 * Holds the receipt details of one claim. It carries the claim number, time left, annual rate,
 * invested amount and expected income, each money value with a whole-number text variant. It also
 * holds the count of remaining periods and a list of receipt log entries. Every value is stored as
 * given, and no accessor parses, formats or relates one field to another.
 */
package com.obraro.response;

import com.obraro.response.zq.ReceiptDetailItem;

import java.util.ArrayList;

public class ShoukuandetailBean {
    /**
     * inverstmentAmount	投资金额
     anticipatedIncome	预计收益

     receiveLogs [{
     "receiptTypeCN": "利息",
     "nextReceiptDate": "2016-01-08",
     "nextReceiptDateNumber": 147,
     "nextReceiptAmount": "8.84",
     "nextReceiptStatusCN": "查看"
     }],

     claimSn	单号
     deadline	距离收款时间

     rate	年化收益率
     receiptNums	剩余期数

     */


    private String claimSn;             //债权编号，1712161
    /**
     * Display text such as "236天", not a number. Use duration with durationUnit for anything
     * numeric.
     */
    private String deadline;            //距离到帐时间，236天
    /**
     * Read together with durationUnit, never alone: a duration of 3 means 3 days, months or years
     * depending on the unit code.
     */
    private int duration;               //开始到到帐时间
    /**
     * By its comment, a duration of 3 with unit 101 reads as three months, and with 100 as three
     * days. Other codes are not handled here.
     */
    private int durationUnit;           //持有时间单位，100表示天，101表示月，102表示年

    /**
     * Text with a percent sign, such as "7%", so it must be stripped before parsing as a number.
     */
    private String rate;                //年化利率，7%
    private String inverstmentAmount;   //投资金额
    /**
     * Both F fields are set independently of their plain counterparts, and nothing here keeps each
     * pair consistent.
     */
    private String inverstmentAmountF;  //转换成整数的投资金额
    private String anticipatedIncome;   //预计收益
    private String anticipatedIncomeF;  //转换成整数的预计收益

    //收款记录
    /**
     * "receiptTypeCN": "利息",
     "nextReceiptDate": "2016-01-08",
     "nextReceiptDateNumber": 147,
     "nextReceiptAmount": "8.84",
     "nextReceiptStatusCN": "查看"
     */
    private int receiptNums;              //剩余期数
    /**
     * Stored as the caller's list, not a copy, and null until set. Entries are ReceiptDetailItem
     * objects.
     */
    private ArrayList<ReceiptDetailItem> receiveLogs;   //收款记录列表

    public String getClaimSn() {
        return claimSn;
    }

    public void setClaimSn(String claimSn) {
        this.claimSn = claimSn;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getReceiptNums() {
        return receiptNums;
    }

    public void setReceiptNums(int receiptNums) {
        this.receiptNums = receiptNums;
    }

    public String getInverstmentAmount() {
        return inverstmentAmount;
    }

    public void setInverstmentAmount(String inverstmentAmount) {
        this.inverstmentAmount = inverstmentAmount;
    }

    public String getAnticipatedIncome() {
        return anticipatedIncome;
    }

    public void setAnticipatedIncome(String anticipatedIncome) {
        this.anticipatedIncome = anticipatedIncome;
    }

    public ArrayList<ReceiptDetailItem> getReceiveLogs() {
        return receiveLogs;
    }

    public void setReceiveLogs(ArrayList<ReceiptDetailItem> receiveLogs) {
        this.receiveLogs = receiveLogs;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDurationUnit() {
        return durationUnit;
    }

    public void setDurationUnit(int durationUnit) {
        this.durationUnit = durationUnit;
    }

    public String getInverstmentAmountF() {
        return inverstmentAmountF;
    }

    public void setInverstmentAmountF(String inverstmentAmountF) {
        this.inverstmentAmountF = inverstmentAmountF;
    }

    public String getAnticipatedIncomeF() {
        return anticipatedIncomeF;
    }

    public void setAnticipatedIncomeF(String anticipatedIncomeF) {
        this.anticipatedIncomeF = anticipatedIncomeF;
    }
}
