package com.obraro.response;

/**
 * Base of the list rows that share one adapter; itemType tells the row kinds apart.
 */
public class BaseItem {
    /**
     * Row kinds such as MMBBean share one adapter, so each kind needs its own distinct itemType
     * value.
     */
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
