package com.obraro.response;

/**
 * A bank of the local bank list: icon, name and limit text.
 */
public class BankcardInfoItem {
    /**
     * This list is built on the client through the setters. iconId is an int, not a picture URL
     * like the server items use.
     */
    private int iconId;
    private String bankName;
    private String des;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
