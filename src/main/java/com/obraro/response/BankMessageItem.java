/*
 * Read-only holder for a bound bank card. Every field has only a getter, so values come in from
 * outside through reflection-based parsing rather than from callers of this class.
 */
package com.obraro.response;

/**
 * The user's bound bank card with its limits (in yuan, -1 = no limit); cardType 2 = debit card.
 */
public class BankMessageItem {
    private String id;
    private String bankCode;
    private String bankName;
    private String cardNo;
    private int cardType;
    private String logoUrl;
    private String logoUrlWhite;
    /**
     * The four limits are longs, so a -1 stays distinct from 0. A check against an amount has to
     * handle -1 on its own before comparing, or every payment would fail the limit.
     */
    private long paySingle;
    private long payOneDay;
    private long withdrawSingle;
    private long withdrawOneDay;

    public String getId() {
        return id;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getCardType() {
        return cardType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getLogoUrlWhite() {
        return logoUrlWhite;
    }

    public long getPaySingle() {
        return paySingle;
    }

    public long getPayOneDay() {
        return payOneDay;
    }

    public long getWithdrawSingle() {
        return withdrawSingle;
    }

    public long getWithdrawOneDay() {
        return withdrawOneDay;
    }
}
